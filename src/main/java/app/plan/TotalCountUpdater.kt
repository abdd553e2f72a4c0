/*
 * Publishes the total entry count across all of the map's lists: lists of sizes 2 and 3 give 5,
 * and an empty map gives 0.
 */
package app.plan

import androidx.lifecycle.MutableLiveData

class TotalCountUpdater(
    val output: MutableLiveData<Int>,
) : (Map<*, List<*>>) -> Unit {
    override fun invoke(it: Map<*, List<*>>) {
        output.value = it.values.sumOf { list -> list.size }
    }
}
