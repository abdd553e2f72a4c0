/*
 * Maps each operation from the source flow to a nullable flag and passes it on, one downstream
 * emission per upstream value, in the same order. The result is null when there is no operation or
 * it is not a harvest; otherwise it is true if any of four checks on machine type, org preference
 * or crop succeeds. Each collect starts a new collection of the source, and nothing is cached
 * between values.
 */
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
            val result = value?.let {
                // The operation type must equal "harvest" exactly, including case, unlike the
                // case-insensitive checks below.
                if (value.fieldOperation.operationType == "harvest") {
                    // Text fields compare case-insensitively. The org's yield preference is read
                    // only when neither harvester type (adaptMachineType) matches.
                    value.fieldOperation.adaptMachineType.equals("SpecialtyCrop", ignoreCase = true) ||
                            value.fieldOperation.adaptMachineType.equals("SPFH", ignoreCase = true) ||
                            viewModel.myOperationApplication.currentOrg.prefersYieldInMassUnits() ||
                            value.fieldOperation.cropName.equals("SUGAR", ignoreCase = true)
                } else {
                    // Non-harvest operations give null rather than false, so a collector can tell
                    // "does not apply" apart from "applies but no check matched".
                    null
                }
            }
            collector.emit(result)
        }
    }
}
