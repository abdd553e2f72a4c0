/*
 * Maps each emitted list to a tab label with its item count, so "Fields" with three items becomes
 * "Fields (3)".
 */
package app.globaltags.fields

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TabTitleFlow(val source: Flow<List<Any?>>, val title: String) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect { list ->
            val tabTitle = if (list.isNotEmpty()) "$title (${list.size})" else title
            collector.emit(tabTitle)
        }
    }

}
