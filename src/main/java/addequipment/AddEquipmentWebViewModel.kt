package addequipment

import androidx.lifecycle.ViewModel
import api.service.MobileLoginService
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.setup_tab.equipment.add_equipment.AddedEquipmentRecord
import com.wellatec.myoperations.utility.DefaultDispatchers
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Backs AddEquipmentWebViewActivity: fetches the session cookie from the mobile login service and
 * keeps the record the web app reports.
 */
class AddEquipmentWebViewModel(val application: MyOperationApplication) : ViewModel() {
    val coroutineDispatcher: DispatcherSource = DefaultDispatchers()
    internal val cookieFetcher =
        CookieFetcher(application.addEquipmentRetrofit.create(MobileLoginService::class.java))

    /** The last session cookie is replayed to an observer that starts late. */
    val cookieFlow = MutableSharedFlow<String>(replay = 1)
    val equipmentRecord = AddedEquipmentRecord()
}
