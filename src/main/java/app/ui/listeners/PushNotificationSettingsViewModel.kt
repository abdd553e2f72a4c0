package app.ui.listeners

import androidx.lifecycle.ViewModel
import app.managers.NotificationsRepository
import app.repository.SettingsRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource

/**
 * Shared dependencies for the listener coroutines, flow and comparator. application also resolves
 * localized titles.
 */
class PushNotificationSettingsViewModel(
    val application: MyOperationApplication,
    val notificationsRepository: NotificationsRepository,
    val settingsRepository: SettingsRepository,
    val dispatcherProvider: DispatcherSource
) : ViewModel()
