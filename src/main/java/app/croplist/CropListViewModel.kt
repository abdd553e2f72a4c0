/*
 * Supplies the crop list's data. createSourceItems starts a crop-type sync job and returns the
 * repository's LiveData of all crops. hasCrops merges the sync status with that list and follows
 * whichever changed last. It is true once a sync succeeds or fails, and otherwise reflects whether
 * the list is non-empty. Grouping uses CropListGrouper, the sort setting acts as state provider,
 * no extra filters are defined, and search matches each crop's formatted name.
 */
package app.croplist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.cropsort.CropSortSetting
import app.dispatch4.ListViewModel
import app.dispatch4.TabType
import app.filter5.BaseGenericListFilter
import app.map.UnitLabels
import app.model.CropTypeData
import app.repository.OperationSelectionViewModel as CropTypeRepository
import app.repository.CropTypeSyncCoroutine
import app.sync.SyncStatus
import com.wellatec.myoperations.MyOperationApplication

class CropListViewModel(
    application: MyOperationApplication,
    private val cropTypeRepository: CropTypeRepository,
    cropListSortUtil: CropSortSetting
) : ListViewModel<CropTypeData>(application) {
    /** The form MyOperationViewModelFactory builds. */
    constructor(application: MyOperationApplication) : this(application, CropTypeRepository(application), CropSortSetting(application))

    /**
     * Seeded from fragment arguments and observed by the fragment.
     */
    val searchText2: MutableLiveData<String?> =
        MutableLiveData()

    val hasCrops = MediatorLiveData<Boolean?>()

    override fun createFilterModel(): TabType =
        TabType.CROPS

    /**
     * A null crop yields an empty list of searchable strings.
     */
    override fun getSearchableStrings(crop: CropTypeData?): List<String?> {
        val list = ArrayList<String?>()
        if (crop != null) {
            list.add(
                crop.formatName(getApplication())
            )
        }
        return list
    }

    override fun createFilters(): List<BaseGenericListFilter<CropTypeData>> =
        emptyList()

    init {

        UnitLabels()

        groupingHelper =
            CropListGrouper(
                application
            )

        stateProvider =
            cropListSortUtil

        val syncStatus =
            cropTypeRepository.syncStatus

        // Example: SYNC_FAILURE sets true, so the fragment stops refreshing even with no crops;
        // any other status sets false.
        hasCrops.addSource(
            syncStatus
        ) { status ->
            hasCrops.value =
                status ==
                        SyncStatus.SYNC_SUCCESS ||
                        status ==
                        SyncStatus.SYNC_FAILURE
        }

        // Each createSourceItems call launches a sync job, so this call starts one too.
        val cropsSource =
            this.createSourceItems()

        // A null list sets hasCrops to null and an empty list sets false; both leave the
        // fragment's refresh indicator on.
        hasCrops.addSource(
            cropsSource
        ) { crops ->
            hasCrops.value =
                crops?.isNotEmpty()
        }
    }

    override fun createSourceItems(): LiveData<List<CropTypeData>> {

        cropTypeRepository.launchSyncJob(blocking = {
            CropTypeSyncCoroutine(
                cropTypeRepository
            )()
        })

        // Unchecked cast: with generic erasure, element types are not checked at runtime.
        return cropTypeRepository.fieldIdSource.fetchAll() as LiveData<List<CropTypeData>>
    }
}
