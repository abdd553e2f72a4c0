/*
 * Property delegate for the adapter's expanded flag. On every assignment it reports the new value
 * to the owner's expandListener.
 */
package notifications2

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ExpandedStateProperty(initialValue: Boolean, private val owner: SevereNotificationsAdapter): ObservableProperty<Boolean>(initialValue) {
    /**
     * Runs after each set, including one that stores the same value, because beforeChange is not
     * overridden.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        owner.expandListener.onExpandedChanged(newValue)
    }
}
