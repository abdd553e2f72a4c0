/*
 * Holds an organization list for selection. loadOrganizations marks the app's current org as
 * selected, keeps only orgs whose isMember equals memberFilter, and publishes them as the source
 * list. The inherited ListViewModel reads that list through createSourceItems, searches each org's
 * name and id, and uses the sort preference store as its state provider. No filters are defined,
 * and items pass through unchanged.
 */
package app.orgselection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.dispatch4.ListViewModel
import app.dispatch4.TabType
import app.filter5.BaseGenericListFilter
import app.orglistsort.OrgListSortPreferenceStore
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.data.local.entity.OrgEntity

open class OrgListViewModel(
    application: MyOperationApplication,
    orgListSortUtil: OrgListSortPreferenceStore,
    private val memberFilter: Boolean
) : ListViewModel<OrgEntity>(application) {

    /** The form MyOperationViewModelFactory builds: the member organizations. */
    constructor(application: MyOperationApplication) : this(application, OrgListSortPreferenceStore(), true)

    /**
     * Whether an org is selected; ConfirmEnabledObserver follows it.
     */
    @JvmField
    val orgSelected = MutableLiveData<Boolean>()

    var selectedOrg: OrgEntity? = null
        set(value) {
            field = value
            // Every assignment updates orgSelected, so setting null reports false.
            orgSelected.value = value != null
        }

    @JvmField
    val filteredOrganizations = MutableLiveData<List<OrgEntity>>()

    val isEmpty = MutableLiveData<Boolean>()

    init {
        stateProvider = orgListSortUtil
    }

    override fun createFilterModel(): TabType { return TabType.ORGANIZATIONS }

    fun loadOrganizations(allOrganizations: List<OrgEntity>) {
        // If several orgs share the current org's id, the last one wins; selectedOrg is left
        // unchanged when none matches or there is no current org.
        getApplication<MyOperationApplication>().currentOrg?.let { selectOrg ->
            allOrganizations.forEach { org ->
                if (org.id == selectOrg.id) {
                    selectedOrg = org
                }
            }
        }
        val orgs = mutableListOf<OrgEntity>()
        allOrganizations.forEach { org ->
            if (org.isMember == memberFilter) {
                orgs.add(org)
            }
        }
        // postValue delivers the filtered list later on the main thread, but isEmpty is set at
        // once from the unfiltered input. It stays false when orgs exist but none match the
        // filter.
        filteredOrganizations.postValue(orgs)
        isEmpty.value = allOrganizations.isEmpty()
        setupSources()
    }

    override fun transformItems(items: List<OrgEntity>): List<OrgEntity> { return items }

    override fun getSearchableStrings(element: OrgEntity?): List<String?> {
        val org = element as OrgEntity?
        return arrayListOf<String?>().apply {
            org?.let {
                add(it.name)
                add(it.id)
            }
        }
    }

    override fun createFilters() = listOf<BaseGenericListFilter<OrgEntity>>()

    override fun createSourceItems(): LiveData<List<OrgEntity>> { return filteredOrganizations }

    /**
     * Sorts and filters the loaded orgs again.
     */
    fun refresh() {
        applyLoadedItems()
        refreshSearch()
    }
}
