/*
 * Base holder for rate rows that turns the rate field's text into the bound bundle's rate as the
 * user types. bind attaches a bundle and a callback, then fills the unit and rate text. The
 * watcher registered in init parses each change with the default locale's number format, stores
 * null for empty or unparsable text, and then calls the callback.
 */
package app.tankmixcreation

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.R
import com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCreationSolutionRateBundle
import java.text.NumberFormat
import java.text.ParseException

abstract class RateViewHolderBase(
    view: View
) : RecyclerView.ViewHolder(view), TextWatcher {
    val overallRate: TextView? = view.findViewById(R.id.overall_rate)
    val overallUnit: TextView? = view.findViewById(R.id.overall_unit)

    protected var bundle: LorneTroCreationSolutionRateBundle? = null
    private var rateChangedHandler: (() -> Unit)? = null

    init {
        overallRate?.addTextChangedListener(this)
    }

    override fun afterTextChanged(editable: Editable?) {
    }

    override fun beforeTextChanged(input: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(rateInput: CharSequence?, p1: Int, p2: Int, p3: Int) {
        if (rateInput?.isNotEmpty() == true) {
            try {
                // NumberFormat.parse reads only a leading number, so "12abc" becomes 12.0, and
                // grouping follows the locale: "1,234.5" gives 1234.5 in a US locale.
                bundle?.rate = NumberFormat.getNumberInstance().parse(rateInput.toString())
                    .toDouble()
            } catch (e: ParseException) {
                bundle?.rate = null
            }
        } else {
            bundle?.rate = null
        }

        // Runs after every edit, including ones that cleared the rate to null.
        rateChangedHandler?.invoke()
    }

    fun bind(bundle: LorneTroCreationSolutionRateBundle, rateUpdatedHandler: () -> Unit) {
        this.bundle = bundle
        this.rateChangedHandler = rateUpdatedHandler

        overallUnit?.text = bundle.unit.humanReadableLabel()

        // Setting the text fires onTextChanged, so binding re-parses the formatted rate into the
        // bundle and calls the new handler.
        overallRate?.text = bundle.rate?.let { NumberFormat.getNumberInstance().format(it) } ?: ""
    }
}
