/*
 * A Boolean callback that copies each value it receives into the adapter's isExpanded property.
 */
package app.hometab

import notifications2.SevereNotificationsAdapter

class ExpandedFlagSetter(private val owner: SevereNotificationsAdapter) : (Boolean) -> Unit {

  override operator fun invoke(expanded: Boolean) {
    owner.isExpanded = expanded
  }
}
