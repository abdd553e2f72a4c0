/*
 * Holds the LiveData state of the variety creation summary: save progress, save status, banner
 * messages and the saved variety. It also exposes the repository, analytics tracker and
 * application that CreationCompleteHandler reaches through these public properties.
 */
package app.variety

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.data.pojo.BannerMessage
import com.wellatec.myoperations.utility.ConnectivityUtils
import com.wellatec.myoperations.utility.ConsumableValue
import app.handlers.AnalyticsHelper
import app.model.VarietyEntity
import app.repository.VarietyViewModel
import snackbar.SnackbarQueue

class VarietyCreationSummaryViewModel(
    application: MyOperationApplication,
    val varietyRepository: VarietyViewModel,
    val tracker: AnalyticsHelper,
    private val networkStateUtil: ConnectivityUtils
) : AndroidViewModel(application) {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(application, application.varietyRepository, application.analyticsManager, ConnectivityUtils())

    val inlineState = SnackbarQueue()
    @JvmField
    val application: MyOperationApplication
    val varietyResult = MediatorLiveData<VarietyEntity>()

    // True while a new variety is being saved
    val isSaving = MutableLiveData(false)
    /**
     * CreationCompleteHandler writes true here when its result is null, and false otherwise.
     */
    val saveStatus = MediatorLiveData<ConsumableValue<Boolean>>()
    val bannerMessage = MediatorLiveData<ConsumableValue<BannerMessage>>()

    init {
        this.application = application
    }
}
