/*
 * Inflates the pdf_entry layout into itself and exposes its key and value text views, so callers
 * can fill one key-value row.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.wellatec.myoperations.R

class PdfEntryView
@JvmOverloads
constructor(
    context: Context
) : ConstraintLayout(context, null, 0) {

    val keyView: TextView
    val valueView: TextView

    init {
        val service = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        val root = (service as LayoutInflater).inflate(R.layout.pdf_entry, this, true)
        keyView = root.findViewById(R.id.pdf_entry_key)
        valueView = root.findViewById(R.id.pdf_entry_value)
    }
}
