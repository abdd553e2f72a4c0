package app.home.machines

/**
 * No-op callback passed when the skeleton is started.
 */
object ClearStateFunction : Function0<Unit> {
    /**
     * Does nothing: the skeleton needs a callback, but there is no state to clear.
     */
    override fun invoke() {
    }
}
