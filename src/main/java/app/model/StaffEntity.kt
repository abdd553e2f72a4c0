package app.model

/**
 * Equality includes emailAddresses, so entries whose addresses differ only in order are unequal.
 */
data class StaffEntity(
    /**
     * ID of the organization that this staff belongs to
     */
    val orgId: String,
    /**
     * ID of the staff member assigned
     */
    val id: String,
    /**
     * Account Name of Staff Member
     */
    val accountName: String,
    /**
     * Account given name
     */
    val givenName: String,
    /**
     * Account family name
     */
    val familyName: String,
    /**
     * is staff editable
     */
    val editable: Boolean,
    /**
     * email addresses for staff
     */
    val emailAddresses: List<String>
)
