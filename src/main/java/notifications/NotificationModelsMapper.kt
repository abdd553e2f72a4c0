/*
 * Converts each paged notification row into the list item type for its category, keeping page
 * order. Machine-related categories become machine items with a field lookup and fallback text for
 * missing machine details. File and curfence categories get their own item types, and any other
 * category gets a default item.
 */
package notifications

import androidx.paging.PagingData
import androidx.paging.map
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldWithBoundaryAndLastWorkType
import com.wellatec.myoperations.data.pojo.NotificationWithMachineData
import com.wellatec.myoperations.utility.NotificationCategory
import app.notification.GeofenceOrCurfewNotification as CurfenceAlertItem
import app.notification.GenericNonMachineNotification as DefaultItem
import app.notification.SetupFileNotification as FileItem
import app.notification.MachineNotification as MachineItem
import app.notification.NotificationItem

internal class NotificationModelsMapper(
  private val viewModel: NotificationListViewModel
) {
  /**
   * buildModel runs for each row as its page passes through, and every row gets the same field
   * list.
   */
  suspend operator fun PagingData<NotificationWithMachineData>.invoke(
    headers: List<FieldWithBoundaryAndLastWorkType>
  ) = this.map { g -> g.buildModel(headers) }

  private suspend fun NotificationWithMachineData.buildModel(
    headers: List<FieldWithBoundaryAndLastWorkType>
  ): NotificationItem {
    val context = viewModel.application
    return when (notificationsEntity.type) {
      NotificationCategory.DTC_ALERT,
      NotificationCategory.CUSTOM_ALERT,
      NotificationCategory.DTC_EVENT -> {
        // A missing make, model or type text falls back to the OTHER string, a missing VIN to
        // UNKNOWN, and a missing server id to an empty string. The last argument marks custom
        // alerts.
        MachineItem(
          notificationsEntity,
          machineIcon,
          viewModel.boundaryLocationHelper.fieldNotificationHappenedIn(notificationsEntity, headers),
          machineEntityName ?: notificationsEntity.machineName,
          machineMake ?: context.getString(R.string.OTHER),
          machineModel ?: context.getString(R.string.OTHER),
          displayedType() ?: context.getString(R.string.OTHER),
          machineVin ?: context.getString(R.string.UNKNOWN),
          machineServerId ?: "",
          notificationsEntity.type == NotificationCategory.CUSTOM_ALERT,
        )
      }

      NotificationCategory.FILE -> FileItem(notificationsEntity)

      NotificationCategory.CURFENCE_ALERT -> CurfenceAlertItem(notificationsEntity)

      else -> DefaultItem(notificationsEntity)
    }
  }
}
