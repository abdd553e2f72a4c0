/*
 * Forwards the repository's flow of possibly-null display entities into the given collector. The
 * pair's first value goes as the first lookup argument and its second value as the second.
 */
package setuptab.equipment.details

import app.model.DisplayEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class DisplayOrgFlow(private val viewModel: SetupTabEquipmentDetailsSharedViewModel) {

    suspend operator fun invoke(
        collector: FlowCollector<DisplayEntity?>,
        entityPair: Pair<String, String>
    ) {
        collector.emitAll(
            viewModel.displayRepository.repository.observeAccount(
                entityPair.first,
                entityPair.second
            ) as kotlinx.coroutines.flow.Flow<DisplayEntity?>
        )
    }
}
