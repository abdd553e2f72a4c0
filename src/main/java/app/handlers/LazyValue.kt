/*
 * The first get runs initializer with its argument under a lock, stores the result and drops
 * initializer. Later calls return that stored value and ignore their argument.
 */
package app.handlers

import app.repository.CreateRepositoryFunction

open class LazyValue<T, A> {
    @Volatile var value: T? = null
    @Suppress("UNCHECKED_CAST")
    var initializer: ((A)-> (T))? = CreateRepositoryFunction as (A) -> T

    fun get(arg: A): T {
        val v = value
        if (v != null) return v

        return synchronized(this) {
            value ?: (initializer!!(arg).also {
                value = it
                initializer = null
            })
        }
    }
}
