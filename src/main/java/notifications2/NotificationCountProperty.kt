/*
 * Property delegate for the severe notification count. Every assignment triggers a full
 * notifyDataSetChanged on the owning adapter.
 */
package notifications2

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class NotificationCountProperty(initialValue: Int, private val owner: SevereNotificationsAdapter): ObservableProperty<Int>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        owner.notifyDataSetChanged()
    }
}
