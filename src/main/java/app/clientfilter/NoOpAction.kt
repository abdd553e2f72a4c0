/*
 * A callback that does nothing, passed where an action is required but none is needed.
 */
package app.clientfilter

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
