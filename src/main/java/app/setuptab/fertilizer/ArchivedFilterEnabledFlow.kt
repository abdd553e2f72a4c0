/*
 * Maps a flow of lists to a Boolean flow that emits true for each non-empty list and false for
 * each empty one.
 */
package app.setuptab.fertilizer

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

public class ArchivedFilterEnabledFlow<T>(public val flow: Flow<List<T>>) : Flow<Boolean>{
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Boolean>) = flow.map { it.isNotEmpty() }.collect(collector)
}
