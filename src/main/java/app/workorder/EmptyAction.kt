package app.workorder

/**
 * A single shared no-op, so every use passes the same instance.
 */
object EmptyAction : () -> Unit {
    override fun invoke() {
        // no op
    }
}
