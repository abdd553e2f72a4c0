package app.viewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData as m0_2
import androidx.lifecycle.map
import com.wellatec.myoperations.MyOperationApplication

class StatusViewModel(
    myOperationApplication: MyOperationApplication
) : AndroidViewModel(myOperationApplication) {
    private val loading = m0_2(false)
    /**
     * loading starts as false and is exposed only through DashboardValueMapper.
     */
    val loadingState = loading.map(DashboardValueMapper(0))
}
