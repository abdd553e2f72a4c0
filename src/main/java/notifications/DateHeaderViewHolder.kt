/*
 * Binds a date header row in the notification list, printing its date in the locale's medium date
 * style; other item types leave the text unchanged.
 */
package notifications

import android.view.View
import android.widget.TextView
import com.wellatec.myoperations.R
import app.notification.DateHeader as DateHeaderItem
import app.notification.ListItem
import org.joda.time.format.DateTimeFormat

class DateHeaderViewHolder(view: View) : NotificationViewHolder(view) {

    private val dateText = itemView.findViewById<TextView>(R.id.home_tab_notification_date_text)

    companion object {
        // One formatter is shared by all holders; Joda formatters are immutable and thread-safe.
        private val mediumDateFormatter = DateTimeFormat.mediumDate()
    }

    override fun bind(item: ListItem?, selected: Boolean) {
        (item as? DateHeaderItem)?.let {
            dateText.text = mediumDateFormatter.print(it.date)
        }
    }

}
