/*
 * Read-only record of a client in an organization, with value equality over all four fields.
 */
package app.model

data class ClientEntity(@JvmField val id: String,
                        @JvmField val orgId: String,
                        @JvmField val name: String,
                        @JvmField val isArchived: Boolean)
