package app.model

data class FarmEntity(
    /**
     * ID assigned to Farm
     */
    val id: String,
    /**
     * ID assigned to the Organization
     */
    @JvmField val orgId: String,
    /**
     * name of farm
     */
    @JvmField val name: String,
    /**
     * ID of client that this Farm Belongs to
     */
    @JvmField val clientId: String,
    /**
     * true if the farm is archived, false otherwise
     */
    val isArchived: Boolean
) {
    /**
     * Covers all five constructor properties, as the generated equals does, so equal farms hash
     * alike. The order of properties differs only in the hash value.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + orgId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + if (isArchived) 1 else 0
        result = 31 * result + clientId.hashCode()
        return result
    }

    override fun toString(): String {
        return "FarmEntity(id=$id, orgId=$orgId, name=$name, isArchived=$isArchived, clientId=$clientId)"
    }
}
