/*
 * Shows crops as checkmark rows. Extra rows use CropViewHolder wired to cropClickList, and each
 * bind sets the row text from UnitLabels.getUnitName for the crop name. The checkbox is ticked
 * when that name is in selectedCropNames.
 */
package app.lornetro.crop

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dispatch4.GenericListAdapter
import app.dispatch4.ValueBox as GenericListItem
import app.dispatch4.ItemActionListener
import app.map.UnitLabels
import app.model.CropTypeData
import app.ui.dispatch.CallbackDispatcher
import com.wellatec.myoperations.R

class CropListAdapter(cropClickList: ItemActionListener<CropTypeData>) :
    GenericListAdapter<CropTypeData>() {

    val cropClickList: ItemActionListener<CropTypeData> = cropClickList

    /**
     * Assigning a new set does not refresh rows by itself; a row shows the change only when it is
     * bound again.
     */
    var selectedCropNames: Set<String> = emptySet()

    override fun createExtraViewHolder(
        inflater: LayoutInflater, parent: RecyclerView
    ): RecyclerView.ViewHolder {

        val itemView = inflater.inflate(
            R.layout.list_item_crop_checkmark, parent, false
        )
        return CropViewHolder(itemView, cropClickList)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // Other holder types get only the base class binding.
        if (holder !is CropViewHolder) return

        // Each list entry must be a ValueBox wrapping CropTypeData, otherwise these casts throw.
        val cropTypeData = (items[position] as GenericListItem<*>).value as CropTypeData

        val cropUnitProxy = UnitLabels()
        val isCropInSelectedList = selectedCropNames.contains(cropTypeData.name)

        holder.bind(cropTypeData)
        holder.contentText.text =
            UnitLabels.getUnitName(holder.itemView.context, cropTypeData.name)

        // Visibility and checked state are set on every bind because recycled holders keep the
        // values from their previous row.
        holder.checkBox.apply {
            visibility = View.VISIBLE
            isChecked = isCropInSelectedList
        }
    }
}
