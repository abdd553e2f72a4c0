/*
 * Maps the harvest flag flow to a label resource: true selects the wet-mass label, while false and
 * null both select the seed-cotton map label.
 */
package operationdetails2

import com.wellatec.myoperations.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WetMassLabelFlow(private val flow: HarvestFlagFlow) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(WetMassLabelCollector(collector))
    }

    class WetMassLabelCollector(private val collector: FlowCollector<Int>) : FlowCollector<Boolean?> {
        override suspend fun emit(value: Boolean?) {
            collector.emit(if (value == true) R.string.WET_MASS else R.string.SEED_COTTON_MAP)
        }
    }
}
