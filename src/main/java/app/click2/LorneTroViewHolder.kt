/*
 * Holds one tank mix row's views, looking up the item name, count and solution rate text views
 * once when the holder is built.
 */
package app.click2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.R

class LorneTroViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val itemName: TextView = view.findViewById(R.id.setup_tab_product_tank_mix_item_name)
    val count: TextView = view.findViewById(R.id.setup_tab_product_tank_mix_count)
    val solutionRate: TextView =
        view.findViewById(R.id.setup_tab_product_tank_mix_solution_rate)
}
