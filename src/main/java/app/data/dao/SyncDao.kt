package app.data.dao

import org.joda.time.DateTime
import kotlinx.coroutines.flow.Flow as x0_2
import app.model.GroupedNotificationsEntity as ProgressNode
import app.data.dao.NotificationWithMachineQuery as SyncPage
import com.wellatec.myoperations.data.pojo.NotificationAvailableMachineFilter
import com.wellatec.myoperations.utility.NotificationCategory

/**
 * Data access for sync state.
 */
abstract class SyncDao {
    abstract fun queryPage(id: String?): SyncPage?
    abstract fun setLastSync(time: DateTime?)
    /**
     * Takes a non-null list of non-null nodes, unlike the observe methods.
     */
    abstract fun markSynced(items: ArrayList<ProgressNode>)

    /**
     * The flow itself may be null, but the nodes it emits are non-null.
     */
    abstract fun observeStatus(id: String?): x0_2<List<NotificationCategory>>
    abstract fun observeFiltered(id: String?, ids: ArrayList<String?>?, time: DateTime?): x0_2<ArrayList<ProgressNode>?>?
    abstract fun observeRange(id: String?, key: String?, value: Long): x0_2<ArrayList<ProgressNode>?>?
    abstract fun observeSince(id: String?, ids: ArrayList<String?>?, time: DateTime?): x0_2<List<ProgressNode?>?>?
    abstract fun observeSession(id: String?): x0_2<List<NotificationAvailableMachineFilter>>

    abstract suspend fun saveSession(id: String?, items: List<String>)
    /**
     * This is a suspending call, so it must run inside a coroutine.
     */
    abstract suspend fun refreshSession(orgId: String?): List<String>

    /** Notification types still visible for the org (observeStatus). */
    fun getAvailableTypeFilters(orgId: String?) = observeStatus(orgId)

    /** Machines (server id, name) that have notifications in the org (observeSession). */
    fun getAvailableMachineFilters(orgId: String?) = observeSession(orgId)

    /** Notifications of one machine with sortDate at or after sortDateFrom (observeRange). */
    fun getNotificationsSince(orgId: String?, machineId: String?, sortDateFrom: Long): x0_2<ArrayList<ProgressNode>?> =
        observeRange(orgId, machineId, sortDateFrom)!!

    /** Ids of the org's stored notifications (refreshSession). */
    suspend fun getNotificationIds(orgId: String?) = refreshSession(orgId)

    /** Deletes the org's notifications with these ids (saveSession). */
    suspend fun deleteNotifications(orgId: String?, ids: List<String>) = saveSession(orgId, ids)

    /** Deletes notifications sorted before the given time (setLastSync). */
    fun deleteOlderThan(time: DateTime?) = setLastSync(time)
}
