/*
 * Builds card totals from statistics rows in a fixed order: fuel total, working time, then fuel
 * efficiency when a layer name is given. Each entry comes from the view model's findLayerAverage
 * and is added only when found, so the list may be empty. Working time is rewritten from seconds
 * into a days, hours and minutes text.
 */
package operationdetails2

import com.wellatec.api.axiom.generated.v3.FieldOperationLayerStatistics
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.SimpleUnitValue
import com.wellatec.myoperations.data.pojo.StringSimpleUnitValue
import com.wellatec.myoperations.utility.NumberFormatter
import org.joda.time.Duration
import org.joda.time.format.PeriodFormatterBuilder

class WorkTotalsForCardsCollector(
    private val owner: OperationDetailsViewModel
) {

    suspend operator fun invoke(
        rows: List<FieldOperationLayerStatistics>,
        efficiencyLayerName: String?
    ): List<Pair<*, *>> {
        val result = mutableListOf<Pair<*, *>>()

        val fuelEntry = owner.findLayerAverage(rows, "FuelTotal", R.string.FUEL_REPORT_TOTAL_FUEL)
        if (fuelEntry != null) {
            result.add(fuelEntry)
        }

        val workingEntry = owner.findLayerAverage(rows, "WorkingTime", R.string.WORKING_TIME)
        if (workingEntry != null) {
            // The average is read as a number of seconds and converted to a whole Long.
            val totalValue = (workingEntry.second as SimpleUnitValue).value.toLong()
            val formatter = NumberFormatter()
            val pattern = PeriodFormatterBuilder()
                .appendDays()
                .appendSuffix(" ")
                .appendSuffix(owner.myOperationApplication.getString(R.string.days))
                .appendSeparator(" ")
                .appendHours()
                .appendSuffix(" ")
                .appendSuffix(owner.myOperationApplication.getString(R.string.DURATION_UOM))
                .appendSeparator(" ")
                .appendMinutes()
                .appendSuffix(" ")
                .appendSuffix(owner.myOperationApplication.getString(R.string.MIN_TIME).lowercase())
                .toFormatter()
            // toPeriod fills only precise fields, so days stay zero: 93,780 s becomes 26 hours and
            // 3 minutes, and leftover seconds are not printed.
            val duration = Duration.standardSeconds(totalValue).toPeriod()
            // The printed text goes through formatText and is stored with an empty unit, keeping
            // the working time label.
            val formatted = formatter.formatText(pattern.print(duration))
            val value = StringSimpleUnitValue(formatted, "")
            result.add(Pair(workingEntry.first, value))
        }

        // Efficiency is looked up only when a layer name is supplied.
        if (efficiencyLayerName != null) {
            val efficiencyEntry = owner.findLayerAverage(rows, efficiencyLayerName, R.string.FUEL_EFFICIENCY)
            if (efficiencyEntry != null) {
                result.add(efficiencyEntry)
            }
        }

        return result
    }
}
