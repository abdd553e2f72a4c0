/*
 * Holds the prescription list for a list screen and the legend of one prescription's map shapes. A
 * MediatorLiveData merges a repository query, rerun whenever filterText changes, with the
 * organization's locally stored prescriptions. Whichever source emits is combined with the latest
 * value of the other. Grouping and sorting come from the helper and provider set in init.
 * setPrescriptionGeoJson fetches shapes on the IO dispatcher and posts the legend and a
 * has-prescriptions flag.
 */
package mappers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.dispatch4.ListViewModel
import app.dispatch4.TabType
import app.filter5.BaseGenericListFilter
import app.legend.LegendItem
import app.repository.PrescriptionRepository
import api.service.PrescriptionService
import app.viewmodel.mapping.PlannedWorkRateModel
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.data.pojo.FieldListObject
import com.wellatec.myoperations.utility.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import prescription.sort.PrescriptionSortProvider
import retrofit2.HttpException
import java.io.IOException
import java.util.TreeMap

/**
 * ViewModel for the prescription list.
 */
class PrescriptionListViewModel(
        private val app: MyOperationApplication,
        val prescriptionRepository: PrescriptionRepository
) : ListViewModel<Prescription>(app) {
    /** The form MyOperationViewModelFactory builds, with the app's prescription repository. */
    constructor(app: MyOperationApplication) : this(app, app.prescriptionRepository)

    val rxServerIdLiveData = MutableLiveData<String>()
    val filterText = MutableLiveData<String>()
    val prescriptions = MediatorLiveData<List<Prescription>>()
    /**
     * Only the file ids of its values are read, in mergeLists, and only when filter text is
     * present.
     */
    var prescriptionsBySource: MutableMap<FieldListObject, PlannedWorkRateModel> = mutableMapOf()
    /**
     * Compared with each searched prescription's file id in mergeLists.
     */
    var selectedFieldId: String = ""
    /**
     * Exposed as a plain field so Java code reads it without a getter; it starts false.
     */
    @JvmField
    val hasPrescriptions = MutableLiveData<Boolean>(false)
    val geoJsonLegend = MutableLiveData<ArrayList<LegendItem>>()

    override fun createSourceItems(): LiveData<List<Prescription>> {
        return prescriptions
    }

    override fun createFilterModel(): TabType {
        return TabType.PRESCRIPTION
    }

    override fun hasMultipleGroups(list: TreeMap<Int, List<Prescription>>): Boolean {
        // True whenever at least one group exists, so a single group still counts; only an empty
        // map gives false.
        return list.keys.size >= 1
    }

    companion object {

        /**
         * Returns list unchanged, followed by list2, which is filtered only when filterText is
         * non-empty. In that case an item is kept if its file id equals selectedFieldId and is
         * among the source file ids, or if it differs from selectedFieldId and is not among them.
         * Example: source ids a and b, selectedFieldId a, and list2 ids a, b, c give a and c.
         */
        fun mergeLists(viewModel: PrescriptionListViewModel, list: List<Prescription>?, list2: List<Prescription>?): ArrayList<Prescription> {
            val prescriptions = ArrayList<Prescription>()
            if (list != null) {
                prescriptions.addAll(list)
            }
            if (list2 != null) {
                val prescriptionResults = if (viewModel.filterText.value.isNullOrEmpty()) {
                    list2
                } else {
                    val fieldRxList = ArrayList<String?>(viewModel.prescriptionsBySource.size)
                    for ((_, value) in viewModel.prescriptionsBySource) {
                        fieldRxList.add(value.file?.id)
                    }
                    list2.filter {
                        if (viewModel.selectedFieldId == it.file?.id) {
                            it.file?.id in fieldRxList
                        } else {
                            it.file?.id !in fieldRxList
                        }
                    }
                }

                prescriptions.addAll(prescriptionResults)
            }

            return prescriptions
        }
    }

    override fun getSearchableStrings(item: Prescription?): List<String> {
        val list = ArrayList<String>()
        // A null item or a null file name yields an empty list, so such items never match a
        // search.
        if (item?.file?.name != null) {
            list.add(item.file?.name!!)
        }

        return list
    }

    override fun createFilters(): List<BaseGenericListFilter<Prescription>> {
        return listOf()
    }

    init {
        // Observe the repository and publish the merged prescription lists.
        val searchResults: LiveData<List<Prescription>> = filterText.switchMap {
            // The filter text itself is not passed; each change simply reruns the query for the
            // current organization.
            prescriptionRepository.getPrescriptions(app.currentOrg.id)
        }

        val orgId = app.currentOrg.id
        val localResults: LiveData<List<Prescription>> = prescriptionRepository.prescriptionDao.getPrescriptions(orgId)

        // Both callbacks put searched results first and local ones second, so the merged order is
        // the same whichever source fires; a source that has not emitted yet contributes nothing.
        this.prescriptions.addSource(searchResults) { prescriptions: List<Prescription>? ->
            val fileResults = localResults.value
            this.prescriptions.value = mergeLists(this, prescriptions, fileResults)
        }

        this.prescriptions.addSource(localResults) { prescriptions: List<Prescription>? ->
            val fileResults = searchResults.value
            this.prescriptions.value = mergeLists(this, fileResults, prescriptions)
        }

        groupingHelper = PrescriptionGroupSource(app)
        stateProvider = PrescriptionSortProvider()
    }

    fun setRxServerId(rxServerId: String?) {
        // Null or empty ids are ignored, leaving the previous value in place.
        if (rxServerId.isNullOrEmpty()) return
        rxServerIdLiveData.value = rxServerId
    }

    fun setPrescriptionGeoJson(rxServerId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val legendItemArrayList = ArrayList<LegendItem>()

            try {
                // execute() blocks the calling thread, which is why the coroutine runs on
                // Dispatchers.IO.
                val response = prescriptionRepository.remoteDataSource.api.getGeoJson(rxServerId).execute()

                if (response.isSuccessful) {
                    response.body()?.let { body ->
                        val featureList = body.features
                        for (feature in featureList) {
                            // Only the first legendInfo entry of each feature becomes a legend
                            // item.
                            val legendInfo = feature.properties["legendInfo"] as List<*>
                            val map = legendInfo[0] as LinkedHashMap<*, *>
                            val value = map["value"] as Double
                            val color = map["color"] as String
                            val legendItem = LegendItem(value, color)
                            legendItemArrayList.add(legendItem)
                        }
                    }
                } else {
                    AppLogger.logError("r", "Error fetching prescription geoJson: ${response.errorBody()?.string()}")
                }
            } catch (e: HttpException) {
                AppLogger.logError("r", e.message())
                e.printStackTrace()
            } catch (e: IOException) {
                AppLogger.logError("r", e.message.toString())
                e.printStackTrace()
            }

            // postValue is used because this runs off the main thread. When the request fails or
            // the body is empty, the legend is replaced with an empty list and the flag is set
            // false.
            if (legendItemArrayList.isNotEmpty()) {
                geoJsonLegend.postValue(legendItemArrayList)
                hasPrescriptions.postValue(true)
            } else {
                geoJsonLegend.postValue(legendItemArrayList)
                hasPrescriptions.postValue(false)
            }
        }
    }
}

/** The prescription's shapes with their legend info (getPrescriptionGeoJson). */
private fun PrescriptionService.getGeoJson(prescriptionId: String) = getPrescriptionGeoJson(prescriptionId)
