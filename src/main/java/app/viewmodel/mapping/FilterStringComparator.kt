/*
 * Orders filters by their filterString values using compareValues, which places nulls before
 * non-null strings.
 */
package app.viewmodel.mapping

import com.wellatec.myoperations.generic_list.filter.Filter

import java.util.Comparator

class FilterStringComparator<T> : Comparator<Filter> {
    override fun compare(o1: Filter, o2: Filter): Int {
        return compareValues(o1.filterString, o2.filterString)
    }
}
