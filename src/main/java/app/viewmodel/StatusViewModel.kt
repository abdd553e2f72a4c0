package app.viewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.g1_2
import androidx.lifecycle.m0_2
import com.wellatec.myoperations.MyOperationApplication

class StatusViewModel(
    myOperationApplication: MyOperationApplication
) : AndroidViewModel(myOperationApplication) {
    private val loading = m0_2(false)
    /**
     * loading starts as false and is exposed only through DashboardValueMapper.
     */
    val loadingState = g1_2.b(loading, DashboardValueMapper())
}
