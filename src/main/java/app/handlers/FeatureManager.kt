package app.handlers

/**
 * Whether the app runs restricted for an organization that has not accepted its terms.
 */
object FeatureManager {
    var isApplicationRestricted = false

    fun restrictApplication(restricted: Boolean) {
        isApplicationRestricted = restricted
    }
}
