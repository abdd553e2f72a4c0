/*
 * Keeps a user's business-activity permissions for an organization in local storage and answers
 * permission checks from it. refreshPermissions pulls every page from the remote service and
 * writes the returned activities. It hands stored ones no longer returned to a separate dao
 * update, then starts background cleanup. Observers read back through the dao as LiveData or Flow,
 * while hasAdjustMachineSettings asks the remote service directly instead of the stored rows.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import api.service.BusinessActivityService
import app.data.dao.FlagDao
import app.data.dao.FieldOperationReportBuilder
import app.data.dao.SolbeLorDao
import app.data.dao.OperationsRepository
import app.data.dao.ProductDao
import app.data.dao.SaveableDao
import app.links.PagedFetcher
import app.model.MachineEntity
import app.model.UserBusinessActivity
import com.wellatec.api.axiom.generated.v3.BusinessActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class PermissionsRepository internal constructor(
    private val mapLayerImageRepository: MapLayerImageRepository,
    private val permissionsService: BusinessActivityService,
    private val permissionsPager: PagedFetcher<BusinessActivity>,
    private val permissionsDao: ProductDao,
    private val productPermissionDao: OperationsRepository,
    private val permissionRowDao: FieldOperationReportBuilder,
    private val appSettingsDao: FlagDao,
    private val settingsDao: SaveableDao,
    private val orgDao: SolbeLorDao,
    private val dispatcherIO: CoroutineDispatcher,
) {
    fun observePermission(username: String, orgId: String, perm: String): LiveData<UserBusinessActivity?> {
        return permissionsDao.deleteProducts(orgId, username, perm) as LiveData<UserBusinessActivity?>
    }

    fun refreshPermissions(username: String, orgId: String) {
        // fetchAllPages runs on the calling thread, so this method blocks until all pages arrive;
        // a null body becomes an empty list.
        val permissionsResult = permissionsPager.fetchAllPages(
            permissionsService.getBusinessActivities(username, orgId),
            null
        )
        val items = permissionsResult.body() as List<BusinessActivity?>? ?: ArrayList()

        // An unsuccessful response writes nothing and launches no cleanup.
        if (permissionsResult.isSuccessful) {
            val activitiesDb = ArrayList<UserBusinessActivity?>()
            val existingIds = permissionsDao.listProducts(orgId, username).toMutableList()
            // Entries left in existingIds are no longer returned by the API
            for (item in items) {
                if (item != null) {
                    val dbActivity = UserBusinessActivity(username, orgId, item)
                    activitiesDb.add(dbActivity)
                    // Removal relies on UserBusinessActivity equality; with stored A and B and an
                    // API answer of B and C, B and C are inserted and A is passed to
                    // updateProducts.
                    existingIds.remove(dbActivity)
                }
            }
            permissionsDao.insertProducts(activitiesDb)
            permissionsDao.updateProducts(ArrayList(existingIds))

            // Cleanup runs in GlobalScope on dispatcherIO, so it is not tied to the caller and
            // refreshPermissions returns before it finishes.
            GlobalScope.launch(dispatcherIO) { PermissionsCleanupCoroutine(items, this@PermissionsRepository)() }
        }
    }

    fun observeFieldPermissions(username: String, orgId: String): Flow<Boolean> {
        val perms = listOf("FIELD_ANALYZER", "VIEW_FIELDS", "VIEW_FIELD_LIST_API")
        // The non-null assertion throws if the dao returns null; the LiveData result is mapped
        // through ListSizeMatcher built from the three names and exposed as a Flow.
        return permissionsDao.saveProducts(orgId, username, perms)!!
            .map(ListSizeMatcher<Any?, Boolean>(perms)::apply)
            .asFlow() as Flow<Boolean>
    }

    fun observeProductPermissions(username: String, orgId: String, productPerms: List<String>): Flow<Boolean> {
        return permissionsDao.saveProducts(orgId, username, productPerms)!!
            .map(ListSizeComparer<Any?, Boolean>(productPerms)::apply)
            .asFlow() as Flow<Boolean>
    }

    /** Observes whether the user holds the given product permissions in the org (observeProductPermissions). */
    fun hasPermissions(username: String, orgId: String, perms: List<String>) = observeProductPermissions(username, orgId, perms)

    fun hasPermission(username: String, orgId: String, perm: String): Boolean {
        // True only when a row is found and its name equals perm; a missing row gives false.
        return permissionsDao.findProduct(orgId, username, perm)?.let { it.name == perm } ?: false
    }

    fun hasAdjustMachineSettings(machine: MachineEntity?, username: String): Boolean {
        // A null machine or one without an organization id returns false without any network call.
        val orgId = machine?.organizationId ?: return false
        val result = permissionsPager.fetchAllPages(
            permissionsService.getBusinessActivities(username, orgId),
            null
        )
        val items = result.body() as List<BusinessActivity>? ?: ArrayList()

        // Only a successful response can give true, and only if some returned activity is named
        // ADJUST_MACHINE_SETTINGS.
        if (result.isSuccessful) {
            return items.any { it.name == "ADJUST_MACHINE_SETTINGS" }
        }
        return false
    }

    /** The dao under the name Java callers read (getPermissionDao()). */
    val permissionDao: ProductDao get() = permissionsDao
}
