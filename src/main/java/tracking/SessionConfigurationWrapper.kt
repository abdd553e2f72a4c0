package tracking

/**
 * Session settings of location tracking, set by the application at startup.
 */
class SessionConfigurationWrapper {
    @JvmField var apiVersion: String? = null
    @JvmField var horizontalAccuracy: Double = 0.0
    @JvmField var captureIgnition: Boolean? = null
}
