/*
 * Boolean delegate that calls notifyDataSetChanged on the given adapter after every assignment,
 * even when the value does not change.
 */
package app.ui.listeners

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ObservableBooleanProperty(initialValue: Boolean, private val adapter: NotificationSettingsAdapter): ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        adapter.notifyDataSetChanged()
    }
}
