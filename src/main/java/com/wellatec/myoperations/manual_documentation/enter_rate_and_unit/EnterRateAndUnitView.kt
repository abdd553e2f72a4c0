/*
 * A form field for entering a numeric rate next to a unit button, which checks every edit against
 * the chosen UnitOfMeasure and shows a range error. Typed edits pass through RateInputFilter,
 * whose callback runs updateValidation before the text changes; that stores
 * latestValidationResult, which RateTextWatcher then reports to the RateListener once the change
 * is made. Setting unit re-checks the current text, and enablePercentSuffix makes both the filter
 * and the focus handling treat a trailing percent sign as decoration.
 */
package com.wellatec.myoperations.manual_documentation.enter_rate_and_unit

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.UnitOfMeasure
import com.wellatec.myoperations.utility.BooleanCallback
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.ParsePosition
import java.util.Locale

class EnterRateAndUnitView constructor(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet, 0) {

    companion object {
        /**
         * Used as errorString to mean no message: updateValidation then shows the error view but
         * sets neither its text nor the red background.
         */
        const val NO_ERROR_STRING = 0
    }

    var errorTextView: TextView
    var selectUnitButton: TextView
    var titleTextView: TextView
    var enterRateEditText: EditText
    /**
     * Gets onDone when the unit button is tapped and onValidationChanged after every text change.
     */
    var listener: RateListener? = null
    var enablePercentSuffix = false
        set(value) {
            // The filter must know about the suffix, because the "%" appended on focus loss also
            // passes through it and is validated with the sign removed.
            rateFilter.enablePercentSuffix = value
            if (value) {
                // Shows a percent sign after the rate while the field is not focused
                enterRateEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    val text = enterRateEditText.text
                    // Example: "12" becomes "12%" when focus leaves and "12" again when it
                    // returns; empty text never gets the sign.
                    if (hasFocus) {
                        if (text.endsWith("%")) {
                            text.delete(text.length - 1, text.length)
                        }
                    } else if (text.isNotEmpty() && !text.endsWith("%")) {
                        enterRateEditText.append("%")
                    }
                }
            } else {
                enterRateEditText.onFocusChangeListener = null
            }
            field = value
        }
    /**
     * Written by each updateValidation call and read by RateTextWatcher; stays true until the
     * first check.
     */
    var latestValidationResult = true
    var hint: String = ""
        set(value) {
            field = value
            enterRateEditText.hint = value
        }
    /**
     * Default-locale format, so parsing in the rate setter and the decimalSeparator check both
     * follow the device locale.
     */
    private val decimalFormat = NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat
    val decimalFormatSymbols: DecimalFormatSymbols = decimalFormat.decimalFormatSymbols
    private val rateFilter = RateInputFilter()
    val decimalPercentageFilter = DecimalInputFilter()
    var rate: String
        get() {
            return enterRateEditText.text.toString()
        }
        set(value) {
            // Parses the leading number of value and clears the field if none parses. The number's
            // toString uses a dot, so "12,5" in a comma locale becomes 12.5 and is written as
            // "12.5", which RateTextWatcher turns back into "12,5".
            val format: Any = decimalFormat.parse(value, ParsePosition(0)) ?: ""
            enterRateEditText.setText(format.toString())
            enterRateEditText.setSelection(enterRateEditText.text.length)
        }
    var errorString = R.string.RATE_ERROR
    var unit: UnitOfMeasure? = null
        set(value) {
            field = value
            rateFilter.unit = value
            // Passing null makes updateValidation check the current text against the new unit.
            updateValidation(null)
            selectUnitButton.text = value?.humanReadableLabel()
        }
    var title = R.string.TITLE
        set(value) {
            field = value
            // R.string.TITLE stands for no title and hides the title view.
            if (value == R.string.TITLE) {
                titleTextView.visibility = View.GONE
            } else {
                titleTextView.visibility = View.VISIBLE
                titleTextView.setText(value)
            }
        }

    interface RateListener {
        fun onDone()
        fun onValidationChanged(valid: Boolean, view: EnterRateAndUnitView)
    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val contentView = inflater.inflate(R.layout.enter_rate_and_unit_view, this, true)
        // The filter reports each verdict here before the edit is applied, so
        // latestValidationResult is current when RateTextWatcher runs.
        rateFilter.callback = object : BooleanCallback {
            override fun onResult(valid: Boolean) {
                updateValidation(valid)
            }
        }
        enterRateEditText = contentView.findViewById(R.id.enter_rate_edit_text)
        enterRateEditText.filters = arrayOf<InputFilter>(rateFilter)
        // Hides the keyboard on the done action and consumes it; other actions fall through to
        // default handling.
        enterRateEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
                true
            } else {
                false
            }
        }
        enterRateEditText.addTextChangedListener(RateTextWatcher(this, this))
        errorTextView = contentView.findViewById(R.id.validation_textView)
        selectUnitButton = contentView.findViewById(R.id.select_unit_button)
        titleTextView = contentView.findViewById(R.id.view_title)
        selectUnitButton.setOnClickListener {
            listener?.onDone()
        }
        (NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat).getDecimalFormatSymbols()
        // Only digits, minus, dot and comma can be typed; the unit still decides whether the
        // resulting text is valid.
        enterRateEditText.keyListener = DigitsKeyListener.getInstance("-0123456789.,")
    }

    /**
     * Pass null to recompute from the current text and unit; a Boolean is taken as given. Blank
     * text is never shown as an error, whatever the verdict.
     */
    fun updateValidation(valid: Boolean?) {
        var valid = valid
        if (valid == null) {
            val localUnit = unit
            if (localUnit != null) {
                val controlFieldValueValid = enterRateEditText.text.toString()
                // Every percent sign is removed before the unit checks the text; with no unit set
                // the text counts as invalid.
                valid = localUnit.validateString(if (controlFieldValueValid.contains("%")) controlFieldValueValid.replace("%", "") else controlFieldValueValid)
            } else {
                valid = false
            }
        }
        if (valid) {
            enterRateEditText.setBackgroundResource(R.drawable.rounded_corners_4_radius_white)
            errorTextView.visibility = View.GONE
        } else if (!valid) {
            if (enterRateEditText.text.isBlank()) {
                enterRateEditText.setBackgroundResource(R.drawable.rounded_corners_4_radius_white)
                errorTextView.visibility = View.GONE
            } else {
                unit?.apply {
                    errorTextView.visibility = View.VISIBLE
                    if (errorString != NO_ERROR_STRING) {
                        enterRateEditText.setBackgroundResource(R.drawable.rounded_corners_4_radius_red)
                        // Fills {0} and {1} with the unit's minimum and maximum; toPlainString
                        // avoids exponent notation, so a value whose toString is 1.0E7 shows as
                        // 10000000.
                        errorTextView.text = context.getString(errorString)
                                .replace("{0}", BigDecimal(this.minimumValue.toString()).toPlainString())
                                .replace("{1}", BigDecimal(this.maximumValue.toString()).toPlainString())
                    }
                }
            }
        }
        latestValidationResult = valid
    }

    /**
     * Checks the existing text with the new characters placed at the edit position and rejects the
     * edit when the unit refuses it.
     */
    class RateInputFilter : InputFilter {

        var unit: UnitOfMeasure? = null
        var enablePercentSuffix = false
        var callback: BooleanCallback? = null
        private val defaultUnit = UnitOfMeasure(maxFractionDigits = 1)

        override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
            // An empty source is a deletion: it is accepted and reported valid without checking
            // the text that remains.
            if (source != null && source.isEmpty()) {
                callback?.onResult(true)
                return null
            }
            val text = editedText(source, start, end, dest, dstart, dend)
            val unit = this.unit
            if (unit != null) {
                // The trailing percent sign is dropped only when enablePercentSuffix is on;
                // otherwise the text goes to the unit with its "%".
                val valid = unit.validateString(text.let {
                    if (enablePercentSuffix && it.contains("%")) {
                        return@let it.removeSuffix("%")
                    }
                    return@let it
                })
                callback?.onResult(valid)
                // Null keeps the edit; an empty string replaces the edited range with nothing, so
                // a rejected plain insertion leaves the text as it was.
                return if (valid) null else ""
            } else {
                // With no unit, only areDecimalsValid is asked, on a unit built with one fraction
                // digit.
                val valid = defaultUnit.areDecimalsValid(text)
                callback?.onResult(valid)
                return if (valid) null else ""
            }
        }
    }

    /**
     * Same accept or reject contract as RateInputFilter, but it only checks decimals with two
     * fraction digits and reports to no callback.
     */
    class DecimalInputFilter : InputFilter {

        private val unit = UnitOfMeasure()
        override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
            if (source != null && source.isEmpty()) {
                return null
            }

            unit.maxFractionDigits = 2
            return if (unit.areDecimalsValid(editedText(source, start, end, dest, dstart, dend))) null else ""
        }

    }
}

/** The text that an edit leaves: dest with its dstart..dend range replaced by source's start..end. */
private fun editedText(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int) =
    (dest ?: "").toString().replaceRange(dstart, dend, source?.subSequence(start, end) ?: "")
