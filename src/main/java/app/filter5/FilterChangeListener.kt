/*
 * Callback for a filter option being turned on or off.
 */
package app.filter5

import com.wellatec.myoperations.generic_list.filter.Filter

interface FilterChangeListener {
    fun onFilterChanged(filter: Filter, isEnabled: Boolean)
}
