/*
 * Callback that runs on each batch of historical field operation updates. It adds the batch size
 * to a counter held by the caller, deletes the stored map layers of every operation in the batch,
 * then hands the batch to onUpdates.
 */
package app.repository

import com.wellatec.myoperations.apiservices.pojos.HistoricalFieldOperation
import com.wellatec.myoperations.utility.AppLogger
import kotlin.jvm.internal.Ref

class FieldOperationUpdatesContinuation(
    // running total shared with the caller
    private val count: Ref.IntRef,
    private val repository: FieldOperationRepository,
    private val onUpdates: suspend (List<HistoricalFieldOperation>) -> Unit
) : suspend (List<HistoricalFieldOperation>) -> Unit {

    override suspend fun invoke(p1: List<HistoricalFieldOperation>) {
        AppLogger.logDebug(
            "e1",
            "Processing field operation updates: count=${p1.size}"
        )
        // An empty batch leaves the count unchanged but still reaches onUpdates.
        count.element += p1.size
        p1.forEach { operation ->
            val id = operation.id
            id.let { repository.mapLayerImageRepository.deleteOperationMapLayers(it) }
        }
        // Map layers are already deleted by the time onUpdates receives the batch.
        onUpdates(p1)
    }
}
