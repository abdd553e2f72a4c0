/*
 * Orders FieldEntity2 items by where their fieldId appears in order.
 */
package app.repository

import app.model.FieldEntity2

class IndexOrderComparator<T>(private val order: List<String>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val f1 = o1 as FieldEntity2
        val f2 = o2 as FieldEntity2
        // An id missing from order gets -1 and sorts before every listed id.
        val i1 = order.indexOf(f1.fieldId)
        val i2 = order.indexOf(f2.fieldId)
        return i1.compareTo(i2)
    }
}
