/*
 * Recycler adapter that shows each entry of crops as a tappable name. While more than one crop is
 * listed, each row also gets a delete button. Delete taps go to deleteClickListener and name taps
 * to cropClickListener, each with the row's crop.
 */
package app.tankmixcreation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dispatch4.ItemActionListener
import app.filter5.ActionClickListener
import app.filter5.ButtonClickListener
import app.map.UnitLabels
import app.model.CropTypeData
import com.wellatec.myoperations.R

class CropListAdapter(
    val context: Context,
    private val deleteClickListener: ItemActionListener<CropTypeData>,
    private val cropClickListener: ItemActionListener<CropTypeData>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var crops: List<CropTypeData> = emptyList()

    override fun getItemCount() = crops.size

    /**
     * Two or more crops give every row the default type 0. A single crop gets type 1 and so the
     * no-delete layout. Example: 3 crops make three type-0 rows, and 1 crop makes one type-1 row.
     */
    override fun getItemViewType(position: Int) =
        if (itemCount > 1) CropViewHolder.DEFAULT_VIEW_TYPE else 1

    /** Unit label formatting utility class */
    private val formatter = UnitLabels()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CropViewHolder
        val crop = crops[position]

        // The shown text is UnitLabels.getUnitName applied to the crop name, not the raw name.
        val name = UnitLabels.getUnitName(viewHolder.itemView.context, crop.name)

        viewHolder.cropName.text = name
        // The ?. skips wiring when the row's layout has no cancel_button view.
        viewHolder.cancelButton?.setOnClickListener(
            ActionClickListener(
                deleteClickListener,
                crop, 3
            )
        )
        viewHolder.cropName.setOnClickListener(
            ButtonClickListener(
                cropClickListener,
                crop, 3
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type other than the default falls to the no-delete layout, and both branches
        // build a CropViewHolder.
        return if (viewType == CropViewHolder.DEFAULT_VIEW_TYPE) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.list_item_inline_crop, parent, false)
            CropViewHolder(view)
        } else {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.list_item_inline_crop_no_delete, parent, false)
            CropViewHolder(view)
        }
    }
}
