/*
 * Builds crop filters from each upstream list of fields, wrapping collectors the same way the
 * client-name flow does. Each emission is grouped by season through FieldOpsMerger, and each
 * season's distinct crop names become filters tagged with that season name. The combined result is
 * flattened, deduplicated, sorted and sent downstream.
 */
package fieldlist

import app.filter5.FilterDisplayComparator
import com.wellatec.myoperations.data.pojo.FieldListObject
import com.wellatec.myoperations.generic_list.filter.Filter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CropFilterFlow(
    private val upstream: Flow<List<FieldListObject>>,
    private val viewModel: FieldListViewModel,
) : Flow<List<Filter>> {

    override suspend fun collect(collector: FlowCollector<List<Filter>>) {
        upstream.collect(CropFilterCollector(collector, viewModel))
    }

    class CropFilterCollector(
        private val downstream: FlowCollector<List<Filter>>,
        private val viewModel: FieldListViewModel,
    ) : FlowCollector<List<FieldListObject>> {

        override suspend fun emit(value: List<FieldListObject>) {
            val filtering = FieldOpsMerger.mergeFieldOpsBySeason(value)
            val filters = filtering.map { (seasonName, fieldOps) ->
                val fop = fieldOps.mapNotNull { it.cropName }.distinct().map {
                    val cropName = app.map.UnitLabels.getUnitName(
                        viewModel.filterConstructor.context,
                        it
                    )
                    Filter(it, cropName, "", null, seasonName)
                }
                fop
            }
            // Flattening joins the per-season lists into one before distinct and the display sort
            // run over all seasons together.
            downstream.emit(filters.flatten().distinct().sortedWith(FilterDisplayComparator()))
        }
    }
}
