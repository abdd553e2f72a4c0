package provider

/** Supplies a value on demand. */
interface ValueProvider<T> {
    fun get(): T
}
