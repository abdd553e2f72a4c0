/*
 * Checks an operator name for blankness, length and a case-insensitive clash with the names in
 * items, reporting the first rule it fails.
 */
package app.operator.name

import app.model.EntityDraft

class ValidateOperatorNameFunction(private val name: String) {
    /**
     * Set before reading validate; the default empty list never finds a duplicate.
     */
    var items: List<EntityDraft> = emptyList()
    val validate: NameValidationResult
        get() {
            val isNameDuplicate = items.any { it.name.equals(name, ignoreCase = true) }
            // Order decides the result: a blank name is EMPTY_NAME even when long, and 256
            // characters gives TOO_LONG_NAME.
            return when  {
                name.isBlank() -> NameValidationResult.EMPTY_NAME
                name.length > 255 -> NameValidationResult.TOO_LONG_NAME
                isNameDuplicate ->  NameValidationResult.DUPLICATE_NAME
                else -> NameValidationResult.NONE
            }
        }
}
