/*
 * Holds the state for the variety brand filter screen: the repositories, and the filter scope and
 * type under which BrandSelectedUpdate and BrandDeselectedUpdate write. The search query starts
 * empty and is collected on the main dispatcher for as long as viewModelScope lives.
 */
package filter.brand

import com.wellatec.myoperations.utility.DefaultDispatchers
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.FilterRepository
import app.repository.VarietyViewModel
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class VarietyBrandFilterViewModel(
  val application: MyOperationApplication,
  val dispatcherProvider: DispatcherSource,
  val varietyRepository: VarietyViewModel,
  val filterRepository: FilterRepository,
) : ViewModel() {
  /** The form MyOperationViewModelFactory builds, from the app's repositories. */
  constructor(application: MyOperationApplication) : this(
    application, DefaultDispatchers(), application.varietyRepository, FilterRepository(application.database.operationDao(), DefaultDispatchers()))

  /**
   * Must be assigned before the collector in init reads it, or that read throws.
   */
  lateinit var filterScope: String
  val chipSearchTag = "variety_brand_filter_chip_search"
  /**
   * Also lateinit, and read by both brand update classes.
   */
  lateinit var filterType: String
  val searchQuery = MutableStateFlow("")

  init {
    // Every search query change is stored as the chip search filter of the current scope.
    viewModelScope.launch(context = dispatcherProvider.mainDispatcher()) {
      searchQuery.collect { query ->
        filterRepository.updateFilters(filterScope, chipSearchTag, listOf(query))
      }
    }
  }
}
