package app.repository

class FieldOperationLookupLambda(repository: FieldOperationRepository,
                                 fieldOperationId: String,)
    : Function0<Any?> {
    val repository: FieldOperationRepository = repository
    val fieldOperationId = fieldOperationId

    /**
     * The query runs only when invoke() is called.
     */
    override fun invoke() = repository.fieldOperationDao.loadNoteSummary(fieldOperationId)
}
