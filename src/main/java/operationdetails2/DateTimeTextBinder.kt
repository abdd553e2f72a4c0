/*
 * Sets a text view to a stamped label's text followed by its timestamp, printed with Joda's short
 * date-time format.
 */
package operationdetails2

import android.widget.TextView
import org.joda.time.format.DateTimeFormat
import app.workdetails.StampedLabel

class DateTimeTextBinder(
    private val textView: TextView
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val stamped = p1 as StampedLabel
        val formatted = DateTimeFormat.shortDateTime().print(stamped.timestamp)
        textView.text = "${stamped.label} $formatted"
    }
}
