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
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(application, com.wellatec.myoperations.utility.DefaultDispatchers(), StaffOrgSyncTask(application, kotlinx.coroutines.Dispatchers.IO))
    // Similar to a MutableLiveData, it can be changed
    val searchQuery = MutableStateFlow("")
}
