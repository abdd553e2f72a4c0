/*
 * Builds the fertilizer UI list for one organisation. It reads the chemical summary LiveData from
 * the DAO and maps each emitted list through a new FertilizerListMapper. The mapped LiveData is
 * then exposed as a Flow.
 */
package app.setuptab.fertilizer

import androidx.lifecycle.map
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow

public class FertilizersListFlatMapLatest(public val viewModel: SetupTabProductsFertilizerViewModel) {

    fun fertilizersFor(orgId: String): Flow<List<SetupTabProductsFertilizersUIModel>> =
        (viewModel.chemicalRepository.chemicalDao.fetchSummaryByField(orgId) as androidx.lifecycle.LiveData<List<app.model.ChemicalEntity>>).map(
            FertilizerListMapper(viewModel)::apply
        ).asFlow() as Flow<List<SetupTabProductsFertilizersUIModel>>
}
