/*
 * Holds the shared state for creating a chemical: the repository, analytics and connectivity
 * helpers, the form flags, and the LiveData streams. CreateChemicalAction writes
 * restrictedUseEvent and isSaving and reads the flags. SaveChemicalResultHandler writes
 * bannerEvents, isSaving and selectedChemical.
 */
package app.operations

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.data.pojo.BannerMessage
import com.wellatec.myoperations.utility.ConnectivityUtils
import com.wellatec.myoperations.utility.ConsumableValue

import app.handlers.AnalyticsHelper
import app.model.ChemicalEntity
import app.repository.ProductViewModel
import snackbar.SnackbarQueue

class CreateChemicalViewModel(
    myOperationApplication: MyOperationApplication,
    chemicalRepository: ProductViewModel,
    analyticsTracker: AnalyticsHelper,
    networkStateUtil: ConnectivityUtils
) : AndroidViewModel(myOperationApplication) {

    /** The form MyOperationViewModelFactory builds. */
    constructor(myOperationApplication: MyOperationApplication) : this(myOperationApplication, myOperationApplication.chemicalRepository, myOperationApplication.analyticsManager, ConnectivityUtils())

    @JvmField
    val myOperationApplication: MyOperationApplication
    val chemicalRepository: ProductViewModel
    val analyticsTracker: AnalyticsHelper
    @JvmField
    val networkStateUtil: ConnectivityUtils
    /**
     * CreateChemicalAction copies both flags into the new entity, so they must hold the form's
     * values before a save starts.
     */
    var restrictedUse: Boolean = false
    var carrier: Boolean = false


    val disposables: SnackbarQueue = SnackbarQueue()
    /**
     * SaveChemicalResultHandler sets this to the built chemical after every save, whether the save
     * succeeded or failed.
     */
    val selectedChemical: MediatorLiveData<ChemicalEntity> = MediatorLiveData()
    /**
     * This is true from the start of a save until the result handler runs.
     */
    val isSaving: MutableLiveData<Boolean> = MutableLiveData(false)
    @JvmField
    val restrictedUseEvent: MediatorLiveData<ConsumableValue<Boolean>> = MediatorLiveData()
    /**
     * Banners are posted with postValue, so they reach observers on a later main-thread pass.
     */
    val bannerEvents:  MediatorLiveData<ConsumableValue<BannerMessage>> = MediatorLiveData()

    /**
     * The vals above have no initializers, so they are assigned here from the primary constructor
     * parameters, which are not properties themselves.
     */
    init {
        this.myOperationApplication = myOperationApplication
        this.chemicalRepository = chemicalRepository
        this.analyticsTracker = analyticsTracker
        this.networkStateUtil = networkStateUtil
    }

}
