/*
 * Singleton function with no arguments that does nothing when invoked.
 */
package app.ui.widgets

object NoOpAction : () -> Unit {
    override fun invoke() { }
}
