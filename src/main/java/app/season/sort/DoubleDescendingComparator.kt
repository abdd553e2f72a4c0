/*
 * Compares numbers by their Double values with the operands swapped, so larger values come first.
 */
package app.season.sort

class DoubleDescendingComparator : Comparator<Number> {

    override fun compare(one: Number, other: Number): Int {
        val left = other.toDouble()
        val right = one.toDouble()
        return left.compareTo(right)
    }
}
