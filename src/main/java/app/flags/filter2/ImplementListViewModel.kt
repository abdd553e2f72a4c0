/*
 * Builds the implement list for the current organization from two org-keyed sources merged into
 * items, and tracks selection as a set of organizationId values. accept adds or removes an id and
 * reposts the set. selectedItems recomputes whenever either the set or items changes.
 */
package app.flags.filter2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.switchMap
import app.callback3.ValueCallback
import app.dispatch4.ListViewModel
import app.dispatch4.TabType
import app.filter5.BaseGenericListFilter
import app.listsort.ImplementListSortSetting
import app.model.MachineInfo
import app.repository.ImplementRepository
import app.repository.MachinesRepository
import com.wellatec.myoperations.MyOperationApplication
import viewcallbacks.OrgMapper

class ImplementListViewModel(
    app: MyOperationApplication,  val implementRepository: ImplementRepository,   val machinesRepository: MachinesRepository
) : ListViewModel<MachineInfo>(app), ValueCallback<Any?> {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(app: MyOperationApplication) : this(app, ImplementRepository(app), MachinesRepository.get(app))


    val items: MediatorLiveData<List<MachineInfo>>

    /**
     * Insertion-ordered, and ids are unique, so selecting the same implement twice keeps one
     * entry. The live data below wraps this same instance, so its observers see every later change
     * to the set.
     */
    val selectedNames = LinkedHashSet<String>()

    val selectedNamesLiveData: MutableLiveData<Set<String>>
            = MutableLiveData(selectedNames)
    val selectedItems: MediatorLiveData<List<MachineInfo>>

     override fun createFilters(): List<BaseGenericListFilter<MachineInfo>> {
        val list = listOf<BaseGenericListFilter<MachineInfo>>()

        return list
    }

     override fun createSourceItems(): LiveData<List<MachineInfo>> {
        return items
    }

    init {
        val app = getApplication<MyOperationApplication>()

        val currentOrgLiveData1 = app.currentOrgLiveData

        val apiSourceFunction = ResultMapper(this, 0)

        // switchMap moves to the new org's source on each org change and drops the old one.
        val apiSource = currentOrgLiveData1.switchMap { apiSourceFunction.apply(it) as LiveData<List<MachineInfo>> }

        val appi: MyOperationApplication = getApplication<MyOperationApplication>()

        val liveWebSwitchFunction = OrgMapper<MachineInfo>(this, 1)

        val liveWebSource = appi.currentOrgLiveData.switchMap(liveWebSwitchFunction)

        items = MediatorLiveData()

        // Starts as an empty list, so observers get a non-null value before either source emits.
        items.setValue(ArrayList())

        items.addSource(apiSource, Observer(AppendListObserver(items)))
       items.addSource(liveWebSource, Observer(ImplementMergeObserver(items, this)))

      selectedItems = MediatorLiveData()

        selectedItems.addSource(
            selectedNamesLiveData,
            Observer(SelectedImplementsFilter(this))
        )

        selectedItems.addSource(items, Observer(SelectedImplementsFilterTwo(this)))

        stateProvider = ImplementListSortSetting()

    }


    override fun createFilterModel(): TabType {
        return TabType.IMPLEMENTS
    }

    /**
     * Selection callback: true adds the item's organizationId and false removes it; removing an
     * absent id changes nothing. A null or non-MachineInfo item throws on the cast.
     */
    override fun accept(param1: Any?, param2: Boolean) {

        val item = param1 as MachineInfo

        val names = selectedNames

        if (param2) {
            names.add(item.organizationId)
        } else {
            names.remove(item.organizationId)
        }

        // postValue hands the update to the main thread, so this also works when called from
        // another thread; several posts made before delivery reach observers as one.
        selectedNamesLiveData.postValue(names)

    }


    override fun getSearchableStrings(param: MachineInfo?): List<String> {
        val item = param as MachineInfo?

        val strings = mutableListOf<String>()

        if (item != null) {
            strings.add(item.name)
        }

        return strings
    }

}
