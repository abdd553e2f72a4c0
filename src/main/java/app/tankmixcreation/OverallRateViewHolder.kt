/*
 * Tracks typed text in an optional rate field on a list row and reports each change to a listener.
 * The change is keyed by the server id of the bound bundle's chemical entity. Callers set bundle
 * and rateChangedListener after construction; with no listener, edits are parsed but reported to
 * no one. Parsing uses the default-locale number format. Empty or unparseable text is reported as
 * 0.0.
 */
package app.tankmixcreation

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wellatec.myoperations.R
import com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCreationSolutionRateBundle

import java.text.NumberFormat
import java.text.ParseException

class OverallRateViewHolder(view: View) : RecyclerView.ViewHolder(view), TextWatcher {

    @JvmField val rateInput: EditText? = view.findViewById(R.id.overall_rate)
    val productName: TextView = view.findViewById(R.id.product_name)
    val unitText: TextView = view.findViewById(R.id.overall_unit)
    val cancelButton: ImageButton? = view.findViewById(R.id.cancel_button)
    val bottomSeparator = view.findViewById<View>(R.id.bottom_separator_view)

    @JvmField var bundle: LorneTroCreationSolutionRateBundle? = null

    var rateChangedListener: ((solutionId: String, rate: Double) -> Unit)? = null

    /**
     * The rate field is nullable because the layout may lack it. The watcher is registered once
     * here, not per bind.
     */
    init {
        if (rateInput != null) {
            rateInput.addTextChangedListener(this)
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Falls back to an empty id when the bundle, its entity or the server id is null, so the
        // listener is still called.
        val id = bundle?.chemicalEntity?.serverId ?: ""

        if (s != null && s.isNotEmpty()) {
            try {
                // Parsing is locale-dependent and reads only a leading number. For example, "2.5x"
                // yields 2.5 in an English locale, and "1,5" yields 1.5 where the comma is the
                // decimal mark.
                val value = NumberFormat.getNumberInstance().parse(s.toString()).toDouble()
                // An unchanged value is not reported. With no bundle bound, any parsed value
                // counts as a change.
                if (value != bundle?.rate) {
                    rateChangedListener?.invoke(id, value)
                }
            } catch (e: ParseException) {
                // Text with no leading number, such as "abc", is reported as a rate of 0.0.
                rateChangedListener?.invoke(id, 0.0)
            }
        } else {
            // null or empty input
            rateChangedListener?.invoke(id, 0.0)
        }
    }
}
