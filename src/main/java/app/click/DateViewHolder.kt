/*
 * Shows only the year of a date-header item in its text view; for any other item, including null,
 * the view keeps whatever text it had before.
 */
package app.click

import android.view.View
import android.widget.TextView
import com.wellatec.myoperations.R
import ui.worklist.ListItem

class DateViewHolder(view: View) : FieldWorkViewHolder(view) {
    private val dateText : TextView = view.findViewById(R.id.field_work_list_date_text)

    override fun bind(
        item: ListItem?,
        expanded: Boolean,
        selected: Boolean,
        selectedLabel: String?
    ) {
        if (item is ListItem.DateHeader) {
            val year = item.date.year
            dateText.text = year.toString()
        }
    }
}
