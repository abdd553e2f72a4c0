/*
 * A suspending batch callback that hands every received list of live field operations to
 * IotManager.saveLiveFieldOperations unchanged.
 */
package app.managers

import com.wellatec.myoperations.apiservices.pojos.LDAFieldOperation as LiveFieldOperation

class FieldOperationBatchRef2 (private val iotManager: IotManager) : suspend (List<LiveFieldOperation>) -> Unit {

    override suspend fun invoke(liveFieldOperations: List<LiveFieldOperation>) {
        iotManager.saveLiveFieldOperations(liveFieldOperations)
    }

}
