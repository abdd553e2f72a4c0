/*
 * Forwards into the collector every list that the tags repository's observeTagsWithMachines flow
 * emits for the given tagId and the application's current userAccountName, suspending for as long
 * as that flow runs.
 */
package app.globaltags.equipment

import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.data.pojo.TagWithMachines
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Flat map tag id into observeTagsWithMachines flow
class TagsListFlatMapFunction(val viewModel: GlobalTagsEquipmentViewModel) {
    suspend operator fun invoke(
        collector: FlowCollector<List<TagWithMachines>>,
        tagId: String
    ) {
        collector.emitAll(
            viewModel.tagsRepository.observeTagsWithMachines(
                viewModel.getApplication<MyOperationApplication>().userAccountName,
                tagId
            )
        )
    }
}
