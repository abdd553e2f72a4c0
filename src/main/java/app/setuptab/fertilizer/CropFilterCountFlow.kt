/*
 * Counts each list the wrapped flow emits and passes the size on, so a list of three entries
 * becomes 3 downstream.
 */
package app.setuptab.fertilizer

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

public class CropFilterCountFlow<T>(public val flow: Flow<List<T>>) : Flow<Int> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Int>) = flow.map { it.size }.collect(collector)
}
