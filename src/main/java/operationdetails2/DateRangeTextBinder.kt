/*
 * Writes a stamped label's text, a space, then its timestamp in Joda's short date-time style into
 * a text view.
 */
package operationdetails2

import android.widget.TextView
import org.joda.time.format.DateTimeFormat
import app.workdetails.StampedLabel

class DateRangeTextBinder(
    private val textView: TextView
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val label = p1 as StampedLabel
        val start = DateTimeFormat.shortDateTime().print(label.timestamp)
        textView.text = "${label.label} $start"
    }
}
