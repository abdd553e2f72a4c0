/*
 * Builds a flow of display-ready chemicals for one org id. The DAO's LiveData list goes through
 * DaldeRixMapper, which also sorts it by name, and is then exposed as a Flow.
 */
package setup_tab.products.chemical

import androidx.lifecycle.map
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow

class ChemicalsListFetcher(private val viewModel: ChemicalsViewModel) {
    fun fetch(orgId: String): Flow<List<ChemicalUiModel>> {
        val mapper = DaldeRixMapper(viewModel)
        return (viewModel.chemicalRepository.chemicalDao
            .fetchSummaryFirst(orgId) as androidx.lifecycle.LiveData<List<app.model.ChemicalEntity>>)
            .map(mapper::apply)
            .asFlow()
    }
}
