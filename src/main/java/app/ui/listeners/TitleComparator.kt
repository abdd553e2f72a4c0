/*
 * Orders settings items alphabetically by the title string resource of each item's notification
 * type, resolved through the application.
 */
package app.ui.listeners

class TitleComparator(
    private val viewModel: PushNotificationSettingsViewModel
) : Comparator<NotificationSettingsItem> {

    /**
     * Both items must be non-null, because a null throws at the non-null assertion.
     */
    override fun compare(o1: NotificationSettingsItem?, o2: NotificationSettingsItem?): Int {
        val title1 = viewModel
            .application
            .getString(o1!!.notificationType.title)
        val title2 = viewModel
            .application
            .getString(o2!!.notificationType.title)

        return compareValues(title1, title2)
    }
}
