package app.plan

import app.model.FieldEntity2
import java.util.Comparator

/**
 * Compares [FieldEntity2]s by applying the given comparator to their [FieldEntity2.name].
 *
 * see [Comparator.compare]
 * */
class FieldNameComparator<T>(private val comparator: Comparator<String>) : Comparator<T> {
    /**
     * @param a should be instance of [FieldEntity2]
     * @param b should be instance of [FieldEntity2]
     * */
    override fun compare(a: T, b: T): Int {
        // Both arguments must be FieldEntity2, or the cast throws ClassCastException.
        val nameA = (a as FieldEntity2).name
        val nameB = (b as FieldEntity2).name
        return comparator.compare(nameA, nameB)
    }
}
