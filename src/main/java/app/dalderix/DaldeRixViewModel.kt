/*
 * Supplies the chemical list: chemicals for the current organization and chemicals matching the
 * debounced search text are merged into one LiveData, with excluded server ids removed. That
 * LiveData is the base list's source and feeds a mapped copy. Together with the repository's sync
 * status, it also drives isSyncing. The grouping helper and the injected sort object are set
 * during construction.
 */
package app.dalderix

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.wellatec.myoperations.MyOperationApplication

import app.model.ChemicalEntity
import app.filter5.BaseGenericListFilter as ListFilter
import app.dispatch4.ListViewModel as GenericListViewModel
import app.dispatch4.TabType as ListType
import app.dispatch2.debounce
import app.chemical.FunctionMapper
import app.repository.ProductViewModel as ChemicalRepository
import dalderix.sort.ChemicalSortPreference as ChemicalListSortUtil
import app.sync.SyncStatus

import java.util.TreeMap

open class DaldeRixViewModel(
    application: Application,
    val chemicalRepository: ChemicalRepository,
    daldeRixSortUtil: ChemicalListSortUtil,
) : GenericListViewModel<ChemicalEntity>(
    application,
) {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(application, application.chemicalRepository, ChemicalListSortUtil())


    val searchQuery = MutableLiveData<String>()

    /**
     * Built during construction, so an override of buildChemicals runs before a subclass's own
     * properties are initialised.
     */
    val chemicals = buildChemicals()
    /**
     * Read only when a source emits, so changing it alone does not republish the list.
     */
    var excludedServerIds: List<String> = emptyList()

    open fun buildChemicals(): LiveData<List<ChemicalEntity>> {
        // switchMap drops the previous organization's query whenever the current organization
        // changes.
        val centralChemicals = getApplication<MyOperationApplication>().currentOrgLiveData.switchMap { org ->
            ChemicalRepository.getChemicals(chemicalRepository, org.id)
        }

        val searchedChemicals = debounce(searchText, viewModelScope).switchMap { query ->
            chemicalRepository.searchChemicals(query)
        }

        // Both callbacks share these, which hold the latest list from each source, so each
        // emission is recombined with the other side's last value; both start empty.
        var centralDaldeRix: List<ChemicalEntity> = mutableListOf()
        var searchedDaldeRix: List<ChemicalEntity> = mutableListOf()
        val chemicals = MediatorLiveData<List<ChemicalEntity>>()

        fun filterExcluded(list: List<ChemicalEntity>): List<ChemicalEntity> {
            if (excludedServerIds.isEmpty()) return list
            return list.filter { it.serverId !in excludedServerIds }
        }

        chemicals.addSource(centralChemicals) { centralCatalogList ->
            centralDaldeRix = centralCatalogList.toMutableList()
            // The lists are simply concatenated, so central [A,B] and searched [B,C] give
            // [A,B,B,C] before exclusion.
            val mergedList = centralDaldeRix + searchedDaldeRix
            chemicals.value = filterExcluded(mergedList)
        }

        chemicals.addSource(searchedChemicals) { searchedCatalogList ->
            searchedDaldeRix = searchedCatalogList.toMutableList()
            val mergedList = centralDaldeRix + searchedDaldeRix
            chemicals.value = filterExcluded(mergedList)
        }
        return chemicals
    }

    val filteredChemicals = chemicals.map(FunctionMapper(0)::apply)

    init {
        groupingHelper = ChemicalGroupingHelper(application)
        stateProvider = daldeRixSortUtil
    }

    val isSyncing = MediatorLiveData<Boolean?>().apply {
        this.addSource(chemicalRepository.syncStatus) {
            // True once the status is SYNC_SUCCESS or SYNC_FAILURE. The chemicals source also
            // writes this value (true for a non-empty list, false for an empty one, null for a
            // null list), so the latest emission from either source wins.
            value = it == SyncStatus.SYNC_SUCCESS || it == SyncStatus.SYNC_FAILURE
        }

        this.addSource(chemicals) {
            value = it?.isNotEmpty()
        }
    }

    override fun createSourceItems(): LiveData<List<ChemicalEntity>> {
        return chemicals
    }

    override fun createFilters(): List<ListFilter<ChemicalEntity>> {
        return emptyList()
    }

    override fun createFilterModel(): ListType {
        return ListType.CHEMICALS
    }

    override fun getSearchableStrings(item: ChemicalEntity?): List<String?> {
        val chemical = item as ChemicalEntity?
        return mutableListOf<String?>().apply {
            if (chemical != null) {
                add(chemical.name)
                add(chemical.companyName)
            }
        }
    }

    override fun hasMultipleGroups(map: TreeMap<Int, List<ChemicalEntity>>): Boolean {
        // True for any non-empty map, even one with a single group; false only when the map is
        // empty.
        return map.keys.size >= 1
    }
}
