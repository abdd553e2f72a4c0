/*
 * Do-nothing () -> Unit handler shared as a single object instance.
 */
package app.map.overlay3

object NoOpHandler : () -> Unit {
    override fun invoke() = Unit
}
