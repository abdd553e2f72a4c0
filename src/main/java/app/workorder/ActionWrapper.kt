/*
 * Callable that runs the wrapped action each time it is invoked.
 */
package app.workorder

class ActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
