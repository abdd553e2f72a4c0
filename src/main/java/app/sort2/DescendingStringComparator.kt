/*
 * Compares values cast to String in reverse natural order by swapping the operands.
 */
package app.sort2

class DescendingStringComparator<T> : Comparator<T>{
    override fun compare(left: T, right: T): Int {
        val leftString = left as String
        val rightString = right  as String
        return compareValues(rightString, leftString)
    }
}
