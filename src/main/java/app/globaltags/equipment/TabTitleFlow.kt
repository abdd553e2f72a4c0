package app.globaltags.equipment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Add the count to the tab title when it is not zero
class TabTitleFlow(val upstream: Flow<Int>, val title: String) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each upstream count yields one title, so the title follows count changes.
        upstream.collect(TabTitleCollector(collector, title))
    }
}
