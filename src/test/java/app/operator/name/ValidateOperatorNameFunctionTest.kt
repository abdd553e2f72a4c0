/*
 * Checks ValidateOperatorNameFunction's result for a name against existing drafts' names. A blank
 * name is EMPTY_NAME even when it duplicates, so the empty check runs first. The length limit
 * falls between 255 and 256 characters. Duplicates ignore case but need a whole-name match.
 */
package app.operator.name

import app.model.EntityDraft
import org.junit.Assert.assertEquals
import org.junit.Test

class ValidateOperatorNameFunctionTest {
    /**
     * Builds the function with each existing name wrapped in a draft set as items, then reads
     * validate.
     */
    private fun validate(name: String, vararg existing: String) =
        ValidateOperatorNameFunction(name).apply {
            items = existing.map { EntityDraft().apply { this.name = it } }
        }.validate

    @Test
    fun checksRunInOrderAndDuplicatesIgnoreCase() {
        assertEquals(NameValidationResult.EMPTY_NAME, validate("  ", "  "))
        assertEquals(NameValidationResult.TOO_LONG_NAME, validate("a".repeat(256)))
        assertEquals(NameValidationResult.NONE, validate("a".repeat(255)))
        assertEquals(NameValidationResult.DUPLICATE_NAME, validate("Ann Lee", "ann lee"))
        assertEquals(NameValidationResult.NONE, validate("Ann", "Ann Lee"))
    }
}
