/*
 * Returns true when the input list and expectedItems have equal sizes; the Boolean is cast
 * unchecked to O.
 */
package app.repository

import androidx.arch.core.util.Function

class ListSizeMatcher<I, O: Any>(private val expectedItems: List<Any?>) : Function<I?, O?> {
    override fun apply(input: I?): O? {
        val list = input as List<*>
        val size = list.size
        return (size == expectedItems.size) as O?
    }
}
