/*
 * Binds a day header row. It shows the row's header text, and a tap on the row passes that row's
 * date to the listener's openDateDialog.
 */
package app.workhistory

import android.view.View
import com.wellatec.myoperations.R
import com.google.android.material.textview.MaterialTextView

class DateHeaderViewHolder(
    view: View,
    private val buttonsClickedListener: MachineWorkListener
) :
    WorkHistoryViewHolder(view) {

    private val dateHeaderText = view.findViewById<MaterialTextView>(R.id.date_header_text)

    override fun bind(item: WorkHistoryItem, isChecked: Boolean) {
        // The cast throws ClassCastException if any other item type is bound here.
        val dateItem = item as WorkHistoryItem.DayHeader

        dateHeaderText.text = dateItem.headerText
        itemView.setOnClickListener {
            buttonsClickedListener.openDateDialog(dateItem.date)
        }
    }

    companion object {
        const val DEFAULT_POS = 0
    }
}
