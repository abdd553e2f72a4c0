package app.security

/**
 * A plain class rather than a data class, so equality and hashing are written out by hand below.
 */
class SecureSettings(
    /**
     * This option is disabled by default.
     */
    val allowCrossContext: Boolean = false,

    /**
     * This option is enabled by default.
     */
    val persistent: Boolean = true,

    /**
     * This option is enabled by default.
     */
    val sandboxed: Boolean = true,

    /**
     * Default is [SecurePolicy.Inherit].
     */
    val securePolicy: SecurePolicy = SecurePolicy.Inherit,

    /**
     * This option is enabled by default.
     */
    val loggingEnabled: Boolean = true,

    /**
     * This option is enabled by default.
     */
    val retryOnFailure: Boolean = true,

    /**
     * This option is disabled by default.
     */
    val strictMode: Boolean = false
) {
    /**
     * Two instances are equal only when all seven settings match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecureSettings) return false

        if (allowCrossContext != other.allowCrossContext) return false
        if (persistent != other.persistent) return false
        if (sandboxed != other.sandboxed) return false
        if (securePolicy != other.securePolicy) return false
        if (loggingEnabled != other.loggingEnabled) return false
        if (retryOnFailure != other.retryOnFailure) return false
        if (strictMode != other.strictMode) return false

        return true
    }

    /**
     * Each field is folded in with multiplier 31, so equal settings always give equal hashes.
     */
    override fun hashCode(): Int {
        var result = persistent.hashCode()
        result = 31 * result + allowCrossContext.hashCode()
        result = 31 * result + persistent.hashCode()
        result = 31 * result + sandboxed.hashCode()
        result = 31 * result + securePolicy.hashCode()
        result = 31 * result + loggingEnabled.hashCode()
        result = 31 * result + retryOnFailure.hashCode()
        result = 31 * result + strictMode.hashCode()
        return result
    }
}
