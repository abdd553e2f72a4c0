/*
 * Turns each page of grouped notifications fetched for one org into local entities and saves them
 * as synced through the repository's DAO. It is handed to the paging saver as its callback, so it
 * runs once per page. The id set it fills is shared with the caller, which afterwards deletes
 * stored rows whose ids never appeared in it.
 */
package app.managers

import app.model.GroupedNotificationsEntity

import com.wellatec.api.axiom.generated.v3.GroupedNotifications
import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.utility.NotificationCategory
import com.wellatec.myoperations.utility.NotificationUtils.findAdditionalDetailValue

import java.util.UUID

import org.joda.time.DateTimeComparator

class NotificationMapper(private val ids: MutableSet<String>, private val repository: NotificationsRepository, private val entity: OrgEntity) : suspend (List<GroupedNotifications>) -> Unit {
    override suspend fun invoke(notifications: List<GroupedNotifications>) {
        // The id is the source event, or a fresh random UUID when that is missing, so such an
        // entry gets a new id on every sync. The sort date is the earliest non-null creation date
        // among its minimized notifications, or null if there is none. An unmatched event type
        // becomes UNKNOWN.
        val groupedNotifications = notifications.map { no ->
            GroupedNotificationsEntity(
                id = no.sourceEvent ?: UUID.randomUUID().toString(),
                orgId = entity.id,
                geometries = GroupedNotificationsEntity.geoJsonObjectTypes.fromJsonArray(no.geometries),
                title = no.title,
                text = no.text,
                author = no.author,
                severity = no.severity,
                sortDate = no.minimizedNotifications.mapNotNull { it.dateCreated }.minWithOrNull(DateTimeComparator.getInstance()),
                sourceEvent = no.sourceEvent,
                type = NotificationCategory.values().find { it.eventType == no.eventType } ?: NotificationCategory.UNKNOWN,
                minimizedNotifications = no.minimizedNotifications,
                occurrences = findAdditionalDetailValue("occurrenceCount", no.minimizedNotifications),
                engineHours = findAdditionalDetailValue("engineHours", no.minimizedNotifications),
                durationSeconds = findAdditionalDetailValue("durationSeconds", no.minimizedNotifications),
                machineName = findAdditionalDetailValue("targetResourceName", no.minimizedNotifications),
                machineId = findAdditionalDetailValue("targetResourceId", no.minimizedNotifications)
            )
        }

        // Every mapped id is recorded, including random fallbacks, which keeps these rows out of
        // the caller's stale set.
        ids.addAll(groupedNotifications.map(GroupedNotificationsEntity::id))
        repository.notificationsDao.markSynced(ArrayList(groupedNotifications))
    }
}
