package app.home.machines

/**
 * No-op callback passed when the skeleton is stopped.
 */
object ResetStateFunction : Function0<Unit> {
    /**
     * Does nothing: the skeleton needs a callback, but there is no state to reset.
     */
    override fun invoke() {
    }
}
