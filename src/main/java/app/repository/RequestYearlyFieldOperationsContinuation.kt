/*
 * Suspending call that asks the repository for yearly field operations from the API, passing null
 * filters and ignoreTimestamp set to false.
 */
package app.repository

class  RequestYearlyFieldOperationsContinuation(
    private val repository: FieldOperationRepository
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return repository.requestYearlyFieldOperationsFromApi(
            productModelIds = null,
            productServerIds = null,
            orgId = null,
            ignoreTimestamp = false,
            null
        )
    }
}
