/*
 * Provides a shared no-argument callback that does nothing when invoked.
 */
package app.zalmelor

object NoOpAction : () -> Unit {
    override fun invoke() {
        return
    }
}
