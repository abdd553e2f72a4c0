/*
 * Turns the LiveData that findWork returns for one organization id into a Flow, so the view model
 * can switch it with flatMapLatest.
 */
package app.lornetro

import androidx.lifecycle.asFlow
import app.model.LorneTroWithChemicals
import kotlinx.coroutines.flow.Flow

class TankMixesByOrgFlatMap(
    val viewModel: SetupTabProductsLorneTroViewModel
)  {

    operator fun invoke(orgId: String): Flow<List<LorneTroWithChemicals>> {
        return viewModel.lorneTroRepository.lorneTroDao.findWork(orgId).asFlow()

    }

}
