/*
 * Holds the app's repositories and managers for the main screen and drives sign-in, token refresh,
 * org selection, logout and push registration. It reports the outcome of each step through
 * one-shot ConsumableValue LiveData that the activity observes. Most steps are handed to helper
 * coroutine and job classes that take this view model and read its members back. Those helpers
 * share state with it: the loginInProgress flag, the application's selectedOrgLiveData, its
 * SharedPreferences and AuthTokenHolder. The usual order is updateConnectionStatus, then login or
 * a token refresh, then org selection, which starts the org's sync.
 */
package app.handlers

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import androidx.datastore.preferences.core.edit
import app.repository.settingsDataStore
import com.google.android.gms.tasks.Tasks
import api.service.ContractApi
import api.service.CropTypeService
import api.service.DisplayService
import api.service.MachineTagService
import api.service.SeasonProgressApi
import api.service.TerminalApi
import api.service.UserApi
import app.api.services.OrganizationApi
import app.api.services.PreferenceApi
import app.auth.AuthHandler
import app.links.PagedFetcher
import app.repository.FilterRepository
import app.repository.SyncTaskContext
import app.solbelor.SolbeLorManagerImpl
import com.wellatec.api.axiom.generated.v3.CropType
import kotlinx.coroutines.Dispatchers
import app.auth.AuthResult
import app.solbelor.HarvestModuleStore
import app.idle.LocationHistoryCoordinator
import app.auth.AuthTokenHolder
import app.cache.BitmapCache
import app.cache.LayerBitmapCache
import app.managers.ClearPushSettingsJob
import app.managers.FieldsSyncManager
import app.managers.IotManager
import app.managers.MltManager
import app.managers.NotificationsRepository
import app.repository.BoundaryRepository
import app.repository.DisplayRepository
import app.repository.FlagViewModel
import app.repository.ImplementRepository
import app.repository.JdLinkRepository
import app.repository.MachineTagRepository
import app.repository.MachinesRepository
import app.repository.MapLayerImageRepository
import app.repository.OperationSelectionViewModel
import app.repository.OperatorRepository
import app.repository.OrganizationRepository
import app.repository.PermissionsRepository
import app.repository.PreferencesRepository
import app.repository.ProductViewModel
import app.repository.SeasonProgressSaver
import app.repository.SettingsRepository
import app.repository.StaffOrgSyncTask
import app.repository.LorneTroRepository
import app.repository.TerminalRepository
import app.repository.UserFetcher
import app.repository.VariableRepresentationsRepository
import app.repository.VarietyViewModel
import app.repository.ZalmeLorRepository
import app.settings.AppSettings
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.push_notifications.service.PushNotificationService
import com.wellatec.myoperations.utility.AppLogger
import com.wellatec.myoperations.utility.ConnectivityUtils
import com.wellatec.myoperations.utility.ConsumableValue
import com.wellatec.myoperations.utility.DispatcherSource
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import fields.sorting.AppSortHolder
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The primary constructor takes every collaborator, so a caller can supply its own; the secondary
 * constructor below builds them from the application, reusing singletons where they already exist.
 */
