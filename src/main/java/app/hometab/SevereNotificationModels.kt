/*
 * Builds the display models for the home tab's severe notifications list from stored notifications
 * with machine data. Each warning maps to one model chosen by its category: DTC and custom alerts
 * become machine notifications enriched with machine details and the field they happened in, file
 * and curfence alerts get their own types, and every other category becomes a generic item. The
 * output keeps the input order.
 */
package app.hometab

import app.notifications.EmptyNotificationMarker
import app.notifications.GenericNonMachineNotification
import app.notifications.GeofenceOrCurfewNotification
import app.notifications.MachineNotification
import app.notifications.NotificationBase
import app.notifications.SetupFileNotification
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldWithBoundaryAndLastWorkType
import com.wellatec.myoperations.data.pojo.NotificationWithMachineData
import com.wellatec.myoperations.utility.NotificationCategory

class SevereNotificationModels(private val viewModel: HomeTabViewModel) : suspend (List<NotificationWithMachineData>, List<FieldWithBoundaryAndLastWorkType>) -> List<NotificationBase> {
  override suspend operator fun invoke(
    warnings: List<NotificationWithMachineData>,
    fields: List<FieldWithBoundaryAndLastWorkType>
  ): List<NotificationBase> {
    // Inside with, this is the notification entity, so type and machineName refer to its
    // properties and this is what each model wraps.
    return warnings.map { warning ->
      with (warning.notificationsEntity) {
        // Branches are tested in order, and the first match decides the model.
        when {
          // The field is found by the boundary helper against the given field list. Missing
          // machine name falls back to the entity's own machineName, missing make, model and type
          // fall back to the localized OTHER string, and a missing VIN falls back to UNKNOWN;
          // custom alerts differ from DTC ones only by isCustomAlert.
          type == NotificationCategory.DTC_ALERT
          || type == NotificationCategory.DTC_EVENT
          || type == NotificationCategory.CUSTOM_ALERT ->
            MachineNotification(
              notification = this,
              icon = warning.machineIcon,
              field = viewModel.boundaryLocationHelper.fieldNotificationHappenedIn(
                this,
                fields
              ),
              machineName = warning.machineEntityName ?: machineName,
              machineMake = warning.machineMake
                ?: viewModel.application.getString(R.string.OTHER),
              machineModel = warning.machineModel
                ?: viewModel.application.getString(R.string.OTHER),
              machineType = warning.displayedType() ?: viewModel.application.getString(R.string.OTHER),
              machineVin = warning.machineVin ?: viewModel.application.getString(R.string.UNKNOWN),
              machineServerId = warning.machineServerId,
              isCustomAlert = type == NotificationCategory.CUSTOM_ALERT
            )

          // Only file and curfence alerts get these dedicated wrappers; they carry no machine
          // details.
          type == NotificationCategory.FILE ->
            SetupFileNotification(this)

          type == NotificationCategory.CURFENCE_ALERT ->
            GeofenceOrCurfewNotification(this)

          else ->
            GenericNonMachineNotification(this)
        }
      }
      // An empty result is shown as a single marker item
    }.takeIf { it.isNotEmpty() } ?: listOf(EmptyNotificationMarker)
  }
}
