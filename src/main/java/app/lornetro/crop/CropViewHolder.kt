/*
 * Holds the row's text and checkbox views. bindItem logs CLICK_CROP_IN_CROP_LIST through
 * appComponent with the crop id under "CROP_ID".
 */
package app.lornetro.crop

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.dispatch4.ItemActionListener
import app.dispatch4.ItemViewHolder
import app.model.CropTypeData
import com.wellatec.myoperations.R

class CropViewHolder(itemView: View, cropListItemClickList: ItemActionListener<CropTypeData>)
    : ItemViewHolder<CropTypeData>(itemView, cropListItemClickList) {

    val contentText = itemView.findViewById<TextView>(R.id.content_text)
    val checkBox = itemView.findViewById<CheckBox>(R.id.checkmark)

    override fun bindItem(data: CropTypeData?) {
        // For null data the bundle stays empty, but the event is still logged.
        val eventData = Bundle().apply { data?.let { putString("CROP_ID", it.id) } }
        appComponent.logEvent(eventData, "CLICK_CROP_IN_CROP_LIST")
    }
}
