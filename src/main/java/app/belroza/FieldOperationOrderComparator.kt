package app.belroza

import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds

// Orders field operations by the position of their id in the given list
class FieldOperationOrderComparator(
    private val order: List<String>
) : Comparator<FieldOperationWithEmbeds?> {
    /**
     * Ids absent from order get index -1 and sort before every listed id. A null on either side
     * compares as equal.
     */
    override fun compare(first: FieldOperationWithEmbeds?, second: FieldOperationWithEmbeds?): Int =
        if (first != null && second != null) {
            order.indexOf(first.fieldOperation.id).compareTo(order.indexOf(second.fieldOperation.id))
        } else {
            0
        }
}
