/*
 * Adapts BooleanCallback to EnterRateAndUnitView by forwarding each boolean result to the view's
 * updateValidation.
 */
package app.autofill

import com.wellatec.myoperations.manual_documentation.enter_rate_and_unit.EnterRateAndUnitView
import com.wellatec.myoperations.utility.BooleanCallback

class ViewCallbackAdapter(private val view: EnterRateAndUnitView) : BooleanCallback {
    override fun onResult(value: Boolean) = view.updateValidation(value)
}
