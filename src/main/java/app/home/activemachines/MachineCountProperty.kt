/*
 * Delegate for the adapter's machine count: each assignment, changed or not, redraws every row
 * through notifyDataSetChanged.
 */
package app.home.activemachines

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class MachineCountProperty(initialValue: Int, private val owner: ActiveMachinesAdapter) : ObservableProperty<Int>(initialValue)
{
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int)
    {
        owner.notifyDataSetChanged()
    }
}
