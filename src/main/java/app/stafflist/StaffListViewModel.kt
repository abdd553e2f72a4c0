package app.stafflist

import androidx.lifecycle.ViewModel
import app.repository.StaffOrgSyncTask
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.MutableStateFlow

class StaffListViewModel(
    val application: MyOperationApplication,
    val dispatcherProvider:DispatcherSource,
    val staffRepository:StaffOrgSyncTask
) : ViewModel(){
    // Similar to a MutableLiveData, it can be changed
    val searchQuery = MutableStateFlow("")
}
