package app.workhistory

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.repository.FieldOperationRepository
import app.repository.MeasurementsLastYear
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.data.pojo.FieldOperationLiteWorkHistoryModel

/**
 * Maps a machine VIN to its work history: the field operations of the current org from the last
 * year, read on the view model's IO dispatcher.
 */
class FieldOperationSwitch(
    private val repository: FieldOperationRepository,
    private val application: Application,
    private val viewModel: WorkHistoryViewModel
) : (String) -> LiveData<List<FieldOperationLiteWorkHistoryModel>> {
    override fun invoke(machineVin: String): LiveData<List<FieldOperationLiteWorkHistoryModel>> =
        liveData(viewModel.dispatcherIO) {
            val orgId = (application as MyOperationApplication).currentOrg.id
            emit(MeasurementsLastYear(repository, machineVin, orgId)() as List<FieldOperationLiteWorkHistoryModel>)
        }
}
