package app.model

/**
 * Equality includes emailAddresses, so entries whose addresses differ only in order are unequal.
 */
data class StaffEntity(
    /**
     * ID of the organization that this staff belongs to
     */
    @JvmField val orgId: String,
    /**
     * ID of the staff member assigned
     */
    val id: String,
    /**
     * Account Name of Staff Member
     */
    @JvmField val accountName: String,
    /**
     * Account given name
     */
    @JvmField val givenName: String,
    /**
     * Account family name
     */
    @JvmField val familyName: String,
    /**
     * is staff editable
     */
    @JvmField val editable: Boolean,
    /**
     * email addresses for staff
     */
    @JvmField val emailAddresses: List<String>
)
