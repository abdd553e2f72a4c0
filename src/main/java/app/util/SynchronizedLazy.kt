/*
 * Property delegate that caches the factory's result using double-checked locking on a private
 * lock.
 */
package app.util

import kotlin.reflect.KProperty

class SynchronizedLazy<T>(private val factory: () -> T) {
    @Volatile
    private var value: T? = null
    private val lock = Any()

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value ?: synchronized(lock) {
            // A null result is not cached, so the factory runs again on the next read.
            value ?: factory().also { value = it }
        }
    }
}
