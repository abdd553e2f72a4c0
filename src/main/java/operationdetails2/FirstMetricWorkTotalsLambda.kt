/*
 * Builds the first-metric list of (string resource id, value) pairs from layer statistics using
 * viewModel.findLayerAverage. Application operations get only the target application height. Every
 * other operation type, including a null embeds, gets singulation, skips and multiples. Any lookup
 * that returns null is dropped, so the list may be shorter or empty. A list is returned on every
 * path, even though the return type is nullable.
 */
package operationdetails2

import com.wellatec.api.axiom.generated.v3.FieldOperationLayerStatistics
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds
import com.wellatec.myoperations.data.pojo.SimpleUnitValue
import operationdetails2.OperationDetailsViewModel

class FirstMetricWorkTotalsLambda(
    private val viewModel: OperationDetailsViewModel
) {

    suspend operator fun invoke(
        statistics: List<FieldOperationLayerStatistics>,
        embeds: FieldOperationWithEmbeds?
    ): List<Pair<Int, SimpleUnitValue?>>? {
        val firstMetricValues = ArrayList<Pair<Int, SimpleUnitValue?>>()
        val operationType: String? = embeds?.fieldOperation?.operationType
        // This is an exact, case-sensitive match on the operation type string.
        if (operationType == "application") {
            viewModel.findLayerAverage(
                statistics,
                "ApplicationHeightTarget",
                R.string.TARGET_APPLICATION_HEIGHT
            )?.let {
                firstMetricValues.add(
                    it
                )
            }
        } else {
            // The list keeps the order of these calls: singulation, then skips, then multiples.
            viewModel.findLayerAverage(statistics, "Singulation", R.string.SINGULATION)?.let {
                firstMetricValues.add(
                    it
                )
            }
            viewModel.findLayerAverage(statistics, "Skips", R.string.PERCENT_SKIPS)?.let {
                firstMetricValues.add(
                    it
                )
            }
            viewModel.findLayerAverage(statistics, "Multiples", R.string.PERCENT_MULTIPLES)?.let {
                firstMetricValues.add(
                    it
                )
            }
        }
        return firstMetricValues

    }

}
