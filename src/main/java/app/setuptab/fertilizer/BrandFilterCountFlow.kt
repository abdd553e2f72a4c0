/*
 * Turns a flow of lists into a flow of their sizes, one Int per upstream list, so an empty list
 * gives 0.
 */
package app.setuptab.fertilizer

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

public class BrandFilterCountFlow<T>(public val flow: Flow<List<T>>) : Flow<Int>{
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Int>) = flow.map { it.size }.collect(collector)
}
