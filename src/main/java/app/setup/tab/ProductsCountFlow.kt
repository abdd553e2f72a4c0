package app.setup.tab

import kotlinx.coroutines.flow.combine
import app.repository.TotalProductCountFunction

class ProductsCountFlow(
    private val viewModel: SetupTabViewModel
) {

    /**
     * Emits nothing until all three DAO flows have emitted, then recombines whenever any of them
     * changes.
     */
    fun observe(orgId: String) = combine(
        viewModel.productRepository.lorneTroDao.observeTankMixes(orgId),
        viewModel.productRepository.chemicalDao.observeChemicals(orgId),
        viewModel.productRepository.varietyDao.observeVarieties(orgId),
        TotalProductCountFunction()
    )
}
