package com.wellatec.myoperations.map.machine_details.alerts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.managers.NotificationsRepository
import app.model.GroupedNotificationsEntity
import app.repository.CustomAlertRepository as CustomAlertService
import app.repository.FieldsRepository
import app.repository.MachinesRepository
import app.repository.PermissionsRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.apiservices.pojos.CustomAlertCriteria
import com.wellatec.myoperations.apiservices.pojos.CustomAlertRequest
import com.wellatec.myoperations.apiservices.pojos.CustomAlertResponse
import com.wellatec.myoperations.data.pojo.FieldWithBoundaryAndLastWorkType
import com.wellatec.myoperations.utility.BoundaryLocationHelper
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import machinealerts.DeleteCustomAlertAction
import machinealerts.UpdateCustomAlertCoroutine
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import java.util.Locale

/**
 * Builds the row list for a machine's alerts screen: optional custom alert settings, then
 * high-priority and service/info sections, each grouped by day.
 */
class MachineAlertsViewModel(
    val fieldsRepository: FieldsRepository,
    val notificationsRepository: NotificationsRepository,
    val customAlertRepository: CustomAlertService,
    private val boundaryLocationHelper: BoundaryLocationHelper,
    val dispatcherProvider: DispatcherSource,
    private val context: MyOperationApplication,
    val permissionsRepository: PermissionsRepository,
    val machinesRepository: MachinesRepository
) : ViewModel() {

    // For MyOperationViewModelFactory, which passes only the application
    constructor(application: MyOperationApplication) : this(FieldsRepository(application), NotificationsRepository(application),
        CustomAlertService(application.apimRetrofit.create(app.customalerts.api.CustomAlertApi::class.java)),
        BoundaryLocationHelper(app.managers.IotManager.boundaryRepository), com.wellatec.myoperations.utility.DefaultDispatchers(),
        application, app.managers.IotManager.permissionsRepository, MachinesRepository.get(application))

    /**
     * Holds custom alert responses; starts empty and is overwritten on each fetch.
     */
    val alertsState = MutableStateFlow<List<CustomAlertResponse>>(emptyList())

    val appContext: MyOperationApplication get() = context

    suspend fun updateCustomAlert(alertId: String?, request: CustomAlertRequest) = UpdateCustomAlertCoroutine(alertId, this, request)()

    suspend fun deleteCustomAlertCriteria(machineId: String, criteria: CustomAlertCriteria?, alertId: String) =
        DeleteCustomAlertAction(criteria, machineId, this, alertId).run()

    /**
     * @param notifications  grouped notifications for the machine
     * @param fields         fields used for the boundary location lookup
     * @param machineId      machine id, passed down to the custom alert item
     * @param customAlerts   custom alert configurations; the first one fills the custom alert item
     * @param speedEnabled   speed alert setting, passed down to the custom alert item
     * @param idleEnabled    idle alert setting, passed down to the custom alert item
     * @param hasIdleOnlyAlert  idle-only alert setting, passed down to the custom alert item
     *
     * Splits [notifications] into two groups by severity and assembles the final list.
     *
     * Layout produced:
     *   [0]  CustomAlertItem  — only when idleEnabled or hasIdleOnlyAlert is true
     *   [1]  SectionHeader    — "HIGH PRIORITY" title with "last X days" subtitle
     *   [2+] NotificationAlertItem(s) grouped by day when HIGH-severity alerts exist,
     *        or an EmptyState row when none are present
     *   [n]  SectionHeader    — "SERVICE AND INFO CODES" title
     *   [n+] NotificationAlertItem(s) grouped by day, or another EmptyState row
     */
    internal suspend fun buildAlerts(
        notifications: List<GroupedNotificationsEntity>,
        fields: List<FieldWithBoundaryAndLastWorkType>,
        machineId: String,
        customAlerts: List<CustomAlertResponse>,
        speedEnabled: Boolean,
        idleEnabled: Boolean,
        hasIdleOnlyAlert: Boolean
    ) : List<MachineAlertRow> {
        val highSeverityAlerts = notificationsWithSeverities(
            notifications = notifications,
            severities = listOf("HIGH"),
            fields = fields
        )

        val otherSeverityAlerts = notificationsWithSeverities(
            notifications = notifications,
            severities = listOf("NONE", "LOW", "MEDIUM"),
            fields = fields
        )

        val alerts = mutableListOf<MachineAlertRow>()
        if (idleEnabled || hasIdleOnlyAlert) {
            // With no custom alerts the item is still added, carrying a null id and null criteria.
            val firstAlert = customAlerts.getOrNull(0)
            var speedCriteria: CustomAlertCriteria? = null
            var idleCriteria: CustomAlertCriteria? = null
            // If several parameters share a threshold name, the last one wins.
            for (criteria in firstAlert?.parameters.orEmpty()) {
                if (criteria.thresholdName == "vehicle-speed") {
                    speedCriteria = criteria
                } else if (criteria.thresholdName == "equipment-idle-time")  {
                    idleCriteria = criteria
                }
            }
            alerts.add(
                MachineAlertRow.CustomAlertItem(
                    alertId        = firstAlert?.id,
                    speedAlert        = speedCriteria,
                    idleAlert         = idleCriteria,
                    machineId            = machineId,
                    editCustomAlertPerms = speedEnabled,
                    enableIdleAlert  = idleEnabled,
                    enableSpeedAlert   = hasIdleOnlyAlert
                )
            )
        }

        var highSeverityLabel = context.getString(R.string.HIGH_PRIORITY)
        // The "{0}" placeholder is filled with the same 7-day window used by both empty-state
        // messages; change all three together.
        var subtitleLabel = context.getString(R.string.last_x_days).replace("{0}", "7")
        alerts.add(MachineAlertRow.SectionHeader(highSeverityLabel, subtitleLabel))

        // The empty-state row follows the section header, and the addAll below then adds nothing.
        if (highSeverityAlerts.isEmpty()) {
            alerts.add(MachineAlertRow.EmptyState(
                context.getString(R.string.NO_STOP_ALERTS_X_DAYS).replace("{0}", "7")
            ))
        }
        alerts.addAll(highSeverityAlerts)

        val serviceLabel = context.getString(R.string.service_and_info_codes)
        // This section has no subtitle, so an empty string is passed.
        alerts.add(MachineAlertRow.SectionHeader(serviceLabel, ""))

        if (otherSeverityAlerts.isEmpty()) {
            alerts.add(MachineAlertRow.EmptyState(
                context.getString(R.string.NO_SERVICE_INFO_ALERTS_X_DAYS).replace("{0}", "7")
            ))
        }
        alerts.addAll(otherSeverityAlerts)

        return alerts
    }

    private suspend fun createItem(notification: GroupedNotificationsEntity, fields: List<FieldWithBoundaryAndLastWorkType>) : MachineAlertRow {
        val location = boundaryLocationHelper.fieldNotificationHappenedIn(notification, fields)
        return MachineAlertRow.NotificationAlertItem(notification, location)
    }

    fun getCustomAlerts(organizationId: String, machineId: String) {
        viewModelScope.launch {
            val alerts = customAlertRepository.getCustomAlerts(organizationId, machineId)
            // Replaces any earlier value with a one-element list holding this single response.
            alertsState.value = listOfNotNull(alerts)
        }

    }

    /**
     * Filters [notifications] to those whose severity is in [severities], then groups
     * them by calendar day and returns a flat list of [MachineAlertRow] items.
     *
     * Day grouping rules:
     *   - Today's items are labelled "Today"
     *   - Yesterday's items are labelled "Yesterday"
     *   - Older items use the localised long date
     * Days are sorted newest-first; items within each day are also sorted newest-first.
     */
    private suspend fun notificationsWithSeverities(notifications: List<GroupedNotificationsEntity>, severities: List<String>, fields: List<FieldWithBoundaryAndLastWorkType>) : List<MachineAlertRow> {
        // A severity outside the requested list, including any value not named by either caller,
        // is dropped here and appears in neither section.
        val filtered = notifications.filter { it.severity in severities }
        val alertsByDay = mutableListOf<MachineAlertRow>()

        val grouped = filtered.groupBy {
            // Notifications without a sortDate all share the epoch bucket, so they sort as the
            // oldest day and never match Today or Yesterday.
            it.sortDate?.withTimeAtStartOfDay() ?: DateTime(0)
        }

        val sortedEntries = grouped.entries.sortedWith(DateEntryComparator())

        for ((dayStart, items) in sortedEntries) {
            val label = when (dayStart) {
                // Both sides are start-of-day values in the default zone, so equality matches only
                // an exact calendar day; "now" is re-read for every group.
                DateTime.now().withTimeAtStartOfDay() -> context.getString(R.string.TODAY)
                DateTime.now().minusDays(1).withTimeAtStartOfDay() -> context.getString(
                    R.string.YESTERDAY)
                else -> DateTimeFormat.longDate().print(dayStart)
            }
            // Uppercasing uses the device locale, matching the localised date text.
            alertsByDay.add(MachineAlertRow.DayHeader(label.uppercase(Locale.getDefault())))
            for (item in items.sortedWith(ItemDateComparator())) {
                // Location lookup is awaited one item at a time, so rows keep the sorted order.
                alertsByDay.add(createItem(item, fields))
            }
        }
        return alertsByDay
    }

    private class DateEntryComparator : Comparator<Map.Entry<DateTime, List<GroupedNotificationsEntity>>> {
        override fun compare(
            o1: Map.Entry<DateTime, List<GroupedNotificationsEntity>>,
            o2: Map.Entry<DateTime, List<GroupedNotificationsEntity>>
        ): Int = compareValues(o2.key, o1.key)
    }

    private class ItemDateComparator : Comparator<GroupedNotificationsEntity> {
        override fun compare(
            o1: GroupedNotificationsEntity,
            o2: GroupedNotificationsEntity
        ): Int = compareValues(o2.sortDate, o1.sortDate)
    }
}
