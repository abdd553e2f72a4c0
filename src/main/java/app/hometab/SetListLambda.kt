/*
 * Passes each emitted notification list, null entries included, to the home notification adapter's
 * submitList.
 */
package app.hometab

import app.notification.home.HomeNotificationAdapter
import app.notifications.NotificationBase

class SetListLambda(private val view: HomeNotificationAdapter) : Function1<List<NotificationBase?>, Unit> {
    override fun invoke(it: List<NotificationBase?>) {
        view.submitList(it)
    }
}
