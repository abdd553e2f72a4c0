/*
 * Builds the product list for this setup screen by merging the current org's products with
 * debounced search results into filteredProducts, dropping any product whose server id is in
 * excludedServerIds. The base ListViewModel reads that merged list through createSourceItems. Each
 * source's latest list is kept in a holder, so an update from either source recomputes the full
 * concatenation. productsLoaded is fed both by repository sync status and by whether the merged
 * list is empty. Whichever of those two updates last decides its value.
 */
package app.chemical

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.dalderix.ChemicalGroupingHelper
import dalderix.sort.ChemicalSortPreference
import app.dispatch2.debounce
import app.dispatch4.ListViewModel
import app.dispatch4.TabType
import app.filter5.BaseGenericListFilter
import app.model.ChemicalEntity
import app.repository.ProductViewModel
import app.sync.SyncStatus
import com.wellatec.myoperations.MyOperationApplication
import kotlin.jvm.internal.Ref
import java.util.TreeMap

/**
 * List view model for lornetro product setup. Its source items are the org's local products merged
 * with the current search results.
 */
class LornetroProductViewModel(
    application: MyOperationApplication,
    @JvmField val chemicalRepository: ProductViewModel,
    daldeRixSortUtil: ChemicalSortPreference,
) : ListViewModel<ChemicalEntity>(application) {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(application, application.chemicalRepository, daldeRixSortUtil = ChemicalSortPreference())


    val productSearchQuery = MutableLiveData<String>()

    /**
     * Read only when a source emits, so changing it alone does not re-filter the current list. An
     * empty list disables filtering.
     */
    private var excludedServerIds: List<String> = emptyList()

    /** The product names of a multi-select, from the list fragment's "selectedProductMultiSelectName" argument (app/handlers/LiveDataObserver kind 4). */
    @JvmField var multiSelectNames: List<String> = emptyList()

    val allProducts = MutableLiveData<List<ChemicalEntity>>(ArrayList())

    /**
     * Org products plus searched products, without the excluded server ids.
     */
    private val filteredProducts = MediatorLiveData<List<ChemicalEntity>>()

    /**
     * Holds true once sync has finished or the merged list has items, and false otherwise.
     */
    val productsLoaded: MediatorLiveData<Boolean?>

    init {
        // Sets fields of the base list view model before any source is wired.
        groupingHelper = ChemicalGroupingHelper(application)
        stateProvider = daldeRixSortUtil

        productsLoaded = MediatorLiveData()
        // A finished sync, whether SYNC_SUCCESS or SYNC_FAILURE, gives true. Any other status
        // gives false, even if products are already shown.
        productsLoaded.addSource(chemicalRepository.syncStatus) { syncStatus ->
            productsLoaded.value =
                    syncStatus === SyncStatus.SYNC_SUCCESS || syncStatus === SyncStatus.SYNC_FAILURE
        }
        // An empty merged list sets false and a null list sets null. Either can override a true
        // set by the sync status.
        productsLoaded.addSource(filteredProducts) { entities -> productsLoaded.setValue(entities?.isNotEmpty()) }

        // switchMap drops the previous org's query and loads products for the new org id whenever
        // the current org changes.
        val orgSource =
                (getApplication<Application>() as MyOperationApplication).currentOrgLiveData.switchMap {
                    ProductViewModel.getChemicals(chemicalRepository, it.id)
                }
        // Each debounced query replaces the previous search LiveData, so only the latest query's
        // results reach the merge.
        val searchSource = debounce(searchText, viewModelScope).switchMap { query ->
            chemicalRepository.searchChemicals(query)
        }

        // The two observers share these holders. Both start empty, so the first emission from
        // either source merges with an empty list: org [A, B] gives [A, B], and a later search [C]
        // gives [A, B, C].
        val localProductsRef = Ref.ObjectRef<List<ChemicalEntity>>().apply {
            this.element = ArrayList()
        }

        val searchProductsRef = Ref.ObjectRef<List<ChemicalEntity>>().apply {
            this.element = ArrayList()
        }

        // Plain concatenation of org products then search products, so a product present in both
        // lists appears twice.
        filteredProducts.addSource(orgSource) { orgProducts ->

            localProductsRef.element = orgProducts.toMutableList()

            val allProducts: List<ChemicalEntity> =
                localProductsRef.element + searchProductsRef.element
            val finalList = filterExcludedProducts(allProducts)
            filteredProducts.value = finalList
        }

        // Mirrors the org observer but replaces only the search half, keeping the last org list.
        filteredProducts.addSource(searchSource){

            searchProductsRef.element = it.toMutableList()

            val allProducts: List<ChemicalEntity> =
                localProductsRef.element + searchProductsRef.element

            val finalList = filterExcludedProducts(allProducts)
            filteredProducts.value = finalList
        }

        filteredProducts.map { chemicals -> ArrayList(chemicals) }
    }

    /**
     * Example: with excluded ids [s1], products with server ids s1 and s2 reduce to just s2. With
     * no exclusions the same list instance is returned.
     */
    internal fun filterExcludedProducts(chemicals: List<ChemicalEntity>): List<ChemicalEntity> =
            if (excludedServerIds.isNotEmpty()) chemicals.filter { chem ->
                !excludedServerIds.contains(chem.serverId)
            } else {
                chemicals
            }

    /**
     * Returns true for any non-empty map, so a single group counts.
     */
    override fun hasMultipleGroups(sortedGroupedChemicalMap: TreeMap<Int, List<ChemicalEntity>>): Boolean =
            sortedGroupedChemicalMap.keys.size >= 1

    override fun createFilterModel(): TabType
        = TabType.SETUP_LORNETRO_PRODUCT

    /**
     * A null entity yields an empty list. The name and company name entries may themselves be
     * null.
     */
    override fun getSearchableStrings(entity: ChemicalEntity?): List<String?> {
        val stringsToSearch = ArrayList<String?>()
        if (entity != null) {
            stringsToSearch.add(entity.name)
            stringsToSearch.add(entity.companyName)
        }
        return stringsToSearch
    }

    /**
     * This screen offers no list filters.
     */
    override fun createFilters(): List<BaseGenericListFilter<ChemicalEntity>> {
        return emptyList()
    }

    override fun createSourceItems(): LiveData<List<ChemicalEntity>> = filteredProducts
}
