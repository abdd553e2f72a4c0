/*
 * Gives a flow of boundaries near a machine location for one organization. A null location yields
 * one empty list.
 */
package app.map

import com.wellatec.myoperations.data.pojo.Point
import app.model.BoundaryEntity
import kotlinx.coroutines.flow.flowOf

class MachineLocationFieldFlow(private val viewModel: MapTabViewModel) {

    /**
     * For null, the flow emits once and completes instead of observing the DAO.
     */
    fun fieldIdForMachineLocation(orgId: String, location: Point?) = if (location == null) {
        flowOf(listOf<BoundaryEntity>())
    } else {
        viewModel.fieldsRepository.boundaryDao.observeBoundariesNear(
            orgId,
            location.lat,
            location.lon
        )
    }
}
