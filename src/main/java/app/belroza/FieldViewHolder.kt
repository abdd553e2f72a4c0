/*
 * Looks up the four views of one field row once, when the holder is created. It keeps the handler
 * that the adapter's check box listeners call.
 */
package app.belroza

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.R

class FieldViewHolder(view: View, val selectionHandler: SelectionHandler) :
    RecyclerView.ViewHolder(view) {

    val titleView: TextView = view.findViewById(R.id.list_item_editing_flow_field_title)
    val subTitleView: TextView = view.findViewById(R.id.list_item_editing_flow_field_sub_title)
    val imageView: ImageView = view.findViewById(R.id.boundary_image)
    val checkBox: CheckBox = view.findViewById(R.id.field_is_checked)

    companion object {
        // Matches the view type RecyclerView uses when getItemViewType is not overridden.
        const val defaultViewType = 0
    }
}
