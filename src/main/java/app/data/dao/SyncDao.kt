package app.data.dao

import org.joda.time.DateTime
import kotlinx.coroutines.flow.Flow as x0_2
import app.model.GroupedNotificationsEntity as ProgressNode
import app.data.dao.NotificationWithMachineQuery as SyncPage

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
    abstract fun observeStatus(id: String?): x0_2<ProgressNode>?
    abstract fun observeFiltered(id: String?, ids: ArrayList<String?>?, time: DateTime?): x0_2<ArrayList<ProgressNode>?>?
    abstract fun observeRange(id: String?, key: String?, value: Long): x0_2<ArrayList<ProgressNode>?>?
    abstract fun observeSince(id: String?, ids: ArrayList<String?>?, time: DateTime?): x0_2<List<ProgressNode?>?>?
    abstract fun observeSession(id: String?): x0_2<ArrayList<ProgressNode?>?>?

    abstract suspend fun saveSession(id: String?, items: List<ProgressNode?>?)
    /**
     * This is a suspending call, so it must run inside a coroutine.
     */
    abstract suspend fun refreshSession(orgId: String?)
}
