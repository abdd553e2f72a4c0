/*
 * A SimpleUnitValue that shows a fixed string in place of a number. The superclass gets 0.0 as its
 * value, so both formatting overrides return the string and ignore rounding and decimal places.
 */
package com.wellatec.myoperations.data.pojo

import com.wellatec.myoperations.utility.UnitOfMeasureUtils

class StringSimpleUnitValue(val stringValue: String, unit: String)
    : SimpleUnitValue(0.0, unit) {
    override fun getValueAsString(valueShouldRoundToInt: Boolean): String {
        return stringValue
    }

    override fun getValueWithUnitAsString(valueShouldRoundToInt: Boolean, numberOfDecimalPlaces: Int): String {

        // The unit label is appended after a space only when unit is non-null; otherwise only the
        // string is returned.
        return "$stringValue${if (unit == null) "" else " ${UnitOfMeasureUtils.formatUnitLabel(unit)}"}"
    }


    /**
     * Both the superclass state and the string must match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as StringSimpleUnitValue

        if (stringValue != other.stringValue) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + stringValue.hashCode()
        return result
    }
}
