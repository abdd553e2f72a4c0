/*
 * After each text change, in locales whose decimal separator is a comma, replaces every dot with a
 * comma and moves the cursor to the end, then reports latestValidationResult to the listener. The
 * setText call re-enters afterTextChanged, which finds no dot the second time and so stops.
 */
package com.wellatec.myoperations.manual_documentation.enter_rate_and_unit

import android.text.Editable
import android.text.TextWatcher

class RateTextWatcher(
        private val view: EnterRateAndUnitView,
        private val rateView: EnterRateAndUnitView
): TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        val valueBeforeConvertingEditText = view.enterRateEditText.text.toString()
        if (view.decimalFormatSymbols.decimalSeparator == ','
                && valueBeforeConvertingEditText.contains(".")) {
            val value = valueBeforeConvertingEditText.replace(".", ",")
            view.enterRateEditText.setText(value)
            view.enterRateEditText.setSelection(view.enterRateEditText.length())
        }
        view.listener?.onValidationChanged(view.latestValidationResult, rateView)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //no need
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        //no need
    }

}
