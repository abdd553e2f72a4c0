package app.map

import com.wellatec.myoperations.data.pojo.Point
import kotlinx.coroutines.flow.flowOf

class MachineLocationFieldFlow(private val viewModel: MapTabViewModel) {

    /**
     * A null location emits one empty list, so collectors still get a value instead of waiting.
     */
    fun fieldIdForMachineLocation(orgId: String, location: Point?) = if (location == null) {
        flowOf(listOf())
    } else {
        viewModel.fieldsRepository.boundaryDao.observeFieldIdAt(
            orgId,
            location.lat,
            location.lon
        )
    }
}
