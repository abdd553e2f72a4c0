/*
 * Merges three product DAO streams for one org into one value using TotalProductCountFunction.
 * combine waits for a first value from each source, then emits again on every change.
 */
package app.setup.tab

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.repository.TotalProductCountFunction

class ProductsCountFlow(
    private val viewModel: SetupTabViewModel
) {

    fun observe(orgId: String) = combine(
        viewModel.productRepository.lorneTroDao.flowWork(orgId),
        viewModel.productRepository.chemicalDao.observeSummaryNames(orgId) as Flow<Int>,
        viewModel.productRepository.varietyDao.observeOrder(orgId) as Flow<Int>,
        TotalProductCountFunction()
    )
}
