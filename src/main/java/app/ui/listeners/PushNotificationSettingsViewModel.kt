/*
 * Holds the repositories and dispatcher source that the push notification settings screen works
 * with, and exposes its suspend actions. Each action builds a fresh single-use coroutine object
 * around this view model and runs it at once. Those objects read the view model's public fields
 * directly, so the fields have to stay visible to them.
 */
package app.ui.listeners

import androidx.lifecycle.ViewModel
import app.managers.IotManager
import app.managers.NotificationsRepository
import app.repository.SettingsRepository
import app.repository.settingsDataStore
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import com.wellatec.myoperations.utility.NotificationCategory

class PushNotificationSettingsViewModel(
    val application: MyOperationApplication,
    val notificationsRepository: NotificationsRepository,
    val settingsRepository: SettingsRepository,
    @JvmField
    val dispatcherProvider: DispatcherSource
) : ViewModel() {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(
        application, NotificationsRepository(application), SettingsRepository(application.settingsDataStore),
        IotManager.dispatcherProvider
    )

    // The names the settings fragment and its listeners use for the members above.
    val dispatchers: DispatcherSource get() = dispatcherProvider
    val repository: NotificationsRepository get() = notificationsRepository
    val settingsStore: SettingsRepository get() = settingsRepository

    /**
     * Only makes sure a push application exists for the current account; it reads no settings.
     */
    suspend fun loadSettings() = LoadSettingsCoroutine(this)()

    suspend fun updateOrgOnly(enabled: Boolean, typeEnabled: Boolean) = UpdateOrgOnlyCoroutine(this, enabled, typeEnabled)()

    /**
     * Writes the stored setting, then starts the preference sync in the background and returns
     * without waiting for it.
     */
    suspend fun updateSeverity(type: NotificationCategory, severity: String, isEnabled: Boolean, isOrgOnly: Boolean) =
        UpdateSeverityCoroutine(this, type, severity, isEnabled, isOrgOnly)()
}
