/*
 * Field record within an organization, carrying optional farm and client names for display text
 * and for lookup by property name; id copies serverId when the object is built.
 */
package app.model

import org.apache.commons.lang3.StringUtils
import org.joda.time.DateTime

data class FieldEntity(
    /**
     * ID assigned to the Organization
     */
    @JvmField val organizationId: String = "",
    /**
     * ID assigned by the server
     */
    @JvmField val serverId: String = "",
    /**
     * name of field
     */
    @JvmField var name: String? = null,
    /**
     * true if the field is archived, false otherwise
     */
    @JvmField var isArchived: Boolean = false,
    @JvmField var farmName: String? = null,
    @JvmField var clientName: String? = null,
    @JvmField var farmId: String = "",
    @JvmField val guidanceLineServerIds: List<String>? = null,
    @JvmField val lastModified: DateTime? = null
) {
    /** The server id, under the name Java callers read. */
    @JvmField val id: String = serverId

    fun getOrganizationId(): String {
        return organizationId
    }

    fun describe(): String {
        return describeWith(", ")
    }

    /**
     * Joins the client name, then the farm name, with the delimiter, using "--" for a null or
     * empty name; clientName "North", farmName null and ", " give "North, --".
     */
    fun describeWith(delimiter: String): String {
        return (if (StringUtils.isNotEmpty(clientName)) String.format(
            "%s", clientName
        ) else "--") + delimiter + if (StringUtils.isNotEmpty(farmName)) String.format(
            "%s", farmName
        ) else "--"
    }


    @Throws(NoSuchFieldException::class)
    fun getFieldValue(fieldName: String?): String? {
        // Only name, farmName and clientName match; a null or any other name falls through to the
        // throw, while a match may still return null.
        if (fieldName != null) {
            when (fieldName) {
                "name" -> return name
                "farmName" -> return farmName
                "clientName" -> return clientName
                else -> {}
            }
        }
        throw NoSuchFieldException()
    }
}
