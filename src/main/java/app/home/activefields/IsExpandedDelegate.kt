/*
 * Observable delegate for the adapter's isExpanded. After every assignment, even one repeating the
 * current value, it passes the new value to the adapter's listener.
 */
package app.home.activefields

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class IsExpandedDelegate(default: Boolean, private val adapter: ActiveFieldsAdapter) :
    ObservableProperty<Boolean>(default) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        adapter.listener.onToggle(newValue)
    }
}
