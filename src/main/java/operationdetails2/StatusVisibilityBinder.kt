/*
 * Hides the status text view while work is active or has an estimated time remaining; any other
 * status, or null, shows it.
 */
package operationdetails2

import android.view.View
import android.widget.TextView

class StatusVisibilityBinder(
    private val textView: TextView
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val state = p1 as WorkStatus?
        textView.visibility = if (state == WorkStatus.ACTIVE || state == WorkStatus.ESTIMATED_TIME_REMAINING) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
}
