/*
 * Compares any two numbers by their Double values, smallest first.
 */
package app.season.sort

class DoubleAscendingComparator : Comparator<Number> {

    override fun compare(leftDouble: Number, rightDouble: Number): Int {
        return leftDouble.toDouble().compareTo(rightDouble.toDouble())
    }
}
