/*
 * Cold flow that turns each FieldListObject list the source emits, which may be null, into list
 * items through the view model's buildListItems, then re-emits them.
 */
package fieldlist

import app.dispatch4.ListItem
import com.wellatec.myoperations.data.pojo.FieldListObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedListFlow(
    private val source: Flow<List<FieldListObject>?>,
    private val mapper: FieldListViewModel,
) : Flow<List<ListItem>> {
    public override suspend fun collect(
        collector: FlowCollector<List<ListItem>>,
    ) {
        source.collect { list ->
            collector.emit(mapper.buildListItems(list) as List<ListItem>)
        }
    }

}
