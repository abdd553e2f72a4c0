/*
 * Holds a crop row's name view and an optional cancel button. cancelButton is null when the
 * inflated layout lacks cancel_button.
 */
package app.tankmixcreation

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.R

class CropViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }

    val cropName: TextView = itemView.findViewById(R.id.crop_name)
    val cancelButton: ImageButton? = itemView.findViewById(R.id.cancel_button)
}
