/*
 * Casts both arguments to WorkDetailsTableRowModel and orders them by productColumn with
 * compareValues, where a null productColumn sorts first.
 */
package operationdetails2

/**
 * Orders rows by their product column.
 */
class ConstituentNameComparator : Comparator<Any> {

    override fun compare(obj1: Any, obj2: Any): Int {
        val rowA = obj1 as WorkDetailsTableRowModel
        val productColumn1 = rowA.productColumn

        val rowB = obj2 as WorkDetailsTableRowModel
        val productColumn2 = rowB.productColumn

        return compareValues(productColumn1, productColumn2)
    }
}
