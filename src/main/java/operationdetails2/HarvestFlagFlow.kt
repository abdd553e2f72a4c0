package operationdetails2

import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HarvestFlagFlow(
    private val source: Flow<FieldOperationWithEmbeds?>,
    private val viewModel: OperationDetailsViewModel
) : Flow<Boolean?> {

    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        source.collect(HarvestFlagCollector(collector, viewModel))
    }

    private class HarvestFlagCollector(
        private val collector: FlowCollector<Boolean?>,
        private val viewModel: OperationDetailsViewModel
    ) : FlowCollector<FieldOperationWithEmbeds?> {
        override suspend fun emit(value: FieldOperationWithEmbeds?) {
            // A null operation or any non-harvest operation yields null. Only harvest operations
            // yield true or false.
            val result = value?.let {
                if (value.fieldOperation.operationType == "harvest") {
                    // Text fields compare case-insensitively. The settings lookup runs only when
                    // neither crop type matches.
                    value.fieldOperation.cropType.equals("SpecialtyCrop", ignoreCase = true) ||
                            value.fieldOperation.cropType.equals("SPFH", ignoreCase = true) ||
                            viewModel.application.settings().prefersYieldInMassUnits() ||
                            value.fieldOperation.commodity.equals("SUGAR", ignoreCase = true)
                } else {
                    null
                }
            }
            collector.emit(result)
        }
    }
}
