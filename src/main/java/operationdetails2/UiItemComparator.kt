/*
 * Orders items by ascending sortOrder, casting each to the aliased WorkDetailsTableRowModel before
 * comparing.
 */
package operationdetails2

import operationdetails2.WorkDetailsTableRowModel as OperationDetailsItem

class UiItemComparator<T> : Comparator<T> {
    override fun compare(
        o1: T,
        o2: T
    ): Int {
        return compareValues(
            (o1 as OperationDetailsItem).sortOrder,
            (o2 as OperationDetailsItem).sortOrder
        )
    }
}
