/*
 * Builds the field list for the selected organization by combining its fields with its field
 * operations, narrowing the result by search text, and exposing it as list items. Each flow is
 * lazy and is first built on demand; fieldListFlow is shared with a replay of one, so the list,
 * the six filter collectors and the excluded-count job all reuse one combination. setupSources
 * runs once: it creates the filters, launches the collectors that fill each filter's choices, and
 * posts into excludedCount how many fields are left out, which then drives hasFilteredItems,
 * showEmptyState and hiddenCount. Changing loadingFlag through setLoading restarts the fields
 * query for the current organization.
 */
package fieldlist

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.dispatch4.ListItem
import app.dispatch4.TabType
import app.dispatch4.ThrottledListViewModel
import app.dispatch4.ValueBox
import app.fieldlist.filter.ClientFilter
import app.fieldlist.filter.CropFilter
import app.fieldlist.filter.FarmFilter
import app.fieldlist.filter.ProductFilter
import app.fieldlist.filter.VarietyFilter
import app.fieldlist.filter.WorkStatusFilter
import app.filter5.GenericListFilter
import app.filter5.BaseGenericListFilter
import app.repository.FieldOperationRepository
import app.repository.FieldsRepository as FieldRepository
import app.repository.SettingsRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldListObject
import com.wellatec.myoperations.generic_list.filter.Filter
import com.wellatec.myoperations.utility.DispatcherSource
import com.wellatec.myoperations.utility.DefaultDispatchers
import app.managers.IotManager
import app.repository.settingsDataStore
import app.map.UnitLabels
import fieldlistsort.FieldListSort
import fieldlistsort.SortPreferenceStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/**
 * The lazy properties below refer to properties declared after them, so none of them may be read
 * before construction finishes.
 */
