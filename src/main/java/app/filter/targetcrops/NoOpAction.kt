/*
 * An action that does nothing, for callers that require a callback.
 */
package app.filter.targetcrops

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
