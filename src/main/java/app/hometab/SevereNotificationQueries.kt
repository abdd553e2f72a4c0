package app.hometab

import app.data.dao.SyncDao
import com.wellatec.myoperations.data.pojo.NotificationWithMachineData
import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime

/** The org's HIGH-severity notifications of these event types since the time, with their machines (observeFiltered). */
@Suppress("UNCHECKED_CAST")
internal fun SyncDao.observeSevereNotifications(orgId: String, eventTypes: List<String>, since: DateTime) =
    observeFiltered(orgId, ArrayList<String?>(eventTypes), since) as Flow<List<NotificationWithMachineData>>

/** How many of those there are (observeSince counts the same rows). */
@Suppress("UNCHECKED_CAST")
internal fun SyncDao.notificationCountSince(orgId: String, eventTypes: List<String>, since: DateTime) =
    observeSince(orgId, ArrayList<String?>(eventTypes), since) as Flow<Int>
