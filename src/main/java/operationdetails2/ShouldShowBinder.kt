/*
 * Shows the text view when the observed boolean is true, otherwise sets it gone.
 */
package operationdetails2

import android.view.View
import android.widget.TextView

class ShouldShowBinder(
    private val textView: TextView
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        textView.visibility = if (p1 as Boolean) View.VISIBLE else View.GONE
    }
}
