/*
 * Saves the master push notifications switch to the settings repository and does nothing else.
 */
package app.ui.listeners

class UpdatePushEnabledCoroutine(
    val viewModel: PushNotificationSettingsViewModel,
    val enabled: Boolean
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /** The form SwitchCheckedListener launches, with the completion slot of a coroutine lambda. */
    constructor(
        viewModel: PushNotificationSettingsViewModel,
        enabled: Boolean,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
    ) : this(viewModel, enabled)

    /**
     * Implementing the suspend function type lets an instance be passed directly as a coroutine
     * block; the scope argument is ignored.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        viewModel
            .settingsRepository
            .updateSetting(
                "PUSH_NOTIFICATIONS_ENABLED",
                enabled
            )
    }
}
