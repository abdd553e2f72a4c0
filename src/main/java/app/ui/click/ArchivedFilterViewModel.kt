package app.ui.click

import androidx.lifecycle.ViewModel
import app.repository.FilterRepository
import com.wellatec.myoperations.utility.DispatcherSource

class ArchivedFilterViewModel(
    val dispatcherProvider: DispatcherSource,
    val filterRepository: FilterRepository
) : ViewModel() {

    /**
     * Must be assigned before the select/deselect jobs or the flow read them. Otherwise an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var filterScope: String
    lateinit var filterType: String

}
