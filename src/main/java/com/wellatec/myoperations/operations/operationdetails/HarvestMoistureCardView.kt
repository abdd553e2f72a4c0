/*
 * Displays an average harvest moisture reading in an inflated card layout. Init inflates the
 * layout, looks up the text and indicator views, and leaves the indicator group hidden. Assigning
 * averageMoisture formats the number into the value label and then stores it.
 */
package com.wellatec.myoperations.operations.operationdetails

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.wellatec.myoperations.R

import com.wellatec.myoperations.utility.NumberFormatter

class HarvestMoistureCardView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val highestPctText: TextView
    private val lowestPctText: TextView
    private val moistureValueText: TextView
    private val indicatorBackground: View
    private val indicator: View
    private val indicatorGroup: Group

    /**
     * The 0.0 initializer writes the backing field without calling the setter. This matters
     * because it runs before init has found moistureValueText, and the label keeps its layout text
     * until the first assignment.
     */
    var averageMoisture: Double = 0.0
        set(value) {
            val formattedValue = NumberFormatter().formatDecimal(value)
            moistureValueText.text = formattedValue
            field = value
        }


    init {
        inflate(context, R.layout.layout_harvest_moisture_card, this)
        highestPctText = this.findViewById(R.id.tv_highest_pct)
        lowestPctText = this.findViewById(R.id.tv_lowest_pct)
        moistureValueText = this.findViewById(R.id.tv_moisture_value)
        indicatorBackground = this.findViewById(R.id.moisture_indicator_background)
        indicator = this.findViewById(R.id.moisture_indicator)
        indicatorGroup = this.findViewById(R.id.indicator_group)
        indicatorGroup.visibility = android.view.View.INVISIBLE
    }
}
