package app.managers

class FieldOperationBatchRef2 (private val iotManager: MyOpsIoTManager){

    /**
     * Same delegation as FieldOperationBatchRef; it suspends until the manager finishes the batch.
     */
    suspend operator fun invoke(liveFieldOperations: List<LiveFieldOperation>) {
        iotManager.handleBatchOfFieldOperationData(liveFieldOperations)
    }

}
