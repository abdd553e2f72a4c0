/*
 * Singleton function object that does nothing when invoked, usable wherever a () -> Unit is
 * expected.
 */
package app.map.overlay3

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
