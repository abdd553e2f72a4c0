package app.filter.devicetype

import androidx.lifecycle.ViewModel
import app.repository.FilterRepository
import com.wellatec.myoperations.utility.DispatcherSource

class DeviceTypeFilterViewModel(
    private val dispatcherProvider: DispatcherSource,
    val filterRepository: FilterRepository
) : ViewModel() {
    /**
     * Set by the fragment in onCreate; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var filterScope: String
    lateinit var filterType: String
}