class MainViewModel internal constructor(
    application: Application,
    private val fieldsManager: FieldsSyncManager,
    val myOpsMltManager: MltManager,
    private val myOpsIoTManager: IotManager,
    private val firebaseMessaging: FirebaseMessaging,
    @JvmField val databaseManager: AppSortHolder,
    val solbeLorManager: HarvestModuleStore,
    val workManager: WorkManager,
    val chemicalRepository: ProductViewModel,
    val cropTypeRepository: OperationSelectionViewModel,
    val varietyRepository: VarietyViewModel,
    val permissionsRepository: PermissionsRepository,
    private val usersRepository: UserFetcher,
    val machinesRepository: MachinesRepository,
    val terminalsRepository: TerminalRepository,
    val displaysRepository: DisplayRepository,
    val lorneTroRepository: LorneTroRepository,
    val operatorRepository: OperatorRepository,
    private val locationHistoryCoordinator: LocationHistoryCoordinator,
    val notificationsRepository: NotificationsRepository,
    val organizationsRepository: OrganizationRepository,
    val fieldsRepository: FlagViewModel,
    val mapLayerImageRepository: MapLayerImageRepository,
    val implementRepository: ImplementRepository,
    val variableRepresentationsRepository: VariableRepresentationsRepository,
    val boundaryRepository: BoundaryRepository,
    private val networkStateUtil: ConnectivityUtils,
    val dispatcherProvider: DispatcherSource,
    val jdLinkRepository: JdLinkRepository,
    val staffRepository: StaffOrgSyncTask,
    val seasonProgressRepository: SeasonProgressSaver,
    val zalmeLorRepository: ZalmeLorRepository,
    private val settingsRepository: SettingsRepository,
    internal val machineTagsRepository: MachineTagRepository,
    val preferenceRepository: PreferencesRepository
) : AndroidViewModel(application) {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(
        application, FieldsSyncManager, MltManager, IotManager, FirebaseMessaging.getInstance(),
        AppSortHolder(application, SyncTaskContext(application, application.database.activityDao())), SolbeLorManagerImpl,
        WorkManager.getInstance(application),
        application.chemicalRepository,
        OperationSelectionViewModel(application, IotManager.dispatcherProvider, application.platformRetrofit.create(CropTypeService::class.java),
            PagedFetcher(CropType::class.java, application.platformRetrofit), application.database.cropTypeDao()),
        application.varietyRepository,
        IotManager.permissionsRepository, UserFetcher(application.platformRetrofit.create(UserApi::class.java)), MachinesRepository.get(application),
        TerminalRepository(application.database.userDao(), application.platformRetrofit.create(TerminalApi::class.java)),
        DisplayRepository(application.database.accountDao(), application.platformRetrofit.create(DisplayService::class.java)),
        LorneTroRepository(application, Dispatchers.IO), OperatorRepository(application),
        LocationHistoryCoordinator.instance ?: LocationHistoryCoordinator().also { LocationHistoryCoordinator.instance = it },
        NotificationsRepository(application),
        OrganizationRepository(OrganizationApi(application.platformRetrofit), application.database.queueDao()),
        FlagViewModel.instance ?: FlagViewModel(Dispatchers.IO).also { FlagViewModel.instance = it },
        MapLayerImageRepository(application, unitConverter = IotManager.unitConverter), ImplementRepository(application),
        app.tankmixcreation.variableRepresentations(application),
        IotManager.boundaryRepository, ConnectivityUtils(), IotManager.dispatcherProvider,
        JdLinkRepository(application.platformRetrofit.create(ContractApi::class.java)), StaffOrgSyncTask(application, Dispatchers.IO),
        SeasonProgressSaver(application, application.myOpsApiRetrofit.create(SeasonProgressApi::class.java), application.database.recordDao2(), Dispatchers.IO),
        IotManager.zalmeLorRepository, SettingsRepository(application.settingsDataStore),
        MachineTagRepository(application.myOpsApiRetrofit.create(MachineTagService::class.java), application.database.machineDao(),
            application.database.changeLogDao(), IotManager.dispatcherProvider, FilterRepository(application.database.operationDao(), IotManager.dispatcherProvider)),
        PreferencesRepository(PreferenceApi(application.platformRetrofit), application.database.queueDao())
    )

    // While true, updateConnectionStatus returns without doing anything; login sets it back to
    // false when sign-in fails.
    var loginInProgress: Boolean = false
    val formatsRepository = FormatsRepository()
    // Built on first access, from the machinesRepository passed to this instance.
    val equipmentStatusUpdateService by lazy { EquipmentStatusUpdateService(machinesRepository) }
    var intentEvent: ConsumableValue<out Intent>? = null
    // This is the application's own LiveData instance, so a value posted here reaches every other
    // holder of selectedOrgLiveData.
    private val _currentOrgLiveData: MutableLiveData<OrgEntity> =
        (application as MyOperationApplication).selectedOrgLiveData
    // AuthHandler is an object, so every view model shares the same login state.
    private val loginManager: AuthHandler = AuthHandler
    // Created but never observed.
    private val _eventLiveData: MutableLiveData<ConsumableValue<Boolean>> = MutableLiveData()
    private val _isLoggedInLiveData: MutableLiveData<ConsumableValue<Boolean>> = MutableLiveData()
    // Exposed as refreshingLiveData.
    private val _isRefreshingLiveData: MutableLiveData<ConsumableValue<Boolean>> = MutableLiveData()
    // Set by updateConnectionStatus and exposed as dashboardEvent.
    private val _connectionStatusLiveData: MutableLiveData<ConsumableValue<Boolean>> = MutableLiveData()
    // Exposed twice, as dataLoadingLiveData and as orgsEvent, so both getters return the same
    // stream.
    private val _isDataLoadingLiveData: MutableLiveData<ConsumableValue<Boolean>> = MutableLiveData()
    // Written by updateConnectionStatus with setValue and by login with postValue.
    private val _errorMessageLiveData: MutableLiveData<ConsumableValue<String>> = MutableLiveData()
    private val _isLocationSyncLiveData: MutableLiveData<ConsumableValue<Boolean>> = MutableLiveData()

    // Runs during construction, after the properties declared above it are set. The properties
    // declared after it are initialized only once this block returns.
    init {
        val loginThread = Thread(BackgroundTask(this, 0))
        // Priority 7 sits between Thread.NORM_PRIORITY (5) and Thread.MAX_PRIORITY (10).
        loginThread.priority = 7
        loginThread.start()
    }

    // Exposed twice, as finishLiveData and as permissionEvent.
    private val _finishLiveData: MutableLiveData<ConsumableValue<Boolean>> = MutableLiveData()
    // Exposed twice, as toastLiveData and as messageEvent.
    private val _toastLiveData: MutableLiveData<ConsumableValue<String>> = MutableLiveData()
    // Exposed as logoutEvent.
    private val _orgsLiveData: MutableLiveData<ConsumableValue<Boolean>> = MutableLiveData()

    // The application is cast on every read, so this throws ClassCastException if the view model
    // is created with any other Application.
    val myOperationApplication: MyOperationApplication
        get() = getApplication<Application>() as MyOperationApplication

    // The names the coroutine classes in this package and MainActivity use for the members above.
    @get:JvmName("operationApplication")
    val operationApplication: MyOperationApplication get() = myOperationApplication
    fun getOperationApplication(): MyOperationApplication = myOperationApplication
    // Delegates to the application, which holds the current org.
    fun getCurrentOrg(): OrgEntity? = myOperationApplication.getCurrentOrg()
    val dispatchers: DispatcherSource get() = dispatcherProvider
    val authManager: AuthHandler get() = loginManager
    val mltManager: MltManager get() = myOpsMltManager
    val fieldRepository: FlagViewModel get() = fieldsRepository
    val displayRepository: DisplayRepository get() = displaysRepository
    val terminalRepository: TerminalRepository get() = terminalsRepository
    internal val machineTagRepository: MachineTagRepository get() = machineTagsRepository
    // Hands out the mutable shared LiveData, so callers can post to it without going through
    // saveCurrentOrg.
    val selectedOrg: MutableLiveData<OrgEntity> get() = _currentOrgLiveData
    val isLoggedInLiveData: MutableLiveData<ConsumableValue<Boolean>> get() = _isLoggedInLiveData
    val refreshingLiveData: MutableLiveData<ConsumableValue<Boolean>> get() = _isRefreshingLiveData
    val dataLoadingLiveData: MutableLiveData<ConsumableValue<Boolean>> get() = _isDataLoadingLiveData
    // resultLiveData and the private _eventLiveData are the same object.
    val resultLiveData: MutableLiveData<ConsumableValue<Boolean>> get() = _eventLiveData
    val finishLiveData: MutableLiveData<ConsumableValue<Boolean>> get() = _finishLiveData
    val toastLiveData: MutableLiveData<ConsumableValue<String>> get() = _toastLiveData
    // MainActivity: logged in with an org -> dashboard; error text -> connection error dialog;
    // org needed -> org selection; terms permission -> T&C dialog; URL -> JDLink FBM dialog.
    val dashboardEvent: LiveData<ConsumableValue<Boolean>> get() = _connectionStatusLiveData
    val errorEvent: LiveData<ConsumableValue<String>> get() = _errorMessageLiveData
    val logoutEvent: LiveData<ConsumableValue<Boolean>> get() = _orgsLiveData
    val orgsEvent: LiveData<ConsumableValue<Boolean>> get() = _isDataLoadingLiveData
    val permissionEvent: LiveData<ConsumableValue<Boolean>> get() = _finishLiveData
    val messageEvent: LiveData<ConsumableValue<String>> get() = _toastLiveData

    // Builds a new ClearManagersJob on each call.
    fun clearManagers() = ClearManagersJob(this).clearManagers()
    // Does more than clear notifications: clearUserSession also deletes the messaging token and
    // resets the stored push registration.
    suspend fun clearPushNotifications() = clearUserSession()
    // saveSelectedOrg and updateSelectedOrg behave the same; both only call saveCurrentOrg.
    fun saveSelectedOrg(org: OrgEntity?) = saveCurrentOrg(org)
    fun updateSelectedOrg(org: OrgEntity?) = saveCurrentOrg(org)
    fun refresh(context: Context) = updateConnectionStatus(context)

    /** Reloads [org] from the server, publishes it and checks its terms acceptance. */
    suspend fun loadOrgDetails(org: OrgEntity) = coroutineScope {
        // coroutineScope makes loadOrgDetails wait for every coroutine the check launches in this
        // scope; if one of them fails, the others are cancelled and the error is rethrown here.
        OrgTermsCheckCoroutine(this@MainViewModel, org).checkIfSelectedOrgHasAcceptedTermsAndConditions(this)
    }

    /** Attaches the stored preferences of [org] to it. */
    suspend fun loadOrgResources(org: OrgEntity) = OrgPreferencesCoroutine(this, org)()

    /** Makes [org] the current org and runs its startup sync. */
    fun selectOrg(org: OrgEntity) {
        // Posts the org to the LiveData and commits it to prefs synchronously before the load is
        // queued.
        saveCurrentOrg(org)
        // The load is queued on the main thread behind the org's post, so its syncs read the new org back.
        viewModelScope.launch(dispatcherProvider.main()) {
            // The job belongs to viewModelScope, so it is cancelled if the view model is cleared
            // mid-load.
            withContext(dispatcherProvider.io()) { OnOrgLoadCoroutine(this@MainViewModel, org).run() }
        }
    }

    // Chooses one path from login state and network state. Not logged in and online starts a
    // login. Logged in and online refreshes tokens. Logged in, offline and with a stored org
    // copies the stored credentials and loads that org. Every other case, including not logged in
    // and offline, posts the check-connection error. It uses LiveData.setValue, so it must be
    // called on the main thread.
    fun updateConnectionStatus(context: Context) {
        if (!loginInProgress) {
            val application: MyOperationApplication = myOperationApplication
            // Checks the network through the application, not through the context argument, which
            // is used only by startLogin.
            val myConnectionStatus: Boolean = ConnectivityUtils.isNetworkConnected(application)
            // The org is read once, so the branch choice and the final dashboard signal below
            // agree with each other.
            val getCurrentOrgLiveData = myOperationApplication.getCurrentOrg()
            if (!isUserLoggedIn() && myConnectionStatus) {
                startLogin(context)
            } else if (isUserLoggedIn() && myConnectionStatus) {
                AppLogger.logInfoReport("n0", "refreshing oauth tokens", true)
                viewModelScope.launch(dispatcherProvider.io()) { RefreshTokenCoroutine(this@MainViewModel).run() }
            } else if (isUserLoggedIn() && !myConnectionStatus && getCurrentOrgLiveData != null) {
                updateCredentials()
                viewModelScope.launch(
                    dispatcherProvider.io()
                ) { OnOrgLoadCoroutine(this@MainViewModel, getCurrentOrgLiveData).run() }
            } else {
                // setValue delivers the error at once and throws if it is called off the main
                // thread.
                _errorMessageLiveData.value = ConsumableValue(getApplication<Application>().getString(
                    R.string.check_connection))
            }
            // Only signal again when there is no value yet or the last one was not consumed.
            if (isUserLoggedIn() && getCurrentOrgLiveData != null && _connectionStatusLiveData.value?.consumed != true) {
                _connectionStatusLiveData.value = ConsumableValue(true)
            }
        }
    }

    // Copies the current token into AuthTokenHolder field by field. A null token or a null field
    // stores an empty string rather than null.
    fun updateCredentials() {
        AuthTokenHolder.accessToken = AuthHandler.credential.getToken()?.accessToken ?: ""
        AuthTokenHolder.idToken = AuthHandler.credential.getToken()?.idToken ?: ""
        AuthTokenHolder.deviceSecret = AuthHandler.credential.getToken()?.deviceSecret ?: ""
    }

    // Logged in means only that a non-empty account name is stored; no token is checked.
    fun isUserLoggedIn(): Boolean {
        return myOperationApplication.userAccountName.length > 0
    }

    // Waits 1.5 s before starting the auth flow. A null context throws at the !! before anything
    // else runs.
    suspend fun login(context: Context?) {
        delay(1500L)
        val loginResult = loginManager.login(context!!, "com.wellatec.myoperations:/login")
        if (loginResult is AuthResult.AuthSuccess) {
            AppLogger.logInfoReport("n0", "login successful!", true)
            updateCredentials()
            // The stored account name is read before onUserLogin overwrites it, so this compares
            // the new account with the previous one. A null user or account name counts as a
            // different user, so local user data is cleared.
            val isSameUser = withContext(dispatcherProvider.io()) {
                val prevUserDisplayName: String = myOperationApplication.userAccountName
                val user = usersRepository.getUser()
                val userDisplayName = user?.accountName
                userDisplayName != null && userDisplayName == prevUserDisplayName
            }
            if (!isSameUser) {
                AppLogger.logInfoReport("n0", "new user logged in", true)
                withContext(dispatcherProvider.io()) { ClearUserDataContinuation(this@MainViewModel).clearUserData() }
            }
            // The Boolean that onUserLogin returns is ignored here; login goes on even if no user
            // could be stored.
            onUserLogin()
            // OnAuthCompleteCoroutine runs on the main thread after the user data has been cleared
            // and stored.
            withContext(dispatcherProvider.main()) { OnAuthCompleteCoroutine(this@MainViewModel)() }
        } else {
            AppLogger.reportError("n0", "login unsuccessful")
            // Resetting the flag lets the next updateConnectionStatus call try again.
            loginInProgress = false
            // postValue, unlike setValue, can be called from any thread.
            _errorMessageLiveData.postValue(
                ConsumableValue(
                    myOperationApplication.getString(
                        R.string.LOGIN_ERROR_GENERAL_ERROR
                    ).replace("{0}", "7000")
                )
            )
        }
    }

    /** Stores the signed-in user (account name, given name, user type), which the app reads back from its prefs. */
    suspend fun onUserLogin(): Boolean = withContext(dispatcherProvider.io()) {
        // Returns false when no user is fetched. Otherwise it returns the result of commit, which
        // writes synchronously and is true on success.
        val user = usersRepository.getUser() ?: return@withContext false
        myOperationApplication.prefs.edit().putString("pref.app.user", user.accountName)
            .putString("pref.app.username", user.givenName).putString("pref.app.usertype", user.userType).commit()
    }

    // The request Runnable may be null and is passed to LogoutCoroutine unchanged.
    fun logout(request: Runnable?, context: Context) {
        viewModelScope.launch(dispatcherProvider.main()) { LogoutCoroutine(this@MainViewModel, context, request)() }
    }

    // postValue delivers the org later on the main thread, while the prefs write commits before
    // this returns. A null org is posted as null and stored by Gson as the JSON text "null".
    fun saveCurrentOrg(getCurrentOrgLiveData: OrgEntity?) {
        val application: MyOperationApplication = myOperationApplication
        application.selectedOrgLiveData.postValue(getCurrentOrgLiveData)
        val jSONValue: String = Gson().toJson(getCurrentOrgLiveData)
        application.prefs.edit().putString("pref.app.pref_current_org", jSONValue)
            .commit()
        application.updateCrashlyticsUserId()
    }

    fun startLogin(context: Context) {
        // Runs on the IO dispatcher inside viewModelScope, so the login is cancelled if the view
        // model is cleared.
        viewModelScope.launch(dispatcherProvider.io()) { LoginPubCoroutine(this@MainViewModel, context)() }
    }

    // Runs in a fixed order: evict both bitmap caches, clear the harvest store, clear the managers
    // on the main thread, stop the IoT manager, then set the coordinator's busy flag.
    suspend fun clearCachesAndSync() {
        BitmapCache.cache.evictAll()
        LayerBitmapCache.instance().evictAll()
        solbeLorManager.clearAll()

        withContext(dispatcherProvider.main()) { ClearManagersJob(this@MainViewModel).clearManagers() }

        myOpsIoTManager.stop()
        // The flag is written while holding the coordinator's monitor, so code that locks on the
        // same object sees the new value.
        synchronized(locationHistoryCoordinator) {
            locationHistoryCoordinator.isBusy = true
        }
    }

    // Removes every trace of push registration: shown notifications, the last selected orgs, the
    // messaging token, the stored push id and registration flag, and the push settings in the
    // DataStore.
    suspend fun clearUserSession() {
        PushNotificationService.clearPushNotifications(getApplication())
        val lastOrgsSharedPreference: SharedPreferences =
            AppSettings.getInstance().fetchSharedPreferences("last_selected_orgs_prefs")
        lastOrgsSharedPreference.edit().remove("last_selected_orgs").apply()

        // Tasks.await blocks the thread and throws if called on the main thread, hence the IO
        // dispatcher. A failed deletion is rethrown here as an ExecutionException.
        withContext(dispatcherProvider.io()) { Tasks.await(firebaseMessaging.deleteToken()) }

        val application: MyOperationApplication = myOperationApplication
        // putString with null removes the key. Each apply call writes to disk in the background.
        application.prefs.edit().putString("pref.app.push_application_id", null)
            .apply()
        application.prefs.edit()
            .putBoolean("pref.app.push_notification_registration_complete", false).apply()

        myOperationApplication.settingsDataStore.edit { ClearPushSettingsJob(it)() }
    }

    // Stores credentials first, because the sync calls below need them. It waits (join) for the
    // notification preference upload before checking registration. The org's notification sync at
    // the end is launched and not awaited.
    suspend fun registerPushNotifications() {
        updateCredentials()
        viewModelScope.launch(dispatcherProvider.io()) { notificationsRepository.syncUpNotificationPreferences() }.join()
        val userAccountName: String = myOperationApplication.userAccountName
        val isRegistered: Boolean = myOperationApplication.prefs
            .getBoolean("pref.app.push_notification_registration_complete", false)
        if (!isRegistered) {
            // Not yet registered, so a token is fetched. TokenCallback receives it on success, and
            // a failed fetch reaches no listener here.
            firebaseMessaging.token.addOnSuccessListener(TokenCallback(this, userAccountName))
        } else {
            // Already registered, so the stored registration is refreshed for this account on IO.
            viewModelScope.launch(
                dispatcherProvider.io()
            ) { registerPushCoroutine(this@MainViewModel, userAccountName) }
        }
        // Skipped when no org is selected.
        viewModelScope.launch(dispatcherProvider.io()) { myOperationApplication.getCurrentOrg()?.let { notificationsRepository.syncNotifications(it) } }
    }


    // Work-item action row state that the plan tab's observers read. Nothing here posts
    // showStartedCompleted or showRequested; their observers act on what is posted.
    @JvmField val showStartedCompleted: MutableLiveData<Int> = MutableLiveData()
    @JvmField val showRequested: MutableLiveData<Boolean> = MutableLiveData()
    // Starts false and allItemsShown starts true. Nothing in this class writes either; they are
    // read through isDismissed and showsAllItems.
    var dismissed: Boolean = false
    var allItemsShown: Boolean = true

    fun isDismissed(): Boolean = dismissed

    fun showsAllItems(): Boolean = allItemsShown
}
