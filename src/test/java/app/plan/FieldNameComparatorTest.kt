/*
 * Sorts three lines of one org by FieldNameComparator over natural string order and checks they
 * come out alphabetical by name.
 */
package app.plan

import app.model.FieldEntity2
import org.junit.Assert.assertEquals
import org.junit.Test

class FieldNameComparatorTest {
    @Test
    fun sortsOneOrgsLinesByName() {
        val lines = listOf("North pivot", "Back 40 AB", "Creek curve").map { line -> FieldEntity2().apply { name = line; orgId = "4821" } }
        assertEquals(listOf("Back 40 AB", "Creek curve", "North pivot"),
            lines.sortedWith(FieldNameComparator<FieldEntity2>(naturalOrder())).map { it.name })
    }
}
