package extensions

import android.view.View
import android.widget.TextView

/**
 * Shows the view when it has text and hides it (GONE) when the text is empty.
 */
fun TextView.showIfNotEmpty() {
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}
