package app.tankmixcreation

import android.view.View
import android.widget.CheckBox
import app.croplist.CropItemViewHolder
import app.dispatch4.ItemActionListener
import app.model.CropTypeData
import com.wellatec.myoperations.R

/**
 * The layout must contain R.id.checkmark, or initializing the non-null checkBox throws. Nothing
 * here binds its checked state.
 */
class CropCheckboxViewHolder(
        view: View,
        cropListItemClickListener: ItemActionListener<CropTypeData>)
    : CropItemViewHolder(view, cropListItemClickListener) {
    /** The checkbox for indicating if the item is currently selected */
    val checkBox: CheckBox = view.findViewById(R.id.checkmark)
}
