/*
 * Turns field operation data into display text: it finds named event measurements by their
 * variable representation, words the predicted time left, builds a crop- or product-prefixed
 * operation label, and computes a completion percent and progress strings against a boundary's
 * workable area. All of the logic is in Helpers. formatTimeRemaining looks up its measurement
 * through findFieldMeasurement and findMeasurement, and buildProgressText calls
 * formatTimeRemaining. Nothing here is mutated, and the shared formatters are created once on the
 * object.
 */
package com.wellatec.myoperations.utility

import android.content.Context
import com.wellatec.api.axiom.generated.v3.EventMeasurement
import com.wellatec.myoperations.R
import com.wellatec.myoperations.apiservices.pojos.LDAFieldOperation
import com.wellatec.myoperations.data.pojo.SimpleUnitValue
import formatting.formatFraction
import app.map.UnitLabels
import app.model.BoundaryEntity as Boundary
import app.model.FieldOperationSummary2 as FieldOperationSummary

import java.math.RoundingMode
import kotlin.math.roundToInt

import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.PeriodType
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.PeriodFormat

object FieldOperationFormatter {
    /**
     * Hours and minutes only, so normalizing a period into this type drops any seconds and
     * milliseconds.
     */
    @JvmField val periodType = PeriodType.time().withSecondsRemoved().withMillisRemoved()
    private val periodFormatter = PeriodFormat.wordBased()
    private val shortTimeFormatter = DateTimeFormat.shortTime()

    object Helpers {
        fun getTimeRemainingMeasurement(operation: LDAFieldOperation?): EventMeasurement? {
            return findMeasurement(
                "vrPredictedOperationTimeRemaining",
                operation?.eventMeasurements
            )
        }

        /**
         * Formats the predicted remaining operation time of [fieldOp] in words.
         * Seconds precision is discarded.
         */
        fun formatTimeRemaining(fieldOp: FieldOperationSummary?): String? {
            // Null when the operation or its measurement is missing; otherwise the value is cut to
            // whole seconds from now, so 5430 becomes 1 hour and 30 minutes and the leftover 30
            // seconds are dropped.
            return findFieldMeasurement(
                fieldOp,
                "vrPredictedOperationTimeRemaining"
            )?.run {
                DateTime.now().let { now ->
                    now.plusSeconds(value.toInt())
                        .let { then ->
                            Duration(now, then).toPeriod().normalizedStandard(periodType)
                                .let { period ->
                                    periodFormatter.print(period)
                                }
                        }
                }
            }
        }

        // Linear scan that returns the first measurement whose variable representation equals the
        // name; a null list or no match gives null.
        fun findMeasurement(
            desiredMeasurement: String,
            measurements: List<EventMeasurement>?
        ): EventMeasurement? {
            measurements?.forEach {
                if (desiredMeasurement == it.variableRepresentation) {
                    return it
                }
            }
            return null
        }

        fun findFieldMeasurement(
            fieldOp: FieldOperationSummary?,
            desiredMeasurement: String
        ): EventMeasurement? {
            return findMeasurement(desiredMeasurement, fieldOp?.eventMeasurements)
        }

        fun buildOperationLabel(
            context: Context,
            mapType: UnitLabels,
            fieldOp: FieldOperationSummary
        ): String {
            val cropName = UnitLabels.getUnitName(context, fieldOp.cropName)
            // A crop counts as known only when its unit name differs from the localized UNKNOWN
            // string.
            val hasCrop = context.getString(R.string.UNKNOWN) != cropName
            // for non-tillage ops, just show the product name
            var threeLineLabel =
                context.getString(fieldOp.operationTypeResource)
            val product = fieldOp.product
            val productName = product?.name ?: ""
            val isTill = fieldOp.isTillage

            // A known crop takes precedence. The product name is used only when there is no crop,
            // the name is non-blank and the operation is not tillage; for example, crop Corn with
            // type Harvest gives Corn Harvest.
            if (hasCrop) {
                threeLineLabel =
                    buildString {
                        append(cropName).append(" ").append(threeLineLabel)
                    }
            } else if (!productName.isBlank() && !isTill) {
                threeLineLabel =
                    buildString {
                        append(productName).append(" ").append(threeLineLabel)
                    }
            }
            return threeLineLabel
        }

