/*
 * Finds the named layer's average among the statistics rows via the view model, labelled with the
 * throughput string; a null layer name returns null without a lookup.
 */
package operationdetails2

import com.wellatec.api.axiom.generated.v3.FieldOperationLayerStatistics
import com.wellatec.myoperations.R

class HarvestThroughputCollector(
    private val owner: OperationDetailsViewModel
) {

    suspend operator fun invoke(
        rows: List<FieldOperationLayerStatistics>,
        layerName: String?
    ): Pair<*, *>? {
        if (layerName != null) {
            return owner.findLayerAverage(rows, layerName, R.string.THROUGHPUT)
        } else {
            return null
        }
    }
}
