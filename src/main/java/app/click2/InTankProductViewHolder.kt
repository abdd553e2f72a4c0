package app.click2

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.setup.lornetro.LorneTroProductListener
import com.wellatec.myoperations.R

/**
 * One product row of a tank mix: its position, name, editable rate, unit and remove icon. The
 * position listeners report taps on the row through [listener].
 */
class InTankProductViewHolder(view: View, @JvmField val listener: LorneTroProductListener) : RecyclerView.ViewHolder(view) {
    val positionView: TextView = view.findViewById(R.id.in_tank_product_position)
    val nameView: TextView = view.findViewById(R.id.in_tank_product_name)
    val rateInput: EditText = view.findViewById(R.id.in_tank_product_rate)
    val unitView: TextView = view.findViewById(R.id.in_tank_product_unit)
    val removeIcon: ImageView = view.findViewById(R.id.in_tank_product_remove)
}
