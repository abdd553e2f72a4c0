/*
 * Builds variety UI lists for an org by mapping the closeOrder LiveData with VarietyListMapper.
 * Every call creates a fresh source, and LiveData.map applies the mapping on the main thread.
 */
package app.setup.variety

import androidx.lifecycle.map
import androidx.lifecycle.asFlow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class VarietyListFlatMapper(
    private val viewModel: SetupTabProductsVarietiesViewModel
) {
    suspend fun collect(
        collector: FlowCollector<Any?>,
        orgId: String
    ) {
        val source = (viewModel.varietyRepository.varietyDao.closeOrder(orgId) as androidx.lifecycle.LiveData<List<app.model.VarietyEntity>>)
        val transformed = source.map(app.setup.variety.VarietyListMapper(viewModel)::apply)
        // emitAll does not return until the converted flow ends or the caller is cancelled.
        collector.emitAll(transformed.asFlow())
    }

    fun varietiesFor(orgId: String): Flow<List<ProductsVarietyUiModel>> =
        (viewModel.varietyRepository.varietyDao.closeOrder(orgId) as androidx.lifecycle.LiveData<List<app.model.VarietyEntity>>).map(VarietyListMapper(viewModel)::apply).asFlow()
}
