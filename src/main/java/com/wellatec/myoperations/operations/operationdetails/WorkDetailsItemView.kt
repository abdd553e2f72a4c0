/*
 * Shows a title and a formatted value-with-unit row, configured from XML attributes or from code.
 * Four observable delegates drive the labels. titleText writes the title label, and displayValue
 * is formatted with numberOfDecimals and passed to setValueText. Changing numberOfDecimals or
 * boldValuesRegularUnits reassigns displayValue to itself, which reformats it. Any text given
 * directly to setValueText is therefore replaced by the formatted displayValue on the next
 * decimals or bold change.
 */
package com.wellatec.myoperations.operations.operationdetails

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import app.text.ValueUnitSpans
import androidx.constraintlayout.widget.ConstraintLayout

import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.SimpleUnitValue
import com.wellatec.myoperations.utility.NumberFormatter

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class WorkDetailsItemView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {
    private val titleLabel: TextView
    internal val valueLabel: TextView
    private val valueFormatter = NumberFormatter()
    /**
     * Delegate initial values are stored without calling afterChange, so these initializers can
     * run before init assigns the labels.
     */
    var titleText: String by TitleDelegate("", this)
    var displayValue: SimpleUnitValue by DisplayValueDelegate(SimpleUnitValue(), this)
    var numberOfDecimals: Int by DecimalsDelegate(1, this)
    var boldValuesRegularUnits: Boolean by BoldDelegate(true, this)

    init {
        inflate(context, R.layout.work_details_item, this)
        titleLabel = findViewById(R.id.label)
        valueLabel = findViewById(R.id.value)
        val ta = context.theme.obtainStyledAttributes(attributeSet, R.styleable.WorkDetailsItemView, 0, 0)
        try {
            // This triggers BoldDelegate, which formats the default displayValue into valueLabel,
            // so both labels must be found above first. The indices follow the attribute order of
            // the WorkDetailsItemView styleable.
            boldValuesRegularUnits = ta.getBoolean(0, true)
            val titleResId = ta.getResourceId(2, R.string.TITLE)
            // A literal string attribute wins over the resource id, and the resource id itself
            // defaults to R.string.TITLE.
            titleText = ta.getString(1)
                    ?: context.getString(titleResId)

            val valueResId = ta.getResourceId(4, R.string.default_dashes)
            val v = ta.getString(3)
                    ?: context.getString(valueResId)

            // Overwrites the text just produced from the default displayValue.
            setValueText(v)
        } finally {
            ta.recycle()
        }
    }

    fun setValueText(text: String) {
        val valueText: CharSequence = if (boldValuesRegularUnits) {
            ValueUnitSpans.boldValues(text)
        } else {
            text.toString()
        }
        valueLabel.text = valueText
    }

    private class TitleDelegate(value: String, private val view: WorkDetailsItemView)
        : ObservableProperty<String>(value) {
        override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) {
            view.titleLabel.text = newValue
        }
    }

    private class DisplayValueDelegate(value: SimpleUnitValue, private val view: WorkDetailsItemView)
        : ObservableProperty<SimpleUnitValue>(value) {
        override fun afterChange(property: KProperty<*>, oldValue: SimpleUnitValue, newValue: SimpleUnitValue) {
            val formatted = view.valueFormatter.formatUnitValue(newValue,
                    false, view.numberOfDecimals)
            view.setValueText(formatted)
        }
    }

    private class DecimalsDelegate(value: Int, private val view: WorkDetailsItemView)
        : ObservableProperty<Int>(value) {
        /**
         * ObservableProperty calls afterChange even when the value is unchanged, so this
         * self-assignment reruns DisplayValueDelegate. For example, setting numberOfDecimals to 2
         * reformats the current value with two decimals.
         */
        override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
            //update formatting
            view.displayValue = view.displayValue
        }
    }

    private class BoldDelegate(value: Boolean, private val view: WorkDetailsItemView)
        : ObservableProperty<Boolean>(value) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            //update formatting
            view.displayValue = view.displayValue
        }
    }
}
