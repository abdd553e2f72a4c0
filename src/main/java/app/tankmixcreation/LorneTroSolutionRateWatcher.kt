/*
 * Parses the rate field after each edit and passes the number to the view model's setRateValue.
 */
package app.tankmixcreation

import android.text.Editable
import android.text.TextWatcher
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSummaryFragment
import java.text.NumberFormat
import java.text.ParseException

class LorneTroSolutionRateWatcher(private val fragment: LorneTroCreationSummaryFragment) :
    TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        // intentionally empty
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        // intentionally empty
    }

    override fun afterTextChanged(p0: Editable?) {
        try {
            //handle comma usage as decimal separators
            val successfulParse =
                NumberFormat.getNumberInstance().parse(p0.toString()).toDouble()
            fragment.viewModel.setRateValue(successfulParse)
        } catch (e: ParseException) {
            fragment.viewModel.setRateValue(0.0)
        }
    }

}
