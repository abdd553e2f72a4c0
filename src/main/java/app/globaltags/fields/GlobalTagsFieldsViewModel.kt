/*
 * Holds the state for a screen listing fields: a client filter section, a farm filter section, a
 * search query and the server ids of the checked fields. On creation it launches three coroutines
 * on the IO dispatcher. Two run the farm and client filter update jobs, and one loads the saved
 * selection stored under the "appWide" and "fieldIdFilter" keys. It also hands both sections'
 * generic list filters to updateFilters. SaveSelectedFiltersJob writes the selection back under
 * the same keys, and FilteredFieldsMapper reads both sections through this class.
 */
package app.globaltags.fields

import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.dispatch4.FilterViewModelBase
import app.dispatch4.TabType
import app.filter.ClientFilter
import app.filter.FarmFilter
import app.filter5.FilterDisplayComparator
import app.repository.FilterRepository
import app.repository.FieldsRepository
import app.managers.IotManager
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class GlobalTagsFieldsViewModel(
    val application: MyOperationApplication,
    val fieldsRepository: FieldsRepository,
    val filterRepository: FilterRepository,
    val dispatcherProvider: DispatcherSource
) : FilterViewModelBase(application) {
    /** The form MyOperationViewModelFactory builds. */
    constructor(application: MyOperationApplication) : this(
        application, FieldsRepository(application),
        FilterRepository(application.database.operationDao(), IotManager.dispatcherProvider), IotManager.dispatcherProvider
    )

    override fun createFilterModel() = TabType.GLOBAL_TAGS_FIELDS

    val fieldsSection = ClientFilter(application)
    val selectedSection = FarmFilter(application)
    val searchQuery = MutableStateFlow("")
    val filterComparator = FilterDisplayComparator()
    /**
     * Starts empty and is replaced only when the background load finishes, so selectedCount
     * returns 0 until then.
     */
    val selectedFieldIds = MutableStateFlow<List<String>>(listOf())
    val fieldsFilterState = MutableStateFlow<List<String>>(listOf())

    fun selectedCount(): Int = selectedFieldIds.value.size

    init {
        viewModelScope.launch(dispatcherProvider.io()) {
            FarmFiltersUpdateJob(this@GlobalTagsFieldsViewModel).updateAvailableFarmFilters()
        }
        viewModelScope.launch(dispatcherProvider.io()) {
            ClientFiltersUpdateJob(this@GlobalTagsFieldsViewModel).updateAvailableClientFilters()
        }

        viewModelScope.launch(dispatcherProvider.io()) {
            val collectedFilters =
                filterRepository.getFilters("appWide", "fieldIdFilter")

            // Each stored filter's filterKey becomes one selected field id, in the order the
            // repository returns them.
            selectedFieldIds.value =
                collectedFilters.map { it.filterKey }
        }

        // Unlike the loads above, this runs synchronously during construction.
        updateFilters(
            listOf(
                fieldsSection.genericListFilter, selectedSection.genericListFilter
            )
        )
    }

    fun selectedOrgId(): Flow<String> {
        // Nulls are dropped and repeated ids in a row are suppressed, so collectors see each
        // change of organisation id once.
        return application.selectedOrgLiveData.asFlow().filterNotNull().map { it.id }.distinctUntilChanged()
    }
}
