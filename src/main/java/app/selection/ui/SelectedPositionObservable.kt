/*
 * Property delegate for the adapter's selected position; after every assignment, even of the same
 * value, it asks the adapter to rebind both the old and the new row.
 */
package app.selection.ui

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SelectedPositionObservable(
    initialValue: Int, val adapter: SelectionAdapter<*>
) : ObservableProperty<Int>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        adapter.notifyItemChanged(oldValue)
        adapter.notifyItemChanged(newValue)
    }
}
