/*
 * Holds the organization selection screen's state: the repositories it works through, plain lists
 * and LiveData of the organizations and preferences, and LiveData for the screen to observe. The
 * selected organization, PIN match, PIN error, refresh and confirm values are wrapped in
 * ConsumableValue.
 */
package app.orgselection

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.api.services.OrganizationApi
import app.api.services.PreferenceApi
import app.links.LinkUtils
import app.managers.IotManager
import app.repository.MachinesRepository
import app.repository.OrganizationRepository
import app.repository.PreferencesRepository
import com.wellatec.api.axiom.generated.v3.Preference
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.utility.ConsumableValue
import com.wellatec.myoperations.utility.DispatcherSource

/**
 * The secondary constructor builds the organization and preference repositories from the
 * application's platform Retrofit and queue DAO. It takes the machines repository and dispatcher
 * source from shared instances.
 */
class OrgSelectionViewModel(
    private val application: MyOperationApplication,
    val organizationsRepository: OrganizationRepository,
    val preferencesRepository: PreferencesRepository,
    val machinesRepository: MachinesRepository,
    val dispatcherProvider: DispatcherSource
) : AndroidViewModel(application) {

    /** The form MyOperationViewModelFactory builds. */
    constructor(application: MyOperationApplication) : this(
        application,
        OrganizationRepository(OrganizationApi(application.platformRetrofit), application.database.queueDao()),
        PreferencesRepository(PreferenceApi(application.platformRetrofit), application.database.queueDao()),
        MachinesRepository.get(application), IotManager.dispatcherProvider
    )

    val linkResolver = LinkUtils()
    val analytics = application.firebaseAnalytics

    /**
     * These plain lists sit beside organizationsLiveData and preferencesLiveData, and assigning
     * one does not post anything to its LiveData.
     */
    var organizations: List<OrgEntity> = mutableListOf()

    var preferences: List<Preference> = mutableListOf()

    val organizationsLiveData = MutableLiveData<List<OrgEntity>>()

    val preferencesLiveData = MutableLiveData<List<Preference>>()

    /**
     * hasOrganizations and canConfirm are MediatorLiveData, so their values can be derived from
     * other LiveData added as sources.
     */
    @JvmField
    val hasOrganizations = MediatorLiveData<ConsumableValue<Boolean>>()

    @JvmField
    val canConfirm = MediatorLiveData<ConsumableValue<Boolean>>()

    /**
     * The chosen organization, paired with an optional string.
     */
    @JvmField
    val selectedOrgResult = MutableLiveData<ConsumableValue<Pair<OrgEntity, String?>>>()

    @JvmField
    val pinMatchedResult = MutableLiveData<ConsumableValue<Boolean>>()

    @JvmField
    val pinErrorMessage = MutableLiveData<ConsumableValue<Int>>()

    /**
     * OrganizationSelectionActivity refreshes both org lists when this changes.
     */
    @JvmField
    val refreshOrgs = MutableLiveData<ConsumableValue<Boolean>>()
}
