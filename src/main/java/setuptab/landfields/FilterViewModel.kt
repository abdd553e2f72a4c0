package setuptab.landfields

import androidx.lifecycle.h1_2
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import app.repository.BoundaryRepository
import app.repository.FilterRepository
import kotlinx.coroutines.flow.l1_2
import kotlinx.coroutines.l2_2
import kotlinx.coroutines.launch

class FilterViewModel(
    private val application: MyOperationApplication,
    private val boundaryRepository: BoundaryRepository,
    private val filterRepository: FilterRepository,
    private val dispatcherProvider: DispatcherSource
) : h1_2() {
    private val searchQuery = l1_2.a("")
    private var clientFilter: String = ""
    private var farmFilter: String = ""
    private val filterOptions = l1_2.a(SelectBoundaryState(emptyList()))
    val filterOptionsState = l2_2.b(filterOptions)

    init {
        f.c_2.z(this).launch(dispatcherProvider.defaultDispatcher()) {
            searchFilterUpdates()
        }
    }
}
