package severenotifications

/**
 * Called when the user asks to see the full notification list from the home tab.
 */
interface NotificationListRequestListener {
    fun onNotificationListRequested()
}
