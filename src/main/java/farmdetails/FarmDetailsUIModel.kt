/*
 * Screen state for one farm: name, archive flag, field count, edit right, client.
 */
package farmdetails

data class FarmDetailsUIModel(
    val farmId: String,
    val farmName: String,
    val isArchived: Boolean,
    val fieldCount: Int,
    val canUserEdit: Boolean,
    val clientName: String
)
