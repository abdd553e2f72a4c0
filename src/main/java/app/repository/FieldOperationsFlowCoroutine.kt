/*
 * Lists a field's operations matching the search text, converts each one's measurements, and emits
 * the whole list once to the collector.
 */
package app.repository

import com.wellatec.api.axiom.generated.v3.FieldOperation
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

internal class FieldOperationsFlowCoroutine(
    private val flowCollector: FlowCollector<List<FieldOperation>>,
    private val repository: FieldOperationRepository,
    private val orgId: String,
    private val fieldId: String,
    private val searchText: String
    ) {
        suspend fun run() {
                var ops: List<FieldOperation>
                try {
                    // A null body, as on a non-success response, becomes an empty list.
                    ops =
                        repository.fieldOperationApi.listFieldOperations(orgId, fieldId, searchText)
                            .execute().body()?.values ?: emptyList()
                } catch (e: IOException) {
                    // A network failure also emits an empty list, so collectors cannot tell
                    // failure from no results.
                    ops = emptyList()
                }

                for (fieldOperation in ops) {
                    repository.convertMeasurements(fieldOperation)
                }
                flowCollector.emit(ops)
            }
}
