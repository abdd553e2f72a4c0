package filter.implementmake

/**
 * A helper object providing a no-op callback for list item skeletons.
 */
object NoOpCallback : () -> Unit {
    /**
     * Empty body, so invoking it has no effect.
     */
    override fun invoke() {}
}
