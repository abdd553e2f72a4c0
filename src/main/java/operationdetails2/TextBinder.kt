/*
 * Sets the text view's text to the observed string, which may be null.
 */
package operationdetails2

import android.widget.TextView

class TextBinder(
    private val textView: TextView
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        textView.text = p1 as String?
    }
}
