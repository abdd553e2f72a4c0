/*
 * Supplies the product company names for the current organisation and holds the one the user
 * picked. The init block wires isReady to two sources, the repository's sync status and the list
 * from createSourceItems, and whichever emits last sets its value. The one-argument constructor
 * builds its own repository and ScreenFactory.
 */
package app.operations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.dispatch4.CallbackObserver
import app.dispatch4.ListViewModel
import app.dispatch4.TabType
import app.filter5.BaseGenericListFilter
import app.mapping.LiveDataMapper
import app.repository.ProductCompanyRepository
import app.sync.SyncStatus
import app.transform.LiveDataTransform
import com.wellatec.myoperations.MyOperationApplication
import filter.implementmake.EquipmentLimitObserver
import machinelist.screens.ScreenFactory

class ProductCompanyListViewModel(
    private val application: MyOperationApplication,
    private val productCompanyRepository: ProductCompanyRepository,
    stringListSortUtil: ScreenFactory
) : ListViewModel<String>(application) {

    /** The form MyOperationViewModelFactory builds. */
    constructor(application: MyOperationApplication) : this(application, ProductCompanyRepository(application), ScreenFactory())

    /**
     * StringRadioListAdapter reads this at bind time to check the matching radio button.
     */
    val selectedName = MutableLiveData<String>()
    val displayedName = selectedName.map(LiveDataTransform(2))

    /**
     * A finished sync, success or failure, gives true; any other status gives false. A non-empty
     * list gives true, an empty one false and a null list null.
     */
    val isReady = MediatorLiveData<Boolean>()

    init {
        stateProvider = stringListSortUtil

        val syncStatus = productCompanyRepository.syncStatus
        isReady.addSource(syncStatus, CallbackObserver(6, { data:SyncStatus ->
            isReady.value =
                (data == SyncStatus.SYNC_SUCCESS || data == SyncStatus.SYNC_FAILURE)
        }))
        val data = createSourceItems()
        isReady.addSource(data, EquipmentLimitObserver(9, { data: List<String?>? ->
            isReady.value = data?.isNotEmpty()
        }))
    }

    override fun createFilterModel(): TabType = TabType.PRODUCT_COMPANIES

    /**
     * A null item gives an empty list, so it adds no searchable text.
     */
    override fun getSearchableStrings(data: String?): List<String> =
        ArrayList<String>().apply { if (data != null) add(data) }

    override fun createFilters(): List<BaseGenericListFilter<String>> = emptyList()

    override fun createSourceItems(): LiveData<List<String>> {
        // The org id is read once per call and passed to the repository.
        val currentOrgId = application.currentOrg.id
        val list = productCompanyRepository.fetchProductCompanies(currentOrgId)
        return list.map(LiveDataMapper(3))
    }
}
