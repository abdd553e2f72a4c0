/*
 * Turns the stored per-type push settings flow into a flow of screen items. Each collect
 * subscribes to the upstream flow through a collector that rewrites every emitted list into
 * settings items and sorts them by displayed title. The custom alert category becomes a one-switch
 * item, and every other category becomes a four-switch severity item. Nothing is cached, so a
 * second collector runs the upstream flow again.
 */
package app.ui.listeners

import app.managers.PushNotificationSettingsForType
import app.managers.StoredSettingsFlow
import com.wellatec.myoperations.utility.NotificationCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.ui.listeners.NotificationSettingsItem.PushNotificationSettingsCustomAlerts as CustomAlertsItem
import app.ui.listeners.NotificationSettingsItem.PushNotificationSettingsUiItems as SeverityItem

class NotificationSettingsFlow(
    val upstream: StoredSettingsFlow,
    val viewModel: PushNotificationSettingsViewModel
) : Flow<List<NotificationSettingsItem>> {

    override suspend fun collect(collector: FlowCollector<List<NotificationSettingsItem>>) {
        upstream.collect(MappingCollector(collector, viewModel))
    }

    class MappingCollector(
        val upstream: FlowCollector<List<NotificationSettingsItem>>,
        val viewModel: PushNotificationSettingsViewModel
    ) : FlowCollector<List<PushNotificationSettingsForType>> {

        override suspend fun emit(value: List<PushNotificationSettingsForType>) {
            upstream.emit(
                value.map {
                    // Custom alerts show one switch, driven only by whether "HIGH" is among the
                    // enabled severities; any other stored severities of this type are ignored
                    // here.
                    if (it.type == NotificationCategory.CUSTOM_ALERT) {
                        CustomAlertsItem(
                            notificationType = it.type,
                            customAlertsPushNotificationsEnabled = it.enabledSeverities.contains("HIGH")
                        )
                    } else {
                        // Severity strings map to switches by exact match, with "NONE" driving the
                        // info switch; for example, enabled ["HIGH", "NONE"] turns high and info
                        // on and medium and low off.
                        SeverityItem(
                            notificationType = it.type,
                            highSeverityPushNotificationsEnabled = it.enabledSeverities.contains("HIGH"),
                            mediumSeverityPushNotificationsEnabled = it.enabledSeverities.contains("MEDIUM"),
                            lowSeverityPushNotificationsEnabled = it.enabledSeverities.contains("LOW"),
                            infoSeverityPushNotificationsEnabled = it.enabledSeverities.contains("NONE")
                        )
                    }
                }.sortedWith(TitleComparator(viewModel))
            )
        }
    }
}
