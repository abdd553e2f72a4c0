/*
 * Observable delegate for the active-field count. It calls notifyDataSetChanged after every
 * assignment, so the header rebinds with the new number.
 */
package app.home.activefields

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class NumberOfActiveFieldsDelegate(default: Int, private val adapter: ActiveFieldsAdapter) :
    ObservableProperty<Int>(default) {

    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        adapter.notifyDataSetChanged()
    }
}
