/*
 * Holds the state of a subfield report. It keeps the repository and dispatcher source used for
 * fetching, plus LiveData for the request, the response, and the loading and error flags.
 * loadReport passes a request to a new LoadReportLambda, which fills these asynchronously.
 */
package app.map.overlay3

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import api.service.SubfieldStatisticsApi
import app.repository.SubfieldStatisticsRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.apiservices.pojos.subfield.StatisticsResponse
import com.wellatec.myoperations.utility.DispatcherSource

class SubfieldReportViewModel(
    application: MyOperationApplication,
    subfieldRepository: SubfieldStatisticsRepository,
    dispatcherProvider: DispatcherSource
) : AndroidViewModel(application) {
    // For MyOperationViewModelFactory, which passes only the application
    constructor(application: MyOperationApplication) : this(
        application, SubfieldStatisticsRepository(application, application.myOpsApiRetrofit.create(SubfieldStatisticsApi::class.java)),
        com.wellatec.myoperations.utility.DefaultDispatchers()
    )

    val subfieldRepository = subfieldRepository
    val dispatcherProvider = dispatcherProvider

    val requestLiveData = MutableLiveData<SubfieldRequest>()
    val responseLiveData = MediatorLiveData<StatisticsResponse>()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Boolean>()

    /**
     * Each call creates a new lambda and launches its own coroutine. Overlapping calls post their
     * responses in whatever order they finish.
     */
    fun loadReport(request: SubfieldRequest) = LoadReportLambda(this, responseLiveData).invoke(request)
}
