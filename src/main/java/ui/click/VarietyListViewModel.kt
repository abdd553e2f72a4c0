/*
 * Supplies the variety list: the current organization's varieties, narrowed to one crop when a
 * crop name is selected. The organization and the crop name feed one parameter pair, which
 * switchMap turns into a repository query and then into the filtered list. The distinct crop names
 * of that list become the crop-name filter options. Empty-state visibility combines the repository
 * sync status with whether that list has items.
 */
package ui.click

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.dispatch4.ListViewModel
import app.dispatch4.TabType
import app.filter5.BaseGenericListFilter
import app.model.VarietyEntity
import app.repository.VarietyViewModel
import app.sync.SyncStatus
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.generic_list.filter.Filter

class VarietyListViewModel(
    application: Application,
    varietySortUtil: VarietySortUtil,
    val varietyRepository: VarietyViewModel
) : ListViewModel<VarietyEntity>(application) {

    /** The form MyOperationViewModelFactory builds. */
    constructor(application: Application) : this(
        application, VarietySortUtil(), (application as MyOperationApplication).varietyRepository
    )

    val orgLiveData : LiveData<OrgEntity>
    val selectedCropName = MutableLiveData<String?>()
    val filteredVarieties : LiveData<List<VarietyEntity>>
    /**
     * Live data containing available crop names
     **/
    val cropNames : LiveData<List<String>>

    val isEmptyStateVisible: LiveData<Boolean>

    /**
     * Set by the fragment when it builds the view model; rows whose serverId matches show as
     * selected.
     */
    var selectedVarietyId: String? = null

    /**
     * Assigned in getExtraItem; reading it earlier throws.
     */
    lateinit var cropNameFilter: CropNameFilter

    val otherLabel = application.getString(R.string.OTHER)

    override fun createSourceItems(): LiveData<List<VarietyEntity>> {
        return filteredVarieties
    }

    override fun getSearchableStrings(o: VarietyEntity?): List<String> {
        val strings = ArrayList<String>()
        o?.name?.let { strings.add(it) }
        o?.companyName?.let { strings.add(it) }
        return strings
    }

    override fun createFilterModel() = TabType.VARIETIES

    /**
     * Builds the crop-name filter and, each time the crop names change, replaces its options with
     * one Filter per name.
     */
    override fun getExtraItem(): BaseGenericListFilter<VarietyEntity> {
        val filter = VarietyListFilter(getApplication(), otherLabel)
        cropNameFilter = filter.genericListFilter as CropNameFilter
        filteredItems.addSource(cropNames) { namesList ->
            val filterEntities = namesList.map {
                Filter(getApplication(), it)
            }
            cropNameFilter.filters = filterEntities
        }
        return filter
    }

    override fun createFilters() = emptyList<BaseGenericListFilter<VarietyEntity>>()

    init {
        // The sort controller supplies the name-only sort options.
        stateProvider = varietySortUtil

        orgLiveData = getApplication<MyOperationApplication>().currentOrgLiveData.distinctUntilChanged()

        // When either source emits, the pair is rebuilt with the latest value of the other, so a
        // change to the organization or the crop name re-runs the query.
        val filterParamsLiveData = MediatorLiveData<Pair<OrgEntity?, String?>>().apply {
            addSource(orgLiveData) {
                value = Pair(it, selectedCropName.value)
            }
            addSource(selectedCropName) {
                value = Pair(orgLiveData.value, it)
            }
        }

        // Example: a selected crop "Corn" keeps only varieties whose cropName is exactly "Corn"; a
        // null crop name keeps all varieties; a null repository result becomes an empty list.
        filteredVarieties = filterParamsLiveData.switchMap { pair ->
            varietyRepository.getVarietiesLiveData(pair.first?.id, null).map { varieties ->
                var filteredVarieties = listOf<VarietyEntity>()
                pair.second?.let {
                    filteredVarieties = varieties?.filter { variety ->
                        variety.cropName == pair.second
                    } ?: listOf()
                } ?: run {
                    filteredVarieties = varieties ?: listOf()
                }
                filteredVarieties
            }
        }

        // Example: crop names ["wheat", null, "Corn", "wheat"] become ["Corn", "wheat"]: nulls are
        // dropped, duplicates removed, and the rest sorted case-insensitively.
        cropNames = filteredVarieties.map { list ->
            list?.mapNotNull { it.cropName }
                ?.distinct()
                ?.sortedBy { it.lowercase() } ?: emptyList()
        }

        groupingHelper = VarietyGroupingHelper(application)

        // The source that emits last sets the value. It is true after a sync that succeeded or
        // failed, or when the list has items. It is false for an empty list or any other sync
        // state.
        isEmptyStateVisible = MediatorLiveData<Boolean>().apply {
            addSource(varietyRepository.syncStatus) {
                value = (it == SyncStatus.SYNC_SUCCESS ||
                        it == SyncStatus.SYNC_FAILURE)
            }
            addSource(filteredVarieties) { list ->
                value = list?.isNotEmpty()
            }
        }
    }
}
