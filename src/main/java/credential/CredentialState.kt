package credential

import com.okta.authfoundation.credential.Token

/**
 * Either Empty, which reports no token and no tags through the defaults, or Data, which holds both
 * and compares by value.
 */
sealed class CredentialState {
    object Empty : CredentialState()

    data class Data(
        private val token: Token?,
        private val tags: Map<String, String>,
    ) : CredentialState() {
        override fun getToken(): Token? = token
        override fun getTags(): Map<String, String> = tags
    }

    open fun getToken(): Token? = null

    open fun getTags(): Map<String, String> = emptyMap()
}
