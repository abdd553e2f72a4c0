/*
 * An Int callback that stores each count it receives in the adapter's numberOfSevereNotifications
 * property.
 */
package app.hometab

import notifications2.SevereNotificationsAdapter

class SectionIndexSetter(private val owner: SevereNotificationsAdapter) : (Int) -> Unit {
  override operator fun invoke(numberOfNotifications: Int) {
    owner.numberOfSevereNotifications = numberOfNotifications
  }
}
