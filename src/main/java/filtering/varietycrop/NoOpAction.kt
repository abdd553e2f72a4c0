package filtering.varietycrop

/**
 * No operation to perform.
 */
internal object NoOpAction : () -> Unit {
    /**
     * Skeleton rows have no item, so nothing is bound.
     */
    override fun invoke() {

    }
}
