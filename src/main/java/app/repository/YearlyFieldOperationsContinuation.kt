/*
 * Handles one batch of historical field operations. It adds the batch size to a counter Ref shared
 * across calls, so totals accumulate. When a since date was given, it deletes each operation's map
 * layers first. It then hands the batch to block.
 */
package app.repository

import com.wellatec.myoperations.apiservices.pojos.HistoricalFieldOperation
import com.wellatec.myoperations.utility.AppLogger
import kotlin.jvm.internal.Ref
import org.joda.time.DateTime

class YearlyFieldOperationsContinuation(
    val count: Int,
    val counter: Ref.IntRef,
    val since: DateTime?,
    val repository: FieldOperationRepository,
    val block: suspend (List<HistoricalFieldOperation>) -> Unit
) {

    suspend fun invoke(fieldOps: List<HistoricalFieldOperation>) {
        AppLogger.logDebug("e1", "Processing $count historical field operations: count=${fieldOps.size}")

        counter.element = counter.element + fieldOps.size

        // With since null, existing map layers are left untouched.
        if (since != null) {
            fieldOps.forEach {
                repository.mapLayerImageRepository.deleteOperationMapLayers(it.id)
            }
        }

        block(fieldOps)
    }
}
