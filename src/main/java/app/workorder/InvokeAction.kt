/*
 * Wraps a plain lambda in a class whose invoke simply forwards to it.
 */
package app.workorder

class InvokeAction(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
