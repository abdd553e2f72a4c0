package app.locale

/**
 * A locale of the platform the app runs on.
 */
interface PlatformLocale {
    /** The locale as a BCP 47 language tag. */
    fun a(): String
}
