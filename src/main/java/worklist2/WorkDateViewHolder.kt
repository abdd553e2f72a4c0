/*
 * Binds a date header row of the work list, printing the header's date in Joda's medium date
 * style.
 */
package worklist2

import android.view.View
import android.widget.TextView
import app.workitems.DocListItem
import com.wellatec.myoperations.R
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class WorkDateViewHolder(
    view: View
) : WorkItemViewHolderBase(view) {

    private val dateText: TextView =
        view.findViewById(R.id.work_list_work_date_text)

    override fun bindItem(item: DocListItem?, isExpanded: Boolean) {
        // Cleared first so that a recycled row shows blank, not a stale date, when the item is not
        // a dated DateHeader.
        dateText.text = ""
        (item as? DocListItem.DateHeader)?.date?.let { dateText.text = DATE_FORMATTER.print(it) }
    }

    companion object {
        private val DATE_FORMATTER: DateTimeFormatter = DateTimeFormat.mediumDate()
    }
}
