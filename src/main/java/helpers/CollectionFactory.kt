package helpers

/** Builds read-only collections. */
object CollectionFactory {
    /** A set of the given items, in their order. */
    fun <T> of(items: Array<T>): Set<T> = items.toSet()
}