        // Ratio of the operation's area to the boundary's workable area as a rounded percent, so
        // 30 of 120 gives 25; -1 when either area is absent.
        fun computeCompletionPercent(fieldOp: FieldOperationSummary, boundary: Boundary?): Int {
            val totalArea = fieldOp.area
            val areaIncrement = boundary?.workableArea

            if (totalArea != null && areaIncrement != null) {
                val totalAreaValue = totalArea.value
                val areaIncrementValue = areaIncrement.value
                return (totalAreaValue / areaIncrementValue * 100).roundToInt()
            }
            return -1
        }

        /** computeCompletionPercent under the name Java callers use. */
        @JvmStatic
        fun computePeriod(fieldOp: FieldOperationSummary, boundary: Boundary?): Int = computeCompletionPercent(fieldOp, boundary)

        // don't lose precision when small amounts have been covered or are left to do
        fun buildProgressText(
            context: Context, fieldOp: FieldOperationSummary,
            boundary: Boundary?
        ): Pair<String, String> {
            val areaCovered = fieldOp.area
            val areaIncrement = boundary?.workableArea

            val coveredAcres = areaCovered?.value ?: 0.0
            // Computed before the area check, though only the active branch uses it.
            val timeRemaining = formatTimeRemaining(fieldOp)
            val acresRemaining = (areaIncrement?.value ?: 0.0) - coveredAcres
            // Both areas are needed for any progress text; otherwise the pair is empty text and
            // three dashes.
            if (areaCovered != null && areaIncrement != null) {
                val showLabels = false
                if (fieldOp.isActive && timeRemaining != null) {
                    // Remaining area strictly between 0 and 1 gets two decimals so a small
                    // remainder does not round away; for example, workable 10.0 and covered 9.6
                    // leave 0.4.
                    val isLessThanOneAreaIncrement = acresRemaining < 1.0 && acresRemaining > 0.0
                    val precision = if (isLessThanOneAreaIncrement) { 2 } else { 1 }
                    // get the "time to finish area" format template
                    val timeToFinishArea = context.getString(R.string.TIME_TO_FINISH_AREA)
                    // remove the "time remaining" part of the template
                    val remaining = timeToFinishArea.replace("{0}", "")
                    // now take the acres remaining as a value with units of area measure
                    val ha = SimpleUnitValue(acresRemaining, areaIncrement.unit)
                    // convert that value to a string with the proper units label
                    val acresRemaining1 = ha.getValueWithUnitAsString(showLabels, precision)
                    // plop in the acres remaining amount
                    val areaRemaining = remaining.replace("{1}", acresRemaining1)
                    // An active operation with a known time left reports that time first and the
                    // remaining-area text second.
                    return Pair(timeRemaining, areaRemaining)
                }
                // Otherwise the first element is empty, and the second fills the
                // completed-of-whole template with the covered amount, its unit and the workable
                // area.
                var formattedAreaValue = areaCovered.getValueAsString(showLabels)
                val totalLabel = formatFraction(
                    areaIncrement.value,
                    1,
                    1,
                    RoundingMode.HALF_UP
                )
                // Covered amounts strictly between 0 and 1 switch to two decimals, and the
                // workable area does the same just below.
                if (areaCovered.value < 1.0 && areaCovered.value > 0.0) {
                    formattedAreaValue = areaCovered.getValueAsString(2)
                }
                val workableAreaValue = areaIncrement.value
                val areaIncrementString = if (workableAreaValue < 1.0 && workableAreaValue > 0.0) {
                    formatFraction(workableAreaValue, 2, 2, RoundingMode.HALF_UP)
                } else {
                    totalLabel
                }
                val template = context.getString(R.string.FRACTION_COMPLETED_OF_WHOLE)
                val areaIncrementFmt = template.replace("{0}", formattedAreaValue)
                    .replace("{1}", areaCovered.unitAsString)
                    .replace("{2}", areaIncrementString)
                return Pair("", areaIncrementFmt)
            }
            return Pair("", "---")
        }
    }
}
