/*
 * Unit tests for NameSorter and DateModifiedSorter, which sort a mutable EntityDraft list in
 * place; sorted() copies the drafts into a list, sorts it and returns the names in their new
 * order.
 */
package operatorsort

import app.model.EntityDraft
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test

class OperatorSorterTest {
    private fun draft(name: String, day: Int?) = EntityDraft().apply {
        this.name = name
        // A null day leaves modifiedTime null, giving an undated draft.
        modifiedTime = day?.let { DateTime(2024, 1, it, 0, 0) }
    }

    private fun sorted(sorter: OperatorSorter, vararg drafts: EntityDraft) =
        drafts.toMutableList().also { sorter.sort(it) }.map { it.name }

    @Test
    fun nameSortIgnoresCase() {
        assertEquals(listOf("ann", "Bob", "carl"),
            sorted(NameSorter(), draft("carl", 1), draft("ann", 2), draft("Bob", 3)))
    }

    @Test
    fun dateSortPutsNewestFirstUndatedLastAndTiesByName() {
        // Traced: Zed (day 5) comes first; amy and Bea both have day 3 and tie, so amy precedes
        // Bea by case-insensitive name; old (day 1) follows, and the undated none comes last.
        assertEquals(listOf("Zed", "amy", "Bea", "old", "none"),
            sorted(DateModifiedSorter(), draft("none", null), draft("old", 1), draft("Zed", 5),
                draft("Bea", 3), draft("amy", 3).apply { modifiedTime = DateTime(2024, 1, 3, 0, 0) }))
    }
}
