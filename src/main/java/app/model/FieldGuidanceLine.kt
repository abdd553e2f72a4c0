/*
 * Pairs a field with one guidance line and its organization.
 */
package app.model

data class FieldGuidanceLine(
    val fieldId: String,
    val guidanceLineServerId: String,
    val guidanceLineOrgId: String
)
