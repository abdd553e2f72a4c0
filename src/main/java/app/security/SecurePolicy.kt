/*
 * Three states of the secure option; SecureSettings defaults to Inherit.
 */
package app.security

enum class SecurePolicy {
    Inherit,
    SecureOn,
    SecureOff,
}
