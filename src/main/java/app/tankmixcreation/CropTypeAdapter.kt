/*
 * Extends the crop list adapter so each crop row shows a check state. Extra rows are inflated with
 * the checkmark layout. Bound rows are marked when their crop id appears in selectedIds. The
 * dispatcher passed to the constructor is shared with the superclass and cast to an item listener
 * for the checkbox holders.
 */
package app.tankmixcreation

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.croplist.CropItemViewHolder
import app.croplist.CropListAdapter
import app.map.UnitLabels as MapType2
import app.ui.dispatch.CallbackDispatcher
import com.wellatec.myoperations.R
import app.model.CropTypeData as CropTypesEntity
import app.dispatch4.ValueBox as GenericListItem

class CropTypeAdapter(private val disp: CallbackDispatcher) : CropListAdapter(disp) {
  /**
   * Read only when a row is bound, so a new list shows only as rows are rebound.
   */
  var selectedIds: List<String> = emptyList()

  override fun createExtraViewHolder(inflater: LayoutInflater, parent: RecyclerView): RecyclerView.ViewHolder {
    return CropCheckboxViewHolder(
            inflater.inflate(R.layout.list_item_crop_checkmark, parent, false), disp as app.dispatch4.ItemActionListener<CropTypesEntity>
    )
  }

  override fun bindItem(holder: CropItemViewHolder, position: Int) {
    (items[position] as GenericListItem<*>).apply {
      val cropItem = value as CropTypesEntity
      holder.bind(cropItem, MapType2(), true, selectedIds.contains(cropItem.id), true)
    }
  }
}
