/*
 * Supplies the company list for the current organization and tells the fragment when loading has
 * finished. Source items follow currentOrgLiveData through switchMap, and grouping comes from
 * ProductCompanyGrouper. Search matches company names only, and no filters are offered. hasItems
 * merges the repository's sync status with the item list, so its value is whatever the source that
 * changed last set.
 */
package app.productcompany

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.dispatch4.ListViewModel
import app.dispatch4.TabType
import app.filter5.BaseGenericListFilter
import app.model.CompanyEntity as ProductCompanyEntity
import app.repository.ProductCompanyRepository
import app.sync.SyncStatus
import com.wellatec.myoperations.MyOperationApplication
import product.companysort.CompanyListSortPreference

class ProductCompanyListViewModel (
        private val myOperationApplication: MyOperationApplication,
        private val productCompanyRepository: ProductCompanyRepository,
        productCompanyListSortUtil: CompanyListSortPreference
    ) : ListViewModel<ProductCompanyEntity>(myOperationApplication) {

    /** The form MyOperationViewModelFactory builds. */
    constructor(myOperationApplication: MyOperationApplication) : this(myOperationApplication, ProductCompanyRepository(myOperationApplication), CompanyListSortPreference())

    /**
     * Written by the fragment before setupSources and observed by it to restart the refresh
     * indicator.
     */
    val selectedCompany = MutableLiveData<ProductCompanyEntity>()

    val hasItems: MediatorLiveData<Boolean>

    init {
        groupingHelper = ProductCompanyGrouper(myOperationApplication)
        stateProvider = productCompanyListSortUtil
        val mediator = MediatorLiveData<Boolean>()
        // Finished once a sync has ended, either way
        mediator.addSource(productCompanyRepository.syncStatus) { status ->
            mediator.value = status == SyncStatus.SYNC_SUCCESS || status == SyncStatus.SYNC_FAILURE
        }
        // Each call to createSourceItems returns a new switchMap chain, so this source has its own
        // subscription. Example: an empty list sets false, and a later SYNC_SUCCESS sets true. A
        // null list sets null.
        mediator.addSource(createSourceItems()) { list ->
            mediator.value = list?.isNotEmpty()
        }
        hasItems = mediator
    }

    /**
     * Gets the tab type.
     *
     * @return the tab type
     */
    override fun createFilterModel(): TabType {
        return TabType.PRODUCT_COMPANIES
    }

    /**
     * Gets searchable strings.
     *
     * @param companyEntity the product company.
     * @return the list of company names.
     */
    override fun getSearchableStrings(companyEntity: ProductCompanyEntity?): MutableList<String?> {
        // A null entity yields an empty list.
        val searchableStrings = arrayListOf<String?>()

        companyEntity?.let {
            searchableStrings.add(companyEntity.companyName)
        }
        return searchableStrings
    }

    /**
     * Create filters list.
     *
     * @return the list
     */
    override fun createFilters(): List<BaseGenericListFilter<ProductCompanyEntity>> {
        return emptyList()
    }

    override fun createSourceItems(): LiveData<List<ProductCompanyEntity>> {
        // Re-queries whenever the current organization changes, and switchMap drops the previous
        // organization's source.
        return myOperationApplication.currentOrgLiveData.switchMap { organization ->
            productCompanyRepository.fetchProductCompanies(organization.id)
        }
    }
}
