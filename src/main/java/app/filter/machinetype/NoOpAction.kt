/*
 * An empty action for skeleton calls that need nothing run.
 */
package app.filter.machinetype

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
