/*
 * Builds the chemical list for the current organization: the org's chemicals from the repository,
 * followed by debounced search results. Both are merged in one MediatorLiveData that serves as the
 * list's source. Two shared refs keep the latest list from each side, so an update from either
 * side re-emits both in the same order. A second mediator, hasSelection, turns true once sync
 * finishes or the list is non-empty.
 */
package app.chemical

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.switchMap
import app.dalderix.ChemicalGroupingHelper
import androidx.lifecycle.viewModelScope
import app.dispatch2.debounce
import androidx.lifecycle.map
import app.dispatch4.ListViewModel
import app.dispatch4.TabType
import app.filter5.BaseGenericListFilter
import app.model.ChemicalEntity
import app.repository.ProductViewModel
import dalderix.sort.ChemicalSortPreference
import com.wellatec.myoperations.MyOperationApplication
import kotlin.jvm.internal.Ref
import java.util.TreeMap
import app.listeners.SwitchFunction

class DaldeRixViewModel(
    application: MyOperationApplication, chemicalRepository: ProductViewModel, daldeRixSortUtil: ChemicalSortPreference
) : ListViewModel<ChemicalEntity>(application) {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(application, application.chemicalRepository, ChemicalSortPreference())


    val repository: ProductViewModel = chemicalRepository

    val productSearchText: MutableLiveData<String> = MutableLiveData<String>()

    val products: MediatorLiveData<List<ChemicalEntity>>

    val filters2: List<ChemicalEntity> = emptyList()

    val hasSelection: MediatorLiveData<Boolean>

    val selectedProducts : MutableLiveData<List<ChemicalEntity>>

    override fun createFilters(): List<BaseGenericListFilter<ChemicalEntity>> {

        val products = listOf<BaseGenericListFilter<ChemicalEntity>>()

        return products
    }

    override fun createSourceItems(): LiveData<List<ChemicalEntity>> {
        return products
    }

    init {
        val app = getApplication<MyOperationApplication>()

        val currentOrgLiveData1 = app.currentOrgLiveData

        // switchMap drops the previous org's source when the org changes, so only the current
        // org's chemicals arrive.
        val apiSource = currentOrgLiveData1.switchMap { ProductViewModel.getChemicals(repository, it.id) }

        val liveSelectedStringRaw: MutableLiveData<String> = this.searchText

        val debouncedSelectedStrings = debounce(liveSelectedStringRaw, viewModelScope)

        // Each debounced query starts a new repository search and stops observing the previous
        // one.
        val liveSelectedStringResult = debouncedSelectedStrings.switchMap { query -> repository.searchChemicals(query) }

        // listA holds the latest server list and listB the latest search results. Both start
        // empty, so the first emission from either side is joined with an empty list.
        val listA: Ref.ObjectRef<List<ChemicalEntity>> = Ref.ObjectRef<List<ChemicalEntity>>()

        listA.element = arrayListOf()

        val listB: Ref.ObjectRef<List<ChemicalEntity>> = Ref.ObjectRef<List<ChemicalEntity>>()

        listB.element = arrayListOf()

        val products = MediatorLiveData<List<ChemicalEntity>>()

        products.addSource(
            apiSource,
            Observer(DaldeRixCombiner(listA, products, this, listB))
        )

        // The refs are passed swapped, so this combiner stores into listB and emits listA before
        // it, which keeps server items first.
        products.addSource(
            liveSelectedStringResult,
            Observer(DaldeRixReverseCombiner(
                listB,
                products,
                this,
                listA
            ))
        )
        this.products = products

        this.products.map(FunctionMapper(0)::apply)

        groupingHelper = ChemicalGroupingHelper(application)

        stateProvider = daldeRixSortUtil

        val hasSelectionLive = MediatorLiveData<Boolean>()
        val value = chemicalRepository.syncStatus
        val resultObserver = SyncResultObserver(hasSelectionLive)
        // Both sources write the same flag, so the latest emission wins: a sync status other than
        // success or failure sets it false even while products exist.
        hasSelectionLive.addSource(value, Observer(resultObserver))


        hasSelectionLive.addSource(this.products, Observer(ListNotEmptyObserver(hasSelectionLive)))
        this.hasSelection = hasSelectionLive
        this.selectedProducts = MutableLiveData(arrayListOf())
    }

    /**
     * True whenever there is at least one group, so a single group counts.
     */
    override fun hasMultipleGroups(result: TreeMap<Int, List<ChemicalEntity>>): Boolean {
        val keys = result.keys

        val size = keys.size

        return size >= 1
    }

    override fun createFilterModel(): TabType {
        return TabType.SETUP_LORNETRO_PRODUCT
    }

    /**
     * Search matches on name and company name; a null item has no searchable strings.
     */
    override fun getSearchableStrings(param: ChemicalEntity?): List<String> {
        val item = param as ChemicalEntity?

        val strings = mutableListOf<String>()

        if (item != null) {
            strings.add(item.name)
            strings.add(item.companyName)
        }

        return strings
    }
}
