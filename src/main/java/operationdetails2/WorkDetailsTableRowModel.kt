/*
 * Texts of one work details table row, where the second data column and the sort order may be
 * null.
 */
package operationdetails2

data class WorkDetailsTableRowModel(
        val productColumn: String,
        val dataColumnOne: String,
        val dataColumnTwo: String?,
        val sortOrder: Int?
)
