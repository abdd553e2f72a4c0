/*
 * Adapts a suspending batch callback: each list of live field operations it receives goes straight
 * to IotManager.saveLiveFieldOperations.
 */
package app.managers

import com.wellatec.myoperations.apiservices.pojos.LDAFieldOperation as LiveFieldOperation

class FieldOperationBatchRef (private val handler: IotManager) : suspend (List<LiveFieldOperation>) -> Unit {

    override suspend fun invoke(liveFieldOperations: List<LiveFieldOperation>) {
        handler.saveLiveFieldOperations(liveFieldOperations)
    }

}
