/*
 * Defers a fieldDao.submitRequest call for the org with a fixed set of key strings.
 */
package app.repository

class SetupTabLandFieldsLambda(val repository: FieldsRepository, val orgId: String)
    : Function0<Any?> {
    /**
     * These keys are passed by position, so their order in the call must match submitRequest's
     * parameters.
     */
    val setupTabLandFieldsKey = "setupTabLandFields"
    val clientNameKey = "client_name"
    val farmNameKey = "farm_name"
    val fieldIdKey = "field_id"
    val searchKey = "search"
    val archivedKey = "archived"
    override fun invoke() = repository.fieldDao.submitRequest(
        orgId, setupTabLandFieldsKey, clientNameKey, farmNameKey, fieldIdKey, searchKey, archivedKey)
}
