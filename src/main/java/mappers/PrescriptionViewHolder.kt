/*
 * Holds the name text and an optional radio button for one prescription row; the button is null
 * where the layout has none. Binding does not set the text, which the adapter does. It only logs a
 * list-click event carrying the file id, which may be null.
 */
package mappers

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import app.dispatch4.ItemActionListener
import app.dispatch4.ItemViewHolder
import com.wellatec.myoperations.R

class PrescriptionViewHolder(
    view: View,
    prescriptionClickListener: ItemActionListener<Prescription>
) : ItemViewHolder<Prescription>(view, prescriptionClickListener) {
    val contentText: TextView = itemView.findViewById(R.id.content_text)
    val radioButton: RadioButton? =
        itemView.findViewById(R.id.radio_button)

    override fun bindItem(item: Prescription) {
        val bundle = Bundle()
        val itemId = item.file?.id
        bundle.putString("FILE_ID", itemId)
        appComponent.logEvent(
            bundle,
            "CLICK_PRESCRIPTION_IN_PRESCRIPTION_LIST"
        )
    }
}
