package app.managers

class FieldOperationBatchRef (private val handler: MyOpsIoTManager){

    /**
     * Suspends until the handler has processed the batch, so it must be called from a coroutine.
     */
    suspend operator fun invoke(liveFieldOperations: List<LiveFieldOperation>) {
        handler.handleBatchOfFieldOperationData(liveFieldOperations)
    }

}
