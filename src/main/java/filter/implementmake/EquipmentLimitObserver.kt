package filter.implementmake

import androidx.lifecycle.Observer

/**
 * Hands each observed value to its callback; kind only tells the call sites apart.
 */
class EquipmentLimitObserver(val kind: Int, private val callback: Function1<*, Unit>) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        (callback as (Any?) -> Unit)(value)
    }
}
