package app.model

data class ClientEntity(val id: String,
                        val orgId: String,
                        val name: String,
                        val isArchived: Boolean)
