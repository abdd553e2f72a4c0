package operationdetails2

/**
 * Orders rows by their sort order, falling back to the product column.
 */
class ConstituentSortComparator : Comparator<Any> {

    /**
     * Sort orders are compared as text, so single-digit values keep numeric order. A row without a
     * sort order falls back to its product column.
     */
    override fun compare(obj1: Any, obj2: Any): Int {
        // Any argument that is not a WorkDetailsTableRowModel throws ClassCastException.
        val obj1Row = obj1 as WorkDetailsTableRowModel
        val obj1Value = obj1Row.sortOrder?.toString() ?: obj1Row.productColumn

        val obj2Row = obj2 as WorkDetailsTableRowModel
        val obj2Value = obj2Row.sortOrder?.toString() ?: obj2Row.productColumn

        return compareValues(obj1Value, obj2Value)
    }
}
