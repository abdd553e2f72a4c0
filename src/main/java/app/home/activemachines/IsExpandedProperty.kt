/*
 * Delegate for the adapter's isExpanded: each assignment, changed or not, passes the new value to
 * the adapter's callbacks.
 */
package app.home.activemachines

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class IsExpandedProperty(initialValue: Boolean, private val owner: ActiveMachinesAdapter) : ObservableProperty<Boolean>(initialValue)
{
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean)
    {
        owner.callbacks.onExpandedChanged(newValue)
    }
}
