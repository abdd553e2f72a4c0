/*
 * Builds a field-selection subtitle from a name, the work type label and, when present, the
 * selected area with its units.
 */
package app.plan

import android.app.Application
import formatting.formatFraction
import machine.status.WorkType
import java.math.RoundingMode

internal class FieldSelectionSubtitleCoroutine(private val application: Application) {
    suspend operator fun invoke(
        name: String,
        selectedWorkType: WorkType,
        rawSelectedAreaSum: Double,
        units: String
    ): String {
        val subtitle: String
        // An area of zero or below gives just "name workType", with no parentheses.
        if (rawSelectedAreaSum > 0.0) {
            var areaText: String =
                formatFraction(rawSelectedAreaSum, 1, 1, RoundingMode.HALF_UP)
            // Areas above 0 and below 1 are formatted again with the (2, 2) arguments instead of
            // (1, 1). For example, 0.5 takes this path, while 3.0 keeps the first format.
            if (rawSelectedAreaSum < 1.0f) {
                areaText = formatFraction(rawSelectedAreaSum, 2, 2, RoundingMode.HALF_UP)
            }
            // For example, "North" with area text "4.2" and units "ha" gives "North <work type>
            // (4.2 ha)".
            subtitle = name +
                    " " + application.getString(selectedWorkType.stringRes) +
                    " (" + areaText + " " + units + ")"
        } else {
            subtitle = name + " " + application.getString(selectedWorkType.stringRes)
        }
        return subtitle
    }
}
