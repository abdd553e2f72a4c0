/*
 * Returns whether the input list has as many elements as expectedItems, as a Boolean cast to O.
 */
package app.repository

import androidx.arch.core.util.Function

class ListSizeComparer<I, O: Any>(private val expectedItems: List<Any?>) : Function<I?, O?> {
    override fun apply (input: I?) : O? {
        val inputList = input as List<*>
        val result = inputList.size == expectedItems.size
        return result as O
    }
}
