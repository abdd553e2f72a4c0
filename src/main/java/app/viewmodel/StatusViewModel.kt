/*
 * Keeps a loading flag that starts false. It is exposed for writing as state and, mapped through
 * DashboardValueMapper(0), as loadingState; loadingState's observers see every change written to
 * state.
 */
package app.viewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData as m0_2
import androidx.lifecycle.map
import com.wellatec.myoperations.MyOperationApplication

class StatusViewModel(
    myOperationApplication: MyOperationApplication
) : AndroidViewModel(myOperationApplication) {
    private val loading = m0_2(false)
    /** The same LiveData under the name MapStateObserver sets. */
    @JvmField val state: m0_2<Boolean> = loading
    val loadingState = loading.map(DashboardValueMapper(0))
}
