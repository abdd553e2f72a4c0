/*
 * Syncs an organization's product companies from the platform API into the local zone table and
 * exposes that table as LiveData. fetchProductCompanies marks the sync as in progress, starts a
 * background job on the IO dispatcher and returns the table observation at once, so observers see
 * rows change when the job writes them.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.service.ProductCompanyApi
import app.links.PagedFetcher
import app.model.CompanyEntity
import app.sync.SyncStatus
import app.data.dao.ZoneDao
import com.wellatec.api.axiom.generated.v3.ProductCompany
import com.wellatec.myoperations.utility.AppLogger
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.IOException

class ProductCompanyRepository(
    private val api: ProductCompanyApi,
    private val productCompanyService: PagedFetcher<ProductCompany>,
    internal val productCompanyDao: ZoneDao,
    private val dispatcherProvider: DispatcherSource,
) {
    /** Reads the org's product companies from the platform API into the local table. */
    constructor(application: com.wellatec.myoperations.MyOperationApplication) : this(
        application.platformRetrofit.create(ProductCompanyApi::class.java), PagedFetcher(ProductCompany::class.java, application.platformRetrofit),
        application.database.zoneDao(), app.managers.IotManager.dispatcherProvider
    )

    private val tag = OperationSelectionViewModel::class.java.simpleName

    val syncStatus = MutableLiveData(SyncStatus.NOT_SYNCED)

    /**
     * Returns the stored names that are absent from the fetched list: stored A and B with fetched
     * B and C gives A. An empty fetched list returns every stored name.
     */
    private fun filterCompaniesByName(companies: List<ProductCompany>): List<String> {
        return (productCompanyDao.listZones() as List<String>)
                .filterNot {
                    it in companies.map { company -> company.companyName }
                }
    }

    fun fetchProductCompanies(organizationId: String): LiveData<List<CompanyEntity>> {
        syncStatus.postValue(SyncStatus.SYNC_IN_PROGRESS)

        GlobalScope.launch(dispatcherProvider.io()) {
            FetchProductCompaniesCoroutine(organizationId).invoke()
        }

        return productCompanyDao.observeZones() as LiveData<List<CompanyEntity>>
    }

    inner class FetchProductCompaniesCoroutine(private val organizationId: String) {
        suspend operator fun invoke() {
            try {

                val response = productCompanyService.fetchAllPages(
                        api.listProductCompanies(organizationId), null)

                // A null body becomes an empty list, so a successful response with no body leads
                // to every stored company being deleted.
                val productCompanies : List<ProductCompany> = (response.body() as List<ProductCompany>?) ?: arrayListOf()
                val isRequestSuccess : Boolean = response.isSuccessful

                if (!isRequestSuccess) {
                    syncStatus.postValue(SyncStatus.SYNC_FAILURE)
                } else {
                    // Success is posted before the local delete and update run, so observers may
                    // see it while the table still holds the old rows.
                    syncStatus.postValue(SyncStatus.SYNC_SUCCESS)

                    val companyEntities = productCompanies.map { CompanyEntity(it) }

                    // Deletes in batches of at most 999 names: 2,500 stale names make three calls
                    // of 999, 999 and 502.
                    filterCompaniesByName(productCompanies).chunked(999).forEach {
                        productCompanyDao.deleteZones(it)
                    }

                    productCompanyDao.updateZones(ArrayList(companyEntities))
                }
            } catch (ioException: IOException) {
                syncStatus.postValue(SyncStatus.SYNC_FAILURE)
                AppLogger.logErrorWithThrowable(tag, "Failed to get product companies.", ioException)
            }
        }
    }
}
