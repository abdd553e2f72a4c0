/*
 * Immutable snapshot of one client's details that ClientDetailsBinder renders.
 */
package app.clientdetails

data class ClientDetailsUIModel(
    val clientId: String,
    val clientName: String,
    val isArchived: Boolean,
    val farmCount: Int,
    val fieldCount: Int,
    val canUserEdit: Boolean
)
