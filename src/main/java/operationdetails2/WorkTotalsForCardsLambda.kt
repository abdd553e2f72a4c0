/*
 * Chooses which (string resource id, value) pairs the work-total cards show for each operation
 * type. Application and seeding show applied rate, rate accuracy and spray pressure. Harvest shows
 * yield, optional wet yield and, for cotton, yield by mass. Tillage shows target depth. Any other
 * type, or a null embeds, returns null instead of an empty list, so callers can tell "no cards for
 * this type" apart from "no values found".
 */
package operationdetails2

import com.wellatec.api.axiom.generated.v3.FieldOperationLayerStatistics
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds
import com.wellatec.myoperations.data.pojo.SimpleUnitValue
import operationdetails2.OperationDetailsViewModel
import app.model.FieldOperationSummary2 as FieldOperationSummary
import machine.status.WorkType
import org.apache.commons.lang3.tuple.MutablePair
import kotlin.math.abs

class WorkTotalsForCardsLambda(private val viewModel: OperationDetailsViewModel) {

    suspend operator fun invoke(
        statistics: List<FieldOperationLayerStatistics>,
        embeds: FieldOperationWithEmbeds?,
        showWetYield: Boolean,
        wetYieldRes: Int
    ): List<Pair<Int, SimpleUnitValue?>>? {

        val operationType: String? = embeds?.fieldOperation?.operationType

        return if (operationType == WorkType.APPLICATION.workName || operationType == WorkType.SEEDING.workName) {
            val listValues = ArrayList<Pair<Int, SimpleUnitValue?>>()
            // The rate entries appear only when a rate exists, and the accuracy entry also needs a
            // rate target.
            embeds?.fieldOperation?.let {
                if (it.rate != null) {
                    listValues.add(Pair(R.string.APPLIED_RATE, it.rate))
                    if (it.getRateTarget() != null) {
                        // Accuracy of the applied rate relative to the target rate, in percent
                        val rateTarget = it.getRateTarget()?.value ?: 0.0
                        val rate = it.rate?.value ?: 0.0
                        val accuracyPercentage = SimpleUnitValue().apply {
                            unit = "%"
                        }
                        // Equal rates short-circuit to 100%. This covers a rate and target that
                        // are both 0.0, where the formula would compute 0/0.
                        if (rate == rateTarget) {
                            accuracyPercentage.value = 100.0
                        } else {
                            // For example, with a target of 100 and a rate of 90 or 110, the
                            // result is 100 - 10/100*100 = 90%.
                            accuracyPercentage.value = 100.0 - abs(rateTarget - rate) / rateTarget * 100.0
                        }
                        // A zero target with a nonzero rate would divide by zero, so that accuracy
                        // value is computed but never added.
                        if (rate == rateTarget || rateTarget != 0.0) {
                            listValues.add(Pair(R.string.RATE_ACCURACY, accuracyPercentage))
                        }
                    }
                }
            }
            // Pressure is appended after the rate entries for both application and seeding,
            // whenever an average is found.
            viewModel.findLayerAverage(statistics, "SprayPressure", R.string.PRESSURE)?.let {
                listValues.add(it)
            }
            listValues

        } else if (operationType == WorkType.HARVEST.workName) {
            val listValues = ArrayList<Pair<Int, SimpleUnitValue?>>()
            // The commons-lang MutablePair is turned into a Kotlin Pair through toPair. The yield
            // entry is always added, even when harvestYield is null.
            listValues.add(MutablePair<Int, SimpleUnitValue?>().apply {
                left = R.string.YIELD
                right = embeds?.fieldOperation?.harvestYield
            }.toPair())
            // The caller picks the wet-yield label through wetYieldRes. The value is null when the
            // operation has no "HarvestYieldResult" measurement.
            if (showWetYield) {
                listValues.add(MutablePair<Int, SimpleUnitValue?>().apply {
                    left = wetYieldRes
                    val wetYield = embeds?.fieldOperation?.let {
                        FieldOperationSummary.findMeasurement(
                            "HarvestYieldResult",
                            it.measurementTypes
                        )
                    }
                    val wetYieldSimple: SimpleUnitValue? = (if (wetYield != null) {
                        FieldOperationSummary.toUnitValue(wetYield.averageWetMass, null)
                    } else {
                        null
                    })
                    right = wetYieldSimple
                }.toPair())
            }
            // Cotton gets a second entry, also labelled R.string.YIELD. The crop name must match
            // "COTTON" exactly, including case.
            if (embeds?.fieldOperation?.cropName == "COTTON") {
                viewModel.findLayerAverage(statistics, "YieldByMass", R.string.YIELD)?.let {
                    listValues.add(
                        it
                    )
                }
            }
            listValues
        } else if (operationType == WorkType.TILLAGE.workName) {
            // Tillage always yields a one-element list, even when the depth target is null.
            listOf(MutablePair<Int, SimpleUnitValue?>().apply {
                left = R.string.TARGET_DEPTH
                right = embeds?.fieldOperation?.getTillageDepthTarget()
            }.toPair())
        } else {
            // Null here means no card values apply: either the type is unsupported or embeds was
            // null.
            null
        }
    }

}
