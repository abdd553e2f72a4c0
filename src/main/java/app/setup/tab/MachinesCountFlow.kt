/*
 * Exposes the machine DAO's observeMachineType stream for one org, cast to Flow<Int>.
 */
package app.setup.tab

import kotlinx.coroutines.flow.Flow

class MachinesCountFlow(
    private val viewModel: SetupTabViewModel
) {
    fun observe(orgId: String) = viewModel.machinesRepository.machineDao.observeMachineType(orgId) as Flow<Int>
}
