/*
 * Loads a single machine with its breadcrumb from the machine DAO for the given id and emits it
 * into a LiveData builder scope.
 */
package app.map

import androidx.lifecycle.LiveDataScope
import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb

class SelectedMachineLoader(
    private val machineId: String?,
    private val viewModel: MapTabViewModel
) {
    suspend fun load(result: LiveDataScope<MachineWithBreadcrumb?>) {
        // A null machineId emits null without querying, and a lookup that finds nothing also emits
        // null.
        result.emit(machineId?.let { id ->
            viewModel.machinesRepository.machineDao.loadMachineWithBreadcrumb(id)
                ?: viewModel.machinesRepository.machineDao.loadMachineWithBreadcrumb(id)
        })
    }
}
