package app.filter.machinemake

// Bind action that does nothing while the skeleton is shown.
object NoOpAction : () -> Unit {
    /**
     * Skeleton rows have no data, so there is nothing to bind.
     */
    override fun invoke() {
    }
}
