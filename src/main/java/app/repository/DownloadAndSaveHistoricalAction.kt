/*
 * Stores downloaded historical field operations for one organisation, then passes the storage
 * result and the same operation list to the callback.
 */
package app.repository

import com.wellatec.myoperations.apiservices.pojos.HistoricalFieldOperation

class DownloadAndSaveHistoricalAction(private val repository: FieldOperationRepository, private val orgId : String, private val callback: suspend (Boolean, List<HistoricalFieldOperation>) -> Unit) {

    suspend fun execute(historicalOperations : List<HistoricalFieldOperation>) {
        val saved = repository.storeFieldOperations(historicalOperations, orgId)
        callback(saved, historicalOperations)
    }
}
