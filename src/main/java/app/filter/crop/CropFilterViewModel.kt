/*
 * Holds the repositories, app context and unit labels that the crop filter actions and option
 * builder use. It also holds a search text that starts empty and the scope and type keys that
 * locate stored filters. Both keys must be assigned before either crop action runs.
 */
package app.filter.crop

import androidx.lifecycle.ViewModel
import app.map.UnitLabels
import app.repository.FieldOperationRepository
import app.repository.FilterRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.MutableStateFlow

class CropFilterViewModel(
    val application: MyOperationApplication,
    val dispatcherProvider: DispatcherSource,
    val fieldOpsRepository: FieldOperationRepository,
    val filterRepository: FilterRepository,
    val mapType: UnitLabels
) : ViewModel() {

    val searchText: MutableStateFlow<String> = MutableStateFlow("")

    lateinit var filterScope: String
    lateinit var filterType: String
}
