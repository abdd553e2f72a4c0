package com.wellatec.myoperations.utility

/**
 * Simply an object, which can be used in the ways of [androidx.lifecycle.Observer],
 * where this single value should be consumed a single time.
 */
class ConsumableValue<T>(val value: T) {
    var consumed = false

    /**
     * Returns the value on the first call only, then null. A null T cannot be told apart from an
     * already consumed value.
     */
    fun consume(): T? {
        return if (consumed) {
            null
        } else {
            consumed = true
            value
        }
    }

    /**
     * Hands the value to [action] unless it was consumed; does not consume it.
     */
    fun process(action: java.util.function.Consumer<T>) {
        if (!consumed) action.accept(value)
    }
}
