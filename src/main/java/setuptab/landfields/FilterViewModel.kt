package setuptab.landfields

import androidx.lifecycle.ViewModel as h1_2
import androidx.lifecycle.viewModelScope
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import app.repository.BoundaryRepository
import app.repository.FilterRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FilterViewModel(
    val application: MyOperationApplication,
    val boundaryRepository: BoundaryRepository,
    val filterRepository: FilterRepository,
    val dispatcherProvider: DispatcherSource
) : h1_2() {
    val searchQuery = MutableStateFlow("")
    var clientFilter: String = ""
    var farmFilter: String = ""
    val filterOptions = MutableStateFlow(SelectBoundaryState(emptyList()))
    val filterOptionsState = filterOptions.asStateFlow()

    init {
        viewModelScope.launch(dispatcherProvider.defaultDispatcher()) {
            SearchFilterUpdatesContinuation(this@FilterViewModel)()
        }
    }
}
