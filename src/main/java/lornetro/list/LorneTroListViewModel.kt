/*
 * Supplies the tank mix list screen. filteredTankMixes follows the current organisation: each new
 * org id switches to that org's DAO query, null entries are dropped, and mixes whose orgUniqueId
 * is in selectedProductIds are removed. lorneTroTypes derives the distinct materialClassification
 * values from that list and feeds the type filter options set up in getExtraItem. isLoading2
 * merges sync status and list emptiness into one flag.
 */
package lornetro.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.dispatch4.ListViewModel
import app.dispatch4.TabType
import app.filter5.BaseGenericListFilter
import app.filter5.GenericListFilter
import app.creatework.LastSelectedItemStore
import app.model.LorneTroWithChemicals
import app.repository.LorneTroRepository
import app.sync.SyncStatus
import app.tankmixsort.LorneTroSortSetting
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.generic_list.filter.Filter

/**
 * ViewModel for the tank mix list screen
 */
class LorneTroListViewModel internal constructor(
    application: MyOperationApplication,
    val lorneTroRepository: LorneTroRepository,
    lorneTroListSortUtil: LorneTroSortSetting
) : ListViewModel<LorneTroWithChemicals>(application) {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(application, LorneTroRepository(application, kotlinx.coroutines.Dispatchers.IO), LorneTroSortSetting())

    val lastSelectedStore = LastSelectedItemStore

    /**
     * The tank mix that should initially be selected.
     */
    val initialSelection = MutableLiveData<String>()
    val filteredTankMixes = MediatorLiveData<List<LorneTroWithChemicals>>()
    /**
     * Example: classifications "A", "B", "A" give ["A", "B"]; a null list gives an empty one.
     */
    val lorneTroTypes =
        filteredTankMixes.switchMap { m ->
            MutableLiveData(m?.map { tm ->
                tm.lorneTro.materialClassification
            }?.distinct().orEmpty())
        }
    lateinit var lorneTroTypeFilter: GenericListFilter
    var selectedProductIds = listOf<String>()
    /**
     * Holds whichever source emitted last, so a finished sync can set it true and a later empty
     * list sets it back to false.
     */
    val isLoading2 = MediatorLiveData<Boolean>()


    init {
        val updateBoxes2Func: (List<LorneTroWithChemicals?>?) -> List<LorneTroWithChemicals> = {
            it.orEmpty().filterNotNull()
        }
        // Hides the tank mixes that were already picked
        val updateBoxes2Func2: (List<LorneTroWithChemicals>) -> Unit = {
            var result = it
            if (selectedProductIds.isNotEmpty()) {
                // selectedProductIds is read at emission time, so a change to it only shows after
                // the next emission.
                result = result.filter { selectedProductIds.contains(it.lorneTro.orgUniqueId).not() }
            }
            filteredTankMixes.value = result
        }

        // distinctUntilChanged keeps a repeated emission of the same org from restarting the DAO
        // query.
        val lorneTroListLiveData = application.currentOrgLiveData.distinctUntilChanged().switchMap { org -> lorneTroRepository.lorneTroDao.findWork(org.id) }.map(updateBoxes2Func)


        filteredTankMixes.addSource(lorneTroListLiveData, updateBoxes2Func2)
        // Sorting state comes from the LorneTroSortSetting passed in.
        stateProvider = lorneTroListSortUtil
        isLoading2.addSource(lorneTroRepository.syncStatus) {
            isLoading2.value = it == SyncStatus.SYNC_SUCCESS || it == SyncStatus.SYNC_FAILURE
        }
        isLoading2.addSource(filteredTankMixes) {
            // A null list gives a null value here.
            isLoading2.value = it?.isNotEmpty()
        }

    }

    override fun createSourceItems(): LiveData<List<LorneTroWithChemicals>> {
        return filteredTankMixes
    }

    override fun createFilterModel(): TabType {
        return TabType.TANK_MIXES
    }

    /**
     * There are no built-in filters; the type filter comes from getExtraItem instead.
     */
    override fun createFilters(): List<BaseGenericListFilter<LorneTroWithChemicals>> {
        return emptyList()
    }

    /**
     * Example: a mix "Mix 1" with carrier "Water" and chemicals "A" and "B" is searchable by ["Mix
     * 1", "Water", "A", "B"].
     */
    override fun getSearchableStrings(item: LorneTroWithChemicals?): List<String?> {
        return buildList {
            item?.lorneTro?.let {
                add(it.name)
            }
            item?.carrier?.let {
                add(it.name)
            }
            item?.components?.let {
                if (it.isNotEmpty()) {
                    it.forEach {
                        add(it.chemical.name)
                    }
                }
            }
        }
    }

    /**
     * Call at most once. A second call would add lorneTroTypes to filteredItems again with a new
     * observer, and MediatorLiveData rejects that with IllegalArgumentException.
     */
    override fun getExtraItem(): BaseGenericListFilter<LorneTroWithChemicals>? {
        val typeFilter = LorneTroTypeFilter(getApplication())
        // Reading the lateinit lorneTroTypeFilter before this assignment throws.
        lorneTroTypeFilter = typeFilter.genericListFilter
        filteredItems.addSource(lorneTroTypes) {
            // Each change of the type list replaces the filter's options with one Filter per type,
            // with the type passed as both of its first two arguments.
            lorneTroTypeFilter.filters = it.map { type -> Filter(type, type, "", null, null) }
        }
        return typeFilter
    }
}
