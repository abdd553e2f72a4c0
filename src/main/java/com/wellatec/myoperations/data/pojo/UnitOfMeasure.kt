/*
 * Describes a unit of measure with an inclusive value range and a fraction-digit limit, checks
 * typed text against them, and formats numbers for display. validateString changes '.' to ',' on
 * comma-decimal locales, calls areDecimalsValid, then parses with the locale format and checks the
 * range. formatNumber reconfigures one DecimalFormat shared in the companion. Parcel fields are
 * written and read in one fixed order.
 */
package com.wellatec.myoperations.data.pojo

import android.os.Parcel
import android.os.Parcelable

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.ParseException
import java.text.ParsePosition
import java.util.Locale

data class UnitOfMeasure(
    var unitOfMeasure: String = "",
    var minimumValue: Double = 0.0,
    var maximumValue: Double = 0.0,
    var maxFractionDigits: Int = 1,
    var baseConversionFactor: Double = 1.0,
    var materialClassification: ChemicalMaterialClassification? = null,
    var label: String = "",
    var vrId: String = "",
    var isDefault: Boolean = false
) : Parcelable {

    /**
     * Read once at construction. The format and symbols below are derived from it then and are not
     * rebuilt if locale is reassigned later.
     */
    var locale = Locale.getDefault()
    var format: DecimalFormat = NumberFormat.getInstance(locale) as DecimalFormat
    var symbols = format.decimalFormatSymbols

    /**
     * Reads fields in exactly the order writeToParcel writes them. The classification is a
     * presence flag followed by its enum ordinal.
     */
    constructor(parcel: Parcel) : this() {
        unitOfMeasure = parcel.readString() ?: ""
        minimumValue = parcel.readDouble()
        maximumValue = parcel.readDouble()
        maxFractionDigits = parcel.readInt()
        baseConversionFactor = parcel.readDouble()
        if (parcel.readInt() > 0) {
            materialClassification = ChemicalMaterialClassification.values()[parcel.readInt()]
        }
        label = parcel.readString() ?: ""
        vrId = parcel.readString() ?: ""
        isDefault = parcel.readInt() != 0
    }

    /**
     * Perform correct string validation depending on Locale used for the the editText and the units
     * of measure that are mapped to.
     *
     * @param text string value to validate.
     * @return true if the value is valid as per the locale
     */

    fun validateString (text : String) : Boolean {
        var mutableStringValue = text

        // For example, on a ',' locale "1.5" becomes "1,5". Every '.' is replaced, so "1.000.5"
        // becomes "1,000,5" and then fails the separator count.
        if (symbols.decimalSeparator == ',' && mutableStringValue.contains(".")) {
            mutableStringValue = mutableStringValue.replace(".", ",")
        }

        if (!areDecimalsValid(mutableStringValue)) {
            return false
        }

        try {
            if (minimumValue < 0.0 && mutableStringValue == format.negativePrefix) {
                // If negative is allowed and the string is just the negativePrefix then that is acceptable
                return true
            }

            // Parsing with a position exposes trailing text. "12a" yields 12 but stops at index 2
            // of 3, so it is rejected.
            val parsePosition = ParsePosition(0)
            val parsedNumber = format.parse(mutableStringValue, parsePosition)

            if (parsedNumber == null) {
                return false
            } else if (parsePosition.errorIndex != -1) {
                return false
            } else if (parsePosition.index != mutableStringValue.length) {
                return false
            }

            val dec = parsedNumber.toDouble()
            // Both bounds are inclusive. With the defaults of 0.0 and 0.0, only zero passes.
            return !(dec < minimumValue || dec > maximumValue)
        } catch (exception: ParseException) {
            return false
        } catch (exception: IllegalArgumentException) {
        }

        return false
    }

    /**
     * Rejects text with more than one locale decimal separator. Otherwise it passes only when the
     * digits after the separator number at most maxFractionDigits. With a '.' separator and the
     * default limit of 1, "2.5" passes and "2.55" fails.
     */
    fun areDecimalsValid (text: String) : Boolean {
        val format = NumberFormat.getInstance(locale) as DecimalFormat
        val dfs = format.decimalFormatSymbols
        var decimalCount = 0

        for (char in text.indices) {
            if (text[char] == dfs.decimalSeparator) decimalCount++
        }
        if (decimalCount > 1) {
            return false
        }

        var isValid = true
        //Determine if there are decimals and if there are, are they too many for the unit type
        if (text.contains(dfs.decimalSeparator)) {
            isValid = (text.substringAfter(dfs.decimalSeparator).length <= maxFractionDigits)
        }
        return isValid
    }

    /**
     * Settings are reapplied on every call, so nothing carries over from another unit. With
     * maxFractionDigits 1 and US-style symbols, 1234.56 gives "1,234.6".
     */
    fun formatNumber (number: Number, useGrouping: Boolean = true) : String {
        return decimalFormat.apply {
            maximumFractionDigits = this@UnitOfMeasure.maxFractionDigits
            minimumFractionDigits = 0
            isGroupingUsed = useGrouping
        }.format(number)
    }

    fun humanReadableLabel () : String {
        var cleanedLabel = label
        // Only ^2 and ^3 become superscript characters. Other caret sequences stay as written.
        if (label.contains("^", true)) {
            cleanedLabel = cleanedLabel.replace("^2",  "\u00b2")
            cleanedLabel = cleanedLabel.replace("^3",  "\u00b3")
        }

        return cleanedLabel
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(unitOfMeasure)
        parcel.writeDouble(minimumValue)
        parcel.writeDouble(maximumValue)
        parcel.writeInt(maxFractionDigits)
        parcel.writeDouble(baseConversionFactor)

        // Writes 1 plus the ordinal when a classification is set, otherwise 0. Reordering the enum
        // constants changes what a stored ordinal means.
        materialClassification?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.ordinal)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(label)
        parcel.writeString(vrId)
        parcel.writeInt(if (isDefault) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UnitOfMeasure> {
        override fun createFromParcel(parcel: Parcel): UnitOfMeasure {
            return UnitOfMeasure(parcel)
        }

        override fun newArray(size: Int): Array<UnitOfMeasure?> {
            return arrayOfNulls(size)
        }

        val decimalFormat: DecimalFormat = DecimalFormat()
    }
}
