/*
 * Supplies the guidance line list. Each searchQuery value switches to a new entity source via
 * ViewModelMapper. The mediator observer drops archived lines not in selectedIds, wraps the rest
 * in new ZalmeLorState objects and publishes them in filteredLines. filteredLines serves as both
 * the list source and guidanceLinesLiveData. accept keeps line ids in selectedLines and posts them
 * to selectedLinesLive, and refreshSelection copies them onto the listed states. getExtraItem
 * builds a type filter whose choices are rebuilt from displayItems, a mapping of the listed
 * states.
 */
package app.ui.actions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.callback3.ValueCallback
import app.dalderix.ViewModelMapper
import app.dispatch4.CallbackObserver
import app.dispatch4.ListViewModel
import app.dispatch4.TabType
import app.belroza.ResultMapper
import app.filter5.BaseGenericListFilter
import app.filter5.FilterDisplayComparator
import app.guidance.sort.GuidanceLineSorter
import app.listeners.FunctionObserver
import app.managers.IotManager
import app.model.FieldEntity2
import app.repository.GuidanceLineRepository
import app.viewmodel.mapping.ZalmeLorState
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.generic_list.filter.Filter
import com.wellatec.myoperations.utility.DispatcherSource

class GuidanceLineListViewModel(
    application: MyOperationApplication,
    val repository: GuidanceLineRepository,
    private val dispatcherProvider: DispatcherSource
) : ListViewModel<ZalmeLorState>(application), ValueCallback<ZalmeLorState> {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(
        application, application.guidanceLineRepository, IotManager.dispatcherProvider
    )

    /**
     * Every new value, null included, replaces the entity source with a fresh lookup for that
     * query.
     */
    val searchQuery = MutableLiveData<String?>()
    /**
     * Ids kept in the list even when archived. While null, no archived line is kept.
     */
    var selectedIds: List<String>? = null
    private val filteredLines =
        MediatorLiveData<List<ZalmeLorState>>()
    /**
     * Insertion-ordered line ids. selectedLinesLive receives this same set instance, not a copy.
     */
    val selectedLines: MutableSet<String> = LinkedHashSet()
    /** The listed guidance lines, under the name the plan's guidance page uses. */
    val guidanceLinesLiveData: LiveData<List<ZalmeLorState>> get() = filteredLines
    val selectedLinesLive: MediatorLiveData<Set<String>> =
        MediatorLiveData<Set<String>>()

    init {
            val lines = searchQuery.switchMap {
                ViewModelMapper(this, 1).apply(it) as LiveData<List<FieldEntity2>>
            }
            // Gives readers an empty, non-null list before the first query result arrives.
            filteredLines.setValue(emptyList())
            filteredLines.addSource(lines, CallbackObserver(4) { list: List<FieldEntity2> ->
                // Archived lines are hidden unless they are among the selected ids.
                val filtered = ArrayList<FieldEntity2>()
                for (entity in list) {
                    // Example: with selectedIds = [a], archived line a stays, archived line b is
                    // dropped and unarchived line c stays.
                    val inSelected = selectedIds?.contains(entity.id) == true
                    if (inSelected) {
                        filtered.add(entity)
                        continue
                    }
                    if (!entity.archived) {
                        filtered.add(entity)
                    }
                }
                // Each result builds new state objects, so flags set on earlier objects are not
                // carried over until refreshSelection runs again.
                val list2 = ArrayList<ZalmeLorState>(filtered.size)
                for (entity in filtered) {
                    val item = ZalmeLorState()
                    item.zalmeLor = entity
                    list2.add(item)
                }
                filteredLines.setValue(list2)
            })
            stateProvider = GuidanceLineSorter()
    }

    override fun getExtraItem(): BaseGenericListFilter<ZalmeLorState> {
        val filter = GuidanceLineFilter(this.getApplication())
        val listFilter = filter.genericListFilter
        // Null input clears the choices. Otherwise null entries are dropped and each string maps
        // through fromType, so ["CircleTrack", "x"] gives CircleTrack and ABLine, which are then
        // sorted by FilterDisplayComparator.
        val listener = FunctionObserver(4) { list: List<String?>? ->
            val filters = if (list != null) {
                val typeList: List<GuidanceLineType> = list.filterNotNull().map { GuidanceLineType.fromType(it) }
                typeList.map { type ->
                    Filter(type.type, getApplication<MyOperationApplication>().getString(type.label))
                }.sortedWith(
                    FilterDisplayComparator()
                )
            } else {
                emptyList<Filter>()
            }
            listFilter.filters = filters
        }
        filteredItems.addSource(displayItems, listener)
        return filter
    }

    /**
     * true adds the line id and false removes it. A null id is skipped on add and changes nothing
     * on remove. postValue delivers the set to observers later on the main thread.
     */
    override fun accept(item: ZalmeLorState, priority: Boolean) {
        if (priority) {
            val id = item.zalmeLor?.id
            if (id != null) {
                selectedLines.add(id)
            }
        } else {
            selectedLines.remove(item.zalmeLor?.id)
        }
        selectedLinesLive.postValue(selectedLines)
    }

    /**
     * Marks the listed lines whose id is in selectedLines as selected and publishes them again.
     */
    fun refreshSelection() {
        val lines = filteredLines.value ?: return
        // The states are changed in place, and the same list is set again so observers are
        // notified.
        lines.forEach { it.selected = selectedLines.contains(it.zalmeLor?.id) }
        filteredLines.value = lines
    }

    override fun createFilterModel(): TabType {
        return TabType.GUIDANCE_LINE
    }

    /**
     * Only the name is searchable; an item without one yields an empty list.
     */
    override fun getSearchableStrings(item: ZalmeLorState?): List<String?> {
        val list = mutableListOf<String?>()
        val name = item?.zalmeLor?.name
        if (name != null) {
            list.add(name)
        }
        return list
    }

    public override fun createFilters(): List<BaseGenericListFilter<ZalmeLorState>> {
        // Adds no filters here; the type filter comes from getExtraItem.
        return emptyList()
    }

    public override fun createSourceItems(): LiveData<List<ZalmeLorState>> {
        return filteredLines
    }

    var showSelectedOnly: Boolean = false
    private val displayItems: LiveData<List<String>> =
        filteredLines.map { ResultMapper(1).apply(it) as List<String> }
}