open class FieldListViewModel(
    application: Application,
    val fieldsRepository: FieldRepository,
    val fieldOperationsRepository: FieldOperationRepository,
    private val settingsRepository: SettingsRepository,
    fieldListSortUtil: SortPreferenceStore,
    val filterConstructor: FieldOpsMerger,
    val dispatcherProvider: DispatcherSource
) : ThrottledListViewModel<FieldListObject>(application) {

    // For MyOperationViewModelFactory, which passes only the application
    constructor(app: MyOperationApplication) : this(
        app,
        FieldRepository(app),
        IotManager.fieldOperationsRepository,
        SettingsRepository(app.settingsDataStore),
        SortPreferenceStore(app.userLocationUtility),
        FieldOpsMerger(app, UnitLabels()),
        DefaultDispatchers()
    )

    /**
     * Assigned in createFilters and used as the title of the farm filter.
     */
    var otherCropLabel: String? = null
    /**
     * Assigned in createFilters and used as the title of the client filter.
     */
    var otherFieldLabel: String? = null
    /**
     * Guard for setupSources; it is set before any setup work, so every later call returns at
     * once.
     */
    var notified: kotlin.Boolean = false
    var persistFilters: kotlin.Boolean = false
    var autoLoad: kotlin.Boolean = true
    var selectionEnabled: kotlin.Boolean = true
    /**
     * Read only by isThrottleEnabled, and it only has an effect together with the last-operation
     * sort.
     */
    var throttleEnabled: kotlin.Boolean = true
    var mapMode: kotlin.Boolean = false
    @JvmField var isVisible: kotlin.Boolean = false

    /**
     * Hands the sort preference store and a grouping adapter to the base list.
     */
    init {
        stateProvider = fieldListSortUtil
        groupingHelper = FieldListGroupAdapter(application)
    }

    /**
     * Starts as true, and its value is ignored downstream because it only acts as a trigger; a
     * MutableStateFlow skips equal values, so calling setLoading(true) twice in a row restarts the
     * fields query only once.
     */
    private val loadingFlag = MutableStateFlow(value = true)

    //
    // Combines the fields with the field operations and shares the result
    // while it has subscribers.
    //
    private val fieldListFlow: Lazy<Flow<List<FieldListObject>>> = lazy {
        // combine emits nothing until both the fields and the operations have emitted once, and
        // conflate drops operation lists that arrive while a mapping is still running.
        // WhileSubscribed(0, MAX_VALUE) stops the upstream as soon as the last subscriber leaves
        // but keeps the replayed list, so a returning subscriber sees the last list at once while
        // the upstream restarts.
        val changeTrigger = orgChangeFlow.value
        val source = orgFlow.value
        combine(changeTrigger, source.conflate()) { fields, operations ->
            mapObservableFields(fields, operations)
        }.flowOn(dispatcherProvider.defaultDispatcher())
            .shareIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(stopTimeoutMillis = 0L, replayExpirationMillis = Long.MAX_VALUE), replay = 1
            )
    }

    //
    // Field operations of the currently selected organization.
    //
    private val orgFlow = lazy {
        // flatMapLatest cancels the operations load for the previous organization when another is
        // selected; unlike orgChangeFlow, this flow does not filter out a null organization, so
        // emitLiteFieldOps receives it too.
        val myOperationApplication = getApplication<MyOperationApplication>()
        myOperationApplication
            .selectedOrgLiveData
            .asFlow()
            .distinctUntilChanged()
            .flatMapLatest { org -> flow { emitLiteFieldOps(org, this@FieldListViewModel) } }
            .flowOn(dispatcherProvider.defaultDispatcher())
    }

    //
    // Fields of the selected organization, reloaded when the organization
    // or the loading flag changes.
    //
    private val orgChangeFlow = lazy {
        val myOperationApplication = getApplication<MyOperationApplication>()
        val selectedOrg = myOperationApplication
            .selectedOrgLiveData
            .asFlow()
            .filter { it != null }
            .distinctUntilChanged()
        // The loading flag's value is discarded: each change re-emits the current organization so
        // that flatMapLatest cancels the old fields query and starts observeFieldsWithLastWork
        // again.
        combine(selectedOrg, loadingFlag) { org, _ -> org }
            .flatMapLatest { org -> fieldsRepository.observeFieldsWithLastWork(org.id) }
    }

    private val filteredFieldsFlow = lazy {
        // Gathers every filter's current selection into one list so that a change to any one of
        // them re-runs the block below.
        val filterSelections = combine(filters.map { it.selectedFiltersLiveData.asFlow() }) { it.toList() }
        // Only the search text is applied here, and the selections and header state are combined
        // only as triggers. A null or blank query keeps every field, and the query "north" keeps a
        // field named "North 40" because matching ignores case. Nothing is emitted until each of
        // these sources has produced a value.
        combine(
            getFieldList(),
            filterSelections,
            searchText.asFlow(),
            headerState.asFlow()
        ) { fields, _, query, _ ->
            fields.filter { item ->
                query.isNullOrBlank() || getSearchableStrings(item).any { it.contains(query, ignoreCase = true) }
            }
        }.flowOn(dispatcherProvider.defaultDispatcher())
    }

    /**
     * Each call returns a new LiveData over the same flow.
     */
    override fun getListItems(): LiveData<List<ListItem>> = visibleItemsFlow.value.asLiveData()

    /**
     * Each call builds a new LiveData, so callers should keep the one they get.
     */
    final override fun getLoadingState(): LiveData<kotlin.Boolean> = createLoadingSource()

    private val visibleItemsFlow = lazy {
        // conflate lets a slow consumer skip intermediate filtered lists and receive only the
        // latest one.
        getFilteredFields().conflate()
            .map { fields -> fields.map { ValueBox(it) } }
            .flowOn(dispatcherProvider.defaultDispatcher())
    }

    //
    // Cache of crop names used for the search terms.
    //
    private val cropNameCache = ConcurrentHashMap<String, String>()

    final override fun setupSources() {
        if (notified) return
        notified = true
        // The base list reads sourceItems (applyLoadedItems); the fields themselves come through the flows below.
        sourceItems = createSourceItems()

        // The order of the returned filters decides the order of sources and of the list passed to
        // updateFilters.
        val built = createFilters()
        sources.addAll(built)

        updateFilters(built.map { it.genericListFilter })

        //
        // Posts how many fields the filtered list leaves out.
        //
        viewModelScope.launch(dispatcherProvider.io()) {
            // With 40 fields for the organization and 32 left after filtering, 8 is posted.
            // distinctUntilChanged posts only when the count changes.
            combine(getFilteredFields(), orgChangeFlow.value) { filteredFields, allFields ->
                allFields.size - filteredFields.size
            }.flowOn(dispatcherProvider.io())
                .distinctUntilChanged()
                .collect(ReadyCountCollector(this@FieldListViewModel))
        }

        // Callbacks added through addSource run on the main thread, so the value can be set
        // directly here.
        hasFilteredItems.addSource(excludedCount) { count ->
            hasFilteredItems.value = (count > 0)
        }

        // Mirrors hasFilteredItems, so the empty state is shown whenever at least one field is
        // excluded.
        showEmptyState.addSource(hasFilteredItems) { hasExcluded ->
            showEmptyState.postValue(hasExcluded)
        }

        hiddenCount.addSource(excludedCount) { count ->
            hiddenCount.postValue(count)
        }
    }
    /**
     * Returns the field's name, client name, farm name and the crop of its last operation, and
     * drops whichever of them are null.
     */
    final override fun getSearchableStrings(item: FieldListObject): List<String> {
        val field = item.field
        val rawCrop = item.lastFieldOperationCropName()
        // Each crop name is mapped to itself, so equal names share the first instance that was
        // stored.
        val cropName = rawCrop?.let { cached ->
            cropNameCache.computeIfAbsent(cached) { cached }
        }
        return listOfNotNull(
            field?.name,
            field?.clientName,
            field?.farmName,
            cropName
        )
    }

    /**
     * Items with no field or no server id all share the same fallback key.
     */
    final override fun keyOf(item: FieldListObject): String {
        return item.field?.serverId ?: ""
    }

    fun getFilteredFields(): Flow<List<FieldListObject>> = filteredFieldsFlow.value

    final override fun createFilterModel(): TabType = TabType.FIELDS
    /**
     * Throttling applies only when sorting by last operation timestamp and throttleEnabled is set. With no sorter it is off.
     */
    final override fun isThrottleEnabled(): kotlin.Boolean = throttleEnabled && headerState.value?.getDefaultOption() == FieldListSort.FieldSortOption.LAST_OPERATION_TIMESTAMP

    /**
     * Every caller collects the same shared flow, so only one upstream combination runs while
     * there are subscribers.
     */
    fun getFieldList(): Flow<List<FieldListObject>> = fieldListFlow.value

    /**
     * The unfiltered fields for the map, which applies the list's filters itself.
     */
    fun getFieldsFlow(): Flow<List<FieldListObject>> = getFieldList()

    /**
     * The fields follow the database through this list's own flows, so a refresh only sets them up (once).
     */
    fun refresh() = setupSources()

    /**
     * Restarts the fields query only when the value differs from the current one.
     */
    fun setLoading(loading: kotlin.Boolean) {
        loadingFlag.value = loading
    }

    /**
     * The setting defaults to true, so unless it is turned off the loading state is false; when it
     * is false, loading reads true.
     */
    final override fun createLoadingSource(): LiveData<kotlin.Boolean> {
        return InvertedBooleanFlow(
            settingsRepository.observeBooleanSetting("FIELD_BOUNDARIES_MAP_LAYER_ENABLED_MAP_TAB", true)
        ).asLiveData()
    }

    /**
     * Returns a LiveData that holds no value and is never set in this class.
     */
    final override fun createSourceItems(): LiveData<List<FieldListObject>> = MutableLiveData()

    /**
     * Builds the six filters, then launches one coroutine per filter that keeps the filter's
     * choices in step with the shared field list.
     */
    final override fun createFilters(): List<BaseGenericListFilter<FieldListObject>> {
        val app = getApplication<Application>()
        otherFieldLabel = app.getString(R.string.OTHER)
        otherCropLabel = app.getString(R.string.OTHER)
        val workStatusFilter = WorkStatusFilter(application = app, multiSelect = busy)
        val cropFilter = CropFilter(application = app, multiSelect = busy)
        val varietyFilter = VarietyFilter(application = app, multiSelect = busy)
        val productFilter = ProductFilter(application = app, multiSelect = busy)
        // Both labels were assigned just above, so the !! operators find non-null values.
        val fieldClientFilter = ClientFilter(application = app, title = otherFieldLabel!!, singleSelect = busy)
        val farmFilter = FarmFilter(application = app, title = otherCropLabel!!, singleSelect = busy)

        // Each filter's GenericListFilter is captured up front so that its collector can replace
        // its choices.
        val dc1 = cropFilter.genericListFilter
        val dc2 = varietyFilter.genericListFilter
        val dc3 = productFilter.genericListFilter
        val dc4 = fieldClientFilter.genericListFilter
        val dc5 = farmFilter.genericListFilter
        val dc6 = workStatusFilter.genericListFilter
        // Items without a field are dropped before the choices are derived. Each emission replaces
        // the filter's whole choice list, and these coroutines run until viewModelScope is
        // cancelled.
        viewModelScope.launch(dispatcherProvider.defaultDispatcher()) {
            getFieldList().map { fields -> fields.filter { it.field != null } }
                .flowOn(dispatcherProvider.defaultDispatcher())
                .let { CropFilterFlow(it, this@FieldListViewModel) }.collect(FilterOneCollector(dc1))
        }
        viewModelScope.launch(dispatcherProvider.defaultDispatcher()) {
            getFieldList().map { fields -> fields.filter { it.field != null } }
                .flowOn(dispatcherProvider.defaultDispatcher())
                .let { VarietyFilterFlow(it, this@FieldListViewModel) }.collect(FilterTwoCollector(dc2))
        }
        viewModelScope.launch(dispatcherProvider.defaultDispatcher()) {
            // Unlike the other filters, product choices are derived from all operations of every
            // season, flattened into one list.
            getFieldList().map { fields -> fields.filter { it.field != null }.flatMap { it.fieldOpsBySeason.values.flatten() } }
                .flowOn(dispatcherProvider.defaultDispatcher())
                .let { ProductFilterFlow(it, this@FieldListViewModel) }.collect(FilterThreeCollector(dc3))
        }
        viewModelScope.launch(dispatcherProvider.defaultDispatcher()) {
            getFieldList().map { fields -> fields.filter { it.field != null } }
                .flowOn(dispatcherProvider.defaultDispatcher())
                .let { ClientNameFlow(it, this@FieldListViewModel) }.collect(FilterFourCollector(dc4))
        }
        viewModelScope.launch(dispatcherProvider.defaultDispatcher()) {
            getFieldList().map { fields -> fields.filter { it.field != null } }
                .flowOn(dispatcherProvider.defaultDispatcher())
                .let { FarmNameFilterFlow(it, this@FieldListViewModel) }.collect(FilterFiveCollector(dc5))
        }
        viewModelScope.launch(dispatcherProvider.defaultDispatcher()) {
            getFieldList().map { fields -> fields.filter { it.field != null } }
                .flowOn(dispatcherProvider.defaultDispatcher())
                .let { StatusFilterFlow(it, this@FieldListViewModel) }.collect(FilterSixCollector(dc6))
        }
        // Work status comes first here even though its collector is launched last; only this order
        // reaches sources.
        return listOf(
            workStatusFilter,
            cropFilter,
            varietyFilter,
            productFilter,
            fieldClientFilter,
            farmFilter,
        )
    }

    /**
     * Inverts a Flow<Boolean> by negating the values.
     */
    private class InvertedBooleanFlow(private val upstream: Flow<kotlin.Boolean>) : Flow<kotlin.Boolean> {
        /**
         * Each collect starts a fresh collection of the upstream and negates every value it passes
         * on.
         */
        override suspend fun collect(collector: FlowCollector<kotlin.Boolean>) {
            upstream.collect(InvertedBooleanCollector(collector))
        }

        private class InvertedBooleanCollector(private val downstream: FlowCollector<kotlin.Boolean>) : FlowCollector<kotlin.Boolean> {
            /**
             * A true setting is passed on as false, and a false one as true.
             */
            override suspend fun emit(value: kotlin.Boolean) {
                downstream.emit(!value)
            }
        }
    }

    /**
     * This and the five collectors below are identical: each assigns the emitted list to its
     * filter's filters, replacing the previous choices.
     */
    private class FilterOneCollector(
        private val dc: GenericListFilter
    ) : FlowCollector<List<Filter>> {
        override suspend fun emit(value: List<Filter>) { dc.filters = value }
    }

    private class FilterTwoCollector(
        private val dc: GenericListFilter
    ) : FlowCollector<List<Filter>> {
        override suspend fun emit(value: List<Filter>) { dc.filters = value }
    }

    private class FilterThreeCollector(
        private val dc: GenericListFilter
    ) : FlowCollector<List<Filter>> {
        override suspend fun emit(value: List<Filter>) { dc.filters = value }
    }

    private class FilterFourCollector(
        private val dc: GenericListFilter
    ) : FlowCollector<List<Filter>> {
        override suspend fun emit(value: List<Filter>) { dc.filters = value }
    }

    private class FilterFiveCollector(
        private val dc: GenericListFilter
    ) : FlowCollector<List<Filter>> {
        override suspend fun emit(value: List<Filter>) { dc.filters = value }
    }

    private class FilterSixCollector(
        private val dc: GenericListFilter
    ) : FlowCollector<List<Filter>> {
        override suspend fun emit(value: List<Filter>) { dc.filters = value }
    }

    /**
     * postValue is used because this collector runs on the io dispatcher; if several counts are
     * posted before the main thread runs, only the last one is delivered.
     */
    private class ReadyCountCollector(
        private val viewModel: FieldListViewModel
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) = viewModel.excludedCount.postValue(value)
    }

}
