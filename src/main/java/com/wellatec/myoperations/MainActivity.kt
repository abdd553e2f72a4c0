/*
 * Hosts the main screen. It builds the activity-scoped view models, registers observers for
 * view-model events and the plan tab's multi-select row, and places the tabbed dashboard fragment
 * in the container. It then routes launcher shortcuts, push notifications, home menu choices and
 * the results of started screens to the dashboard's tabs, mostly the map tab. A launch intent is
 * stored in the view model on first creation and replayed through onNewIntent only once the
 * dashboard is ready, because most handlers dereference dashboardFragment and its map fragment
 * with !!. Choosing another organization clears repositories, caches, filter preferences, the
 * database and pending work before the new org is selected and the dashboard rebuilt.
 */
package com.wellatec.myoperations

import androidx.appcompat.app.AppCompatActivity
import analyze.AnalyzeFragment
import analyze.SeasonOperationObserver
import android.Manifest
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.wellatec.mlt.DefaultLocationProvider
import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.data.pojo.Extent
import com.wellatec.myoperations.handlers.PushNotificationIntentHandler
import com.wellatec.myoperations.home_menu.sub_menus.support.SupportMenuActivity
import com.wellatec.myoperations.push_notifications.service.PushNotificationService
import com.wellatec.myoperations.activity.HiddenChangeEnvironmentActivity
import com.wellatec.myoperations.setup.OrganizationSelectionActivity
import com.wellatec.myoperations.utility.AppLogger
import com.wellatec.myoperations.utility.ConsumableValue
import com.wellatec.myoperations.utility.VersionCallback
import com.wellatec.myoperations.utility.VersionConfig
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import features.FeatureFlag
import features.FeatureFlags
import app.settings.AppSettings as PreferencesHelper
import app.viewmodel.DashboardTab
import app.viewmodel.DashboardTabHostFragment
import com.wellatec.myoperations.MyOpsEnvironment
import app.homemenu.HomeMenuDialogFragment
import app.homemenu.HomeMenuListener
import kotlinx.coroutines.launch
import app.callback.FlagListItemListener
import app.orgselection.RegionCodes
import app.handlers.ActionObserver
import app.handlers.BackStackListener
import app.handlers.DialogClickListener
import app.handlers.LiveDataObserver
import app.handlers.ObserverDispatcher
import app.handlers.LiveDataObserver2
import app.handlers.TermsObserver
import app.orgselection.AnalyticsOptInDialogFragment
import app.handlers.MainViewModel
import app.handlers.NavigationListener
import app.ui.ToolbarHost
import app.handlers.SwitchObserver
import app.handlers.FeatureFlagObserver
import app.handlers.ClickRouter
import app.handlers.ListEmptyStateObserver
import app.handlers.ProgressStateObserver
import app.handlers.ToggleVisibilityObserver
import app.handlers.OnOrgChangeCoroutine
import app.handlers.MyOperationViewModelFactory
import app.calendar.ClickDispatcher
import app.repository.MachinesRepository
import app.managers.MltManager
import app.cache.BitmapCache
import app.cache.LayerBitmapCache
import app.map.MapExtentNavigator
import app.ui.listeners.NotificationSettingsFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import org.apache.commons.collections4.CollectionUtils
import org.apache.commons.lang3.StringUtils
import org.joda.time.DateTime
import org.joda.time.Duration
import app.viewmodel.mapping.PlanTabViewModel
import app.filter5.FilterStorage
import app.ui.selection.SelectionListener
import summary.FieldOperationMapper
import app.ui.machines.SupportMenuListener
import app.sync.SyncStatus
import app.tabs2.GlobalTagsDialogFragment
import app.callbacks.BundleUtils
import app.calendar.ViewClickListener
import java.lang.reflect.InvocationTargetException
import java.util.stream.Collectors

/**
 * The activity implements the home menu, tab host, memory, location and map-navigation callbacks
 * itself, so each of those components calls straight back into it rather than through separate
 * listener objects.
 */
class MainActivity :
    AppCompatActivity(),
    HomeMenuListener,
    DashboardTabHostFragment.TabsListener,
    ComponentCallbacks2,
    LocationTracker.LocationListener,
    MapExtentNavigator, ToolbarHost, NavigationListener {
    /**
     * onActivityResult and onRequestPermissionsResult tell returning screens apart only by these
     * values, so each must stay distinct from the others and from the literal codes 233 and 234
     * that are forwarded to the map fragment.
     */
    companion object {
        /**
         * Both of these codes start OrganizationSelectionActivity; the _FROM_MAP one is used when
         * a push notification names another org, and its result is then replayed as a push intent.
         */
        private const val REQUEST_CODE_T2T_MAPPING = 500
        private const val REQUEST_CODE_T2T_MAPPING_FROM_MAP = 501
        /**
         * Permission-request code checked in onRequestPermissionsResult; every other code there is
         * passed on to the map fragment.
         */
        private const val REQUEST_CODE_GPS = 300
        /**
         * On RESULT_OK, location updates are requested again; otherwise the country falls back to
         * the configuration's locale.
         */
        private const val REQUEST_CODE_GPS_SETTINGS = 301
        /**
         * Result of HiddenChangeEnvironmentActivity; RESULT_OK switches the environment, rebuilds
         * the network clients and logs out.
         */
        private const val REQUEST_CODE_SETTINGS = 101
        /**
         * Results under this code go straight to the map fragment.
         */
        private const val REQUEST_CODE_MAP_SETTINGS = 5000
        /**
         * Any return from the support menu rebuilds the dashboard, whatever the result code.
         */
        private const val REQUEST_CODE_SUPPORT_SETTINGS = 5007
        // Read by the decompiled dispatchers in app.handlers, which never use it.
        const val REQUEST_CODE_UNUSED_PLACEHOLDER = 0
        // The terms dialog's take-action button (ClickHandler kind 1) starts TermsAndConditionsActivity for a result under this code.
        const val REQUEST_CODE_TERMS_ACTIONS = 502

        /**
         * showOverlay, show and showPrimaryState all delegate to showWorkItemActions, and
         * hideOverlay, hide and showSecondaryState to hideWorkItemActions, so callers may use any
         * name of a pair with the same effect.
         */
        @JvmStatic
        fun showOverlay(parent: ConstraintLayout, sendLayout: View) = showWorkItemActions(parent, sendLayout)

        @JvmStatic
        fun hideOverlay(parent: ConstraintLayout, sendLayout: View) = hideWorkItemActions(parent, sendLayout)

        @JvmStatic
        fun show(parent: ConstraintLayout, sendLayout: View) = showWorkItemActions(parent, sendLayout)

        @JvmStatic
        fun hide(parent: ConstraintLayout, sendLayout: View) = hideWorkItemActions(parent, sendLayout)

        // "Complete" state: send stays available. "Move back to plan" state: send is hidden.
        @JvmStatic
        fun showPrimaryState(parent: ConstraintLayout, sendLayout: View) = showWorkItemActions(parent, sendLayout)

        @JvmStatic
        fun showSecondaryState(parent: ConstraintLayout, sendLayout: View) = hideWorkItemActions(parent, sendLayout)

        /**
         * Gives delete and complete a horizontal weight of 0.33 each and makes the send view
         * visible, so the row holds three actions; the ConstraintSet is cloned from the live
         * layout, so all other constraints stay as they are.
         */
        @JvmStatic
        fun showWorkItemActions(parent: ConstraintLayout, sendLayout: View) {
            val set = ConstraintSet()
            set.clone(parent)
            set.setHorizontalWeight(R.id.generic_delete_work_item, 0.33f)
            set.setHorizontalWeight(R.id.generic_complete_work_item, 0.33f)
            // applyTo writes the changed weights back to the layout; the cloned set alone changes
            // nothing on screen.
            set.applyTo(parent)
            sendLayout.visibility = View.VISIBLE
        }

        /**
         * The inverse of showWorkItemActions: delete and complete take 0.5 each and send becomes
         * GONE, so it takes no space and the two remaining actions split the row between them.
         */
        @JvmStatic
        fun hideWorkItemActions(parent: ConstraintLayout, sendLayout: View) {
            val set = ConstraintSet()
            set.clone(parent)
            set.setHorizontalWeight(R.id.generic_delete_work_item, 0.5f)
            set.setHorizontalWeight(R.id.generic_complete_work_item, 0.5f)
            set.applyTo(parent)
            sendLayout.visibility = View.GONE
        }
    }

    /**
     * Requests the notification permission.
     */
    @JvmField
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    /**
     * Set in onCreate before any observer is registered; as with every lateinit here, reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: MainViewModel

    // The same view model under the name other callers use; assigned together with viewModel.
    lateinit var mainViewModel: MainViewModel

    /**
     * Created from the same factory and owner as viewModel; its LiveData drives the plan tab's
     * multi-select row.
     */
    lateinit var planViewModel: PlanTabViewModel

    /**
     * Read-only alias of planViewModel, so the same lateinit rule applies.
     */
    val planTabViewModel: PlanTabViewModel
        get() = planViewModel

    /**
     * Created in onCreate; push intents whose org matches the current one are passed to it
     * together with the dashboard fragment.
     */
    var pushNotificationIntentHandler: PushNotificationIntentHandler? = null

    /**
     * Set by showDashboard, or looked up by the tag "b" in onDashboardReady after recreation; many
     * methods dereference it with !!, so they throw until the dashboard exists.
     */
    @JvmField
    var dashboardFragment: DashboardTabHostFragment? = null

    /**
     * Created in onCreate with this activity as its listener; onPause removes its callback from
     * the fused client.
     */
    lateinit var locationTracker: LocationTracker

    /**
     * Time of the last view-model refresh. Epoch 0 makes the first onResume refresh, and a
     * successful org selection resets it to 0 for the same effect.
     */
    @JvmField
    var lastRefreshTime: DateTime = DateTime(0L)

    /**
     * Casts the Application, which throws ClassCastException if the process's application class is
     * not MyOperationApplication.
     */
    fun application() = application as MyOperationApplication

    fun analyticsHelper() = application().analytics

    /**
     * Order matters: the view models come first because the observers below use them, and
     * setContentView must run before the findViewById calls.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // One factory serves both view models; both are scoped to this activity, so they survive
        // configuration changes.
        val viewModelFactory = MyOperationViewModelFactory(application)
        viewModel = ViewModelProvider(this, viewModelFactory).get(MainViewModel::class.java)
        mainViewModel = viewModel
        planViewModel = ViewModelProvider(this, viewModelFactory).get(PlanTabViewModel::class.java)
        setContentView(R.layout.activity_main)

        supportFragmentManager.addOnBackStackChangedListener(BackStackListener(this))

        PushNotificationService.createNotificationsChannel(applicationContext)

        pushNotificationIntentHandler = PushNotificationIntentHandler()

        locationTracker = LocationTracker(this)
        lifecycle.addObserver(MyOpsLifecycleObserver)

        // Static hand-off to MltManager. It is set here and again in onResume and cleared in
        // onPause, so it points at this activity from creation or resume until the next pause.
        MltManager.mainActivity = this

        // Request the version config
        val config = VersionConfig(applicationContext)
        // The version request is enqueued on OkHttp's own threads; VersionCallback receives the
        // response together with the same config, and onCreate does not wait for it.
        OkHttpClient().newCall(Request.Builder().url(config.displayVersionsUrl).build()).enqueue(VersionCallback(config))

        // Each view-model stream is observed with this activity as lifecycle owner, so deliveries
        // happen only while it is at least started and stop after onDestroy.
        viewModel.dashboardEvent.observe(this, ActionObserver(this, 0))
        viewModel.errorEvent.observe(this, LiveDataObserver2(this, 0))
        viewModel.logoutEvent.observe(this, ObserverDispatcher(this, 0))
        viewModel.orgsEvent.observe(this, LiveDataObserver(this, 0))
        viewModel.messageEvent.observe(this, SwitchObserver(this, 0))
        viewModel.permissionEvent.observe(this, TermsObserver(this, 0))
        // Only a fresh start stores the launch intent. After recreation the view model still holds
        // the earlier ConsumableValue, and storing the intent again could replay one that was
        // already handled.
        if (savedInstanceState == null) {
            viewModel.intentEvent = ConsumableValue(intent)
        }

        application().flagLiveData.observe(this, TermsObserver(this, 1))

        //plan related
        val workItemMultiSelectContainer = findViewById<ConstraintLayout>(R.id.multi_select_work_item_container)
        // The multi-select row and its send view are looked up once here and handed to the
        // observers and click handlers below.
        val workItemSendLayout = findViewById<View>(R.id.generic_send_work_item)
        // The observer is registered only if the flag is on at creation time; a flag turned on
        // later has no effect until the activity is created again.
        if (FeatureFlags.isEnabled(FeatureFlag.SHOW_STARTED_COMPLETED_FEATURE)) {
            planViewModel.selectedStatusIndex.observe(this, ToggleVisibilityObserver(0, this, workItemMultiSelectContainer, workItemSendLayout))
        }
        workItemSendLayout.setOnClickListener(ClickRouter(this, 0))

        val workItemCompleteLayout = findViewById<View>(R.id.generic_complete_work_item)
        val completeText = workItemCompleteLayout.findViewById<TextView>(R.id.complete_text)
        val incompleteText = workItemCompleteLayout.findViewById<TextView>(R.id.incomplete_text)
        val completeIcon = workItemCompleteLayout.findViewById<ImageView>(R.id.complete_icon)
        val incompleteIcon = workItemCompleteLayout.findViewById<ImageView>(R.id.incomplete_icon)
        // The complete, send and delete views each get a click handler holding this activity; the
        // label and icon views above go to the status observer, not to the click handler.
        workItemCompleteLayout.setOnClickListener(ViewClickListener(this, 2))

        val workItemDeleteLayout = findViewById<View>(R.id.generic_delete_work_item)
        workItemDeleteLayout.setOnClickListener(ClickDispatcher(this, 1))
        // Send shows while the user holds the org's four file permissions (upload, setup, send, edit setup files).
        planViewModel.orgResourcesLoaded.observe(this, FeatureFlagObserver(this, workItemMultiSelectContainer, workItemSendLayout))
        // Selected works reach the row through the container and the complete and delete views.
        planViewModel.selectedWorks.observe(this, ListEmptyStateObserver(this, workItemMultiSelectContainer, workItemCompleteLayout, workItemDeleteLayout))
        if (FeatureFlags.isEnabled(FeatureFlag.SHOW_STARTED_COMPLETED_FEATURE)) {
            // The status observer receives both label and icon pairs of the complete view, plus
            // the row and the send view.
            planViewModel.selectedStatusIndex.observe(this, ProgressStateObserver(this, completeText, incompleteText, completeIcon, incompleteIcon, workItemMultiSelectContainer, workItemSendLayout))
        }
    }

    /**
     * With fine-location permission, the tracker and the shared DefaultLocationProvider start.
     * Without it, the country is derived from telephony or locale in onLocationUnavailable
     * instead.
     */
    fun requestLocation() {
        if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            locationTracker.requestLocationUpdates()
            // initialize receives this activity and the notification channel name string;
            // shouldStartTracking is then posted to the main executor instead of running inline.
            val locationProvider = DefaultLocationProvider.getInstance()
            locationProvider.initialize(this, getString(R.string.jdm_mlt_notification_char_sequence_name))
            application().appExecutors.mainExecutor.execute { locationProvider.shouldStartTracking() }
        } else {
            onLocationUnavailable()
        }
    }

    /**
     * Publishes three launcher shortcuts whose intents carry the GO_TO_* actions that onNewIntent
     * maps to the home, map and analyze tabs; setRank gives their display order, 0 to 2.
     */
    fun setupShortcuts() {
        val shortcutManager = getSystemService(ShortcutManager::class.java)
        val list: MutableList<ShortcutInfo> = ArrayList<ShortcutInfo>()

        list.add(ShortcutInfo.Builder(applicationContext, "operations")
                .setShortLabel(getString(R.string.home))
                .setIcon(Icon.createWithResource(applicationContext, R.drawable.icon_home_shortcut_green))
                .setIntent(Intent("com.wellatec.myoperations.GO_TO_DASHBOARD_TAB", null, applicationContext, MainActivity::class.java))
                .setRank(0)
                .build())

        list.add(ShortcutInfo.Builder(applicationContext, "map")
                .setShortLabel(getString(R.string.MAP))
                .setIcon(Icon.createWithResource(applicationContext, R.drawable.icon_map_shortcut_green))
                .setIntent(Intent("com.wellatec.myoperations.GO_TO_MAP_TAB", null, applicationContext, MainActivity::class.java))
                .setRank(1)
                .build())

        list.add(ShortcutInfo.Builder(applicationContext, "summary")
                .setShortLabel(getString(R.string.header_tools_analyze))
                .setIcon(Icon.createWithResource(applicationContext, R.drawable.icon_analyze__shortcut_green))
                .setIntent(Intent("com.wellatec.myoperations.GO_TO_SUMMARY_TAB", null, applicationContext, MainActivity::class.java))
                .setRank(2)
                .build())

        // Only the ids take part in the comparison below, so changed labels or icons under the
        // same ids are not pushed.
        val newShortcuts = list.stream()
                .map { it.id }
                .collect(Collectors.toList())
        val oldShortcuts = shortcutManager.dynamicShortcuts.stream()
                .map { it.id }
                .collect(Collectors.toList())

        // Updates only when the id sets differ: equal sizes plus the new ids containing every old
        // one means the same ids. For example, old [operations, map] against three new ids fails
        // the size check, so setDynamicShortcuts replaces them; old [summary, map, operations] in
        // any order leaves them untouched.
        if (!(newShortcuts.size == oldShortcuts.size && CollectionUtils.containsAll(newShortcuts, oldShortcuts))) {
            shortcutManager.setDynamicShortcuts(list)
        }
    }

    /**
     * Despite its name, nothing is logged; it only forwards to showAnalyzeOperation.
     */
    fun logAnalyzeScreen(equipmentId: String, time: String) {
        showAnalyzeOperation(equipmentId, time)
    }

    /**
     * Switches to the analyze tab, then takes that tab's fragment from the pager adapter by the
     * tab's ordinal; the cast throws if a different fragment type sits at that position.
     */
    fun showAnalyzeOperation(equipmentId: String, time: String) {
        dashboardFragment!!.selectTab(DashboardTab.ANALYZE.ordinal)
        val child = dashboardFragment!!.pagerAdapter.fragments[DashboardTab.ANALYZE.ordinal] as AnalyzeFragment
        val analyzeViewModel = child.viewModel
        // The latest field operation for the equipment is read from the database as LiveData and
        // switch-mapped through FieldOperationMapper with the given time, so each new row produces
        // a new mapped stream.
        val operationLive = analyzeViewModel.myApp.database.fieldOperationDao().observeLatest(equipmentId)
            .switchMap(FieldOperationMapper(analyzeViewModel, time, 1))
        // Observed with the analyze fragment as owner, so delivery follows that fragment's
        // lifecycle; the observer also receives the LiveData it observes.
        operationLive.observe(child, SeasonOperationObserver(child, operationLive))
    }

    /**
     * Alias of showFieldOperationOnMap.
     */
    fun onFieldOperationSelected(operationId: String, fieldId: String) {
        showFieldOperationOnMap(operationId, fieldId)
    }

    /**
     * Selects the map tab. Only when the map is loaded does it clear the selection, store the
     * field and operation as pending, select the field and show the pending operation; otherwise
     * nothing further happens.
     */
    fun showFieldOperationOnMap(operationId: String, fieldId: String) {
        dashboardFragment!!.selectTab(DashboardTab.MAP.ordinal)
        dashboardFragment!!.mapFragment!!.apply {
            if (isMapLoaded) {
                clearSelection()
                pendingFieldId = fieldId
                pendingOperationId = operationId
                mapViewModel.selectFieldById(fieldId)
                showPendingFieldOperation()
            }
        }
    }

    /**
     * valueOf throws IllegalArgumentException if the application's environment string is not the
     * name of a MyOpsEnvironment constant; the refresh runs after the static environment is set.
     */
    fun onEnvironmentChanged() {
        MyOpsEnvironment.environment = MyOpsEnvironment.valueOf(viewModel.getApplication<MyOperationApplication>().getEnvironment().toString())
        viewModel.refresh(this)
    }

    /**
     * Any existing dashboard under the tag "b" is removed and a new one added in the same
     * transaction, so only one instance sits in the container. commit is asynchronous, so the new
     * fragment and its map fragment are not attached yet when this returns.
     */
    fun showDashboard() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        (supportFragmentManager.findFragmentByTag("b") as DashboardTabHostFragment?)?.let { fragmentTransaction.remove(it) }
        dashboardFragment = DashboardTabHostFragment()
        fragmentTransaction.add(R.id.fragment_container, dashboardFragment!!, "b")
        fragmentTransaction.commit()
    }

    override fun onResume() {
        super.onResume()
        // standardMinutes truncates, so a refresh needs at least six whole minutes since the last
        // one: 5 min 59 s gives 5 and skips, while 6 min gives 6 and refreshes.
        if(Duration(lastRefreshTime, DateTime.now()).standardMinutes > 5){
            viewModel.refresh(this)
            lastRefreshTime = DateTime.now()
        }
        // The MltManager reference is restored here because onPause clears it.
        MltManager.mainActivity = this
        // Tab badges are reapplied only while the dashboard is visible.
        if (dashboardFragment?.isVisible == true) {
            dashboardFragment?.applyTabBadges()
        }
    }

    override fun onPause() {
        super.onPause()
        // fusedLocationClient may be null, in which case the safe call removes nothing.
        locationTracker.fusedLocationClient?.removeLocationUpdates(locationTracker.locationCallback)
        MltManager.mainActivity = null
    }

    /**
     * With an empty back stack, the map fragment gets the press first, but only while the map tab
     * is current; if it returns false, the activity's default back handling runs. With entries on
     * the stack, the top one is popped instead.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 0) {
            val mapFragment = dashboardFragment?.mapFragment
            if (mapFragment != null && dashboardFragment!!.currentTab == DashboardTab.MAP.ordinal && mapFragment.handleBackPressed()) {
                return
            }
            super.onBackPressed()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * The selection is left alone when a field is selected and the map view model's machine id
     * already equals machineId (StringUtils.equals treats two nulls as equal); otherwise the id is
     * stored as lastMachineId and applied.
     */
    override fun onMessage(machineId: String) {
        dashboardFragment!!.selectTab(DashboardTab.MAP.ordinal)
        dashboardFragment!!.mapFragment!!.apply {
            if (!(mapViewModel.selectedFieldLive.value != null && StringUtils.equals(mapViewModel.machineId(), machineId))) {
                mapViewModel.lastMachineId = machineId
                applyPendingMachineSelection()
            }
        }
    }

    /**
     * Dismissal needs no action here.
     */
    override fun onDismissed() {}

    /**
     * Both callbacks ignore the field name and show the field by its server id without a boundary.
     */
    override fun onLinkOpened(fieldName: String?, fieldServerId: String) = showFieldOnMap(fieldServerId, null)

    override fun onResult(fieldName: String?, fieldServerId: String) = showFieldOnMap(fieldServerId, null)

    /**
     * A navigation without a field id is ignored.
     */
    override fun onNavigate(operationId: String, fieldId: String?) {
        if (fieldId != null) showFieldOperationOnMap(operationId, fieldId)
    }

    /**
     * invalidateOptionsMenu makes the framework rebuild the options menu, which redraws the
     * toolbar's items.
     */
    override fun refreshToolbar() = invalidateOptionsMenu()

    /**
     * Switches to the map tab and selects the field by id through the map view model.
     */
    fun showFieldOnMap(fieldId: String, boundaryId: String?) {
        dashboardFragment!!.selectTab(DashboardTab.MAP.ordinal)
        dashboardFragment!!.mapFragment!!.mapViewModel.selectFieldById(fieldId)
    }

    /**
     * Unlike onMessage, this first half-expands the map's bottom sheet, then applies the same
     * machine-selection rule.
     */
    fun showMachineOnMap(machineId: String) {
        dashboardFragment!!.mapFragment!!.mapViewModel.sheetState.value = BottomSheetBehavior.STATE_HALF_EXPANDED
        dashboardFragment!!.selectTab(DashboardTab.MAP.ordinal)
        dashboardFragment!!.mapFragment!!.apply {
            if (!(mapViewModel.selectedFieldLive.value != null && StringUtils.equals(mapViewModel.machineId(), machineId))) {
                mapViewModel.lastMachineId = machineId
                applyPendingMachineSelection()
            }
        }
    }

    /**
     * Dispatches on the request code, with each branch belonging to one started screen; codes not
     * listed do nothing beyond the super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // On OK, the environment enum is read again, the network clients are rebuilt for it and
        // the user is logged out; a cancelled settings screen changes nothing.
        if (requestCode == REQUEST_CODE_SETTINGS) {
            if (resultCode == RESULT_OK) {
                application().let { app->
                    MyOpsEnvironment.environment = MyOpsEnvironment.valueOf(app.getEnvironment().toString())
                    app.initRetrofitClients()
                    viewModel.logout(null, this)
                }
            }
        } else if (requestCode == REQUEST_CODE_GPS_SETTINGS) {
            if (resultCode == RESULT_OK) {
                locationTracker.requestLocationUpdates()
            } else {
                // Without GPS, the country comes from the configuration's locale; for example, a
                // locale of en_CA gives "CA".
                this.onRegionDetected(resources.configuration.locale.country)
            }
        } else if (requestCode == REQUEST_CODE_MAP_SETTINGS) {
            dashboardFragment!!.mapFragment!!.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == REQUEST_CODE_SUPPORT_SETTINGS) {
            this.showDashboard()
        } else if (requestCode == REQUEST_CODE_TERMS_ACTIONS) {
            // Back from the terms page: the org is read again, so an accepted org shows no terms dialog.
            application().getCurrentOrg()?.let { org ->
                viewModel.viewModelScope.launch(viewModel.dispatchers.io()) { viewModel.loadOrgDetails(org) }
            }
        } else if (requestCode == 233 || requestCode == 234) {
            // These two codes are also handled by the map fragment.
            dashboardFragment!!.mapFragment!!.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == REQUEST_CODE_T2T_MAPPING || requestCode == REQUEST_CODE_T2T_MAPPING_FROM_MAP) {
            if (resultCode == RESULT_OK) {
                // The chosen org arrives as JSON; Gson maps it to OrgEntity, and a missing extra
                // makes fromJson return null.
                val orgJSON = data!!.getStringExtra("org_as_json_key")
                val gson = Gson()
                val orgEntity = gson.fromJson(orgJSON, OrgEntity::class.java)
                // The current org is read before anything changes, so the later check can tell a
                // first selection (null) from a switch.
                val currentOrg = application().getCurrentOrg()
                val currentOrgId = viewModel.myOperationApplication.getCurrentOrg()?.id
                // Another organization was selected: clear the cached data and cancel running work
                if (orgEntity?.id != currentOrgId) {
                    // Each repository's running work is cancelled before the stored data is
                    // cleared.
                    viewModel.fieldRepository.cancelAll()
                    viewModel.varietyRepository.cancelAll()
                    viewModel.lorneTroRepository.cancelAll()
                    viewModel.staffRepository.cancelAll()
                    viewModel.chemicalRepository.cancelAll()
                    viewModel.cropTypeRepository.cancelAll()
                    // Machines are marked as not synced, posting only when the state differs, so
                    // observers see a single change.
                    if (MachinesRepository.syncState.value != SyncStatus.NOT_SYNCED) {
                        MachinesRepository.syncState.postValue(SyncStatus.NOT_SYNCED)
                    }
                    viewModel.clearManagers()
                    // Both in-memory bitmap caches are emptied.
                    BitmapCache.cache.evictAll()
                    LayerBitmapCache.instance().evictAll()
                    // Every filter preferences file is wiped.
                    for (prefsName in FilterStorage.FILTER_PREFS_FILES) {
                        PreferencesHelper.getInstance().getPreferences(prefsName).edit().clear().apply()
                    }
                    // The database is cleared on the disk executor, so this method continues
                    // without waiting for it.
                    val app = viewModel.myOperationApplication
                    app.appExecutors.diskExecutor.execute { app.clearDatabase() }
                    // The old org id is handed to OnOrgChangeCoroutine on the IO dispatcher;
                    // nothing runs when there was no current org.
                    if (currentOrgId != null) {
                        viewModel.viewModelScope.launch(viewModel.dispatchers.io()) {
                            OnOrgChangeCoroutine(viewModel, currentOrgId)()
                        }
                    }
                    // selectOrg runs on the main executor only once WorkManager reports all work
                    // cancelled, so the new org is set after the cancellation completes, not
                    // before.
                    viewModel.workManager.cancelAllWork().result.addListener(
                        { viewModel.selectOrg(orgEntity) },
                        viewModel.myOperationApplication.appExecutors.mainExecutor
                    )
                }
                // Everything from here runs for any successful selection, same org or not; the
                // zero time forces the next onResume to refresh.
                lastRefreshTime = DateTime(0L)
                showDashboard()
                setupShortcuts()
                // POST_NOTIFICATIONS is a runtime permission only from API 33. If it is already
                // granted, only a debug line is logged; in the rationale case, a dialog asks
                // first; otherwise the system prompt is launched directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    when {
                        ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED -> {
                            AppLogger.logDebug("MainActivity", "Push notification permissions have been granted")
                        }
                        shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> {
                            val builder = MaterialAlertDialogBuilder(this)
                            builder.setTitle(R.string.ENABLE_NOTIFICATIONS_TITLE)
                            builder.setMessage(R.string.ENABLE_NOTIFICATIONS_DESC)
                            builder.setPositiveButton(R.string.CONFIRM_YES) { _, _ -> permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS) }
                            builder.setNegativeButton(R.string.CONFIRM_NO) { _, _ -> }
                            builder.show()
                        }
                        else -> {
                            AppLogger.logDebug("MainActivity", "Requesting push notifications permissions")
                            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        }
                    }
                }
                // A selection started from a push notification is replayed as a push intent now
                // that the org matches.
                if (requestCode == REQUEST_CODE_T2T_MAPPING_FROM_MAP) {
                    data.action = "pushNotificationIntentAction"
                    onNewIntent(data)
                } else if (requestCode == REQUEST_CODE_T2T_MAPPING && data.getStringExtra("pushNotificationResourceId") != null) {
                    data.action = "pushNotificationIntentAction"
                    data.putExtra("pushNotificationOrgId", orgEntity.id)
                    data.putExtra("pushNotificationResourceType", "mapMachine")
                    viewModel.selectedOrg.value = orgEntity
                    onNewIntent(data)
                }
                // No org before this selection marks the first setup: location is requested, and
                // the analytics choice may follow.
                if (currentOrg == null) {
                    requestLocation()
                    // The first start asks once for the analytics choice; the dialog marks setup finished.
                    if (!application().prefs.getBoolean("pref.app.has_finished_setup", false)) {
                        AnalyticsOptInDialogFragment().show(supportFragmentManager, null)
                    }
                }
            } else if (data != null) {
                // A cancelled selection can request a logout through this extra.
                if (data.getBooleanExtra("logout_user_key", false)) {
                    viewModel.logout(null, this)
                }
            } else if (application().getCurrentOrg() == null) {
                // Cancelled without data and with no org at all, the activity has nothing to show,
                // so it finishes.
                this.finish()
            }
        }
    }

    /**
     * Only REQUEST_CODE_GPS is handled here; every other code goes to the map fragment, which
     * requires the dashboard and its map fragment to exist.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == REQUEST_CODE_GPS) {
            if (ContextCompat.checkSelfPermission(applicationContext,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                requestLocation()
            } else {
                // The locale fallback runs only when an account name is stored; with an empty
                // name, no region is set here.
                if (application().getUserAccountName().isNotEmpty()) {
                    this.onRegionDetected(resources.configuration.locale.country)
                }
            }
        } else {
            dashboardFragment!!.mapFragment!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    fun onWindowFlagsCleared() {
        // Clearing FLAG_TRANSLUCENT_STATUS makes the window stop drawing its content behind a
        // translucent status bar.
        this.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    /**
     * Derives a country code without location and records whether it is supported. The order is a
     * non-blank SIM country, then for CDMA phones the home operator's country code, else the
     * network country; the locale is used only when no TelephonyManager is available.
     */
    override fun onLocationUnavailable() {
        AppLogger.logWarn("location", "User has disabled location in device settings, falling back to network information")
        // Fall back on the SIM, the CDMA home operator, the network and then the locale for the country.
        val context: Context = application
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val region: String
        if (telephonyManager != null) {
            if (!telephonyManager.simCountryIso.isBlank()) {
                region = telephonyManager.simCountryIso
            } else if (telephonyManager.phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
                // Reads ro.cdma.home.operator.numeric by reflection on the SystemProperties class
                // and keeps its first three digits as a number; for example, "12345" gives 123.
                // Any reflection or parsing failure yields Unit, which matches no set below.
                val mcc: Any = try {
                    val systemProperties = Class.forName("android.os.SystemProperties")
                    val method = systemProperties.getMethod("get", String::class.java)
                    val value = method.invoke(systemProperties, "ro.cdma.home.operator.numeric") as String
                    value.substring(0, 3).toInt()
                } catch (e: ClassNotFoundException) {
                    Unit
                } catch (e: NoSuchMethodException) {
                    Unit
                } catch (e: IllegalAccessException) {
                    Unit
                } catch (e: InvocationTargetException) {
                    Unit
                } catch (e: NullPointerException) {
                    Unit
                } catch (e: IndexOutOfBoundsException) {
                    Unit
                } catch (e: NumberFormatException) {
                    Unit
                }

                // The code is looked up in the region sets in this order; if none matches, the
                // region is empty, which is not a supported country.
                region = if (RegionCodes.australiaMccs.contains(mcc)) {
                    "AU"
                } else if (RegionCodes.canadaMccs.contains(mcc)) {
                    "CA"
                } else if (RegionCodes.mexicoMccs.contains(mcc)) {
                    "MX"
                } else if (RegionCodes.newZealandMccs.contains(mcc)) {
                    "NZ"
                } else if (RegionCodes.usMccs.contains(mcc)) {
                    "US"
                } else {
                    ""
                }
            } else {
                // The network country may be empty, which also counts as unsupported.
                region = telephonyManager.networkCountryIso
            }
        } else {
            // The first locale of the configuration; its country may be empty.
            region = context.resources.configuration.locales.get(0).country
        }
        // The code is uppercased before the lookup, so a lowercase ISO code such as "ca" is looked
        // up as "CA".
        application().analytics.setValidLocation(RegionCodes.supportedCountries.contains(region.uppercase()))
    }

    /**
     * Switches to the map tab and zooms the map fragment to the extent.
     */
    override fun zoomToExtent(extent: Extent) {
        dashboardFragment!!.selectTab(DashboardTab.MAP.ordinal)
        dashboardFragment!!.mapFragment!!.zoomToExtent(extent)
    }

    /**
     * The intent passes no org id and allows cancelling; the result returns under
     * REQUEST_CODE_T2T_MAPPING.
     */
    override fun onChangeOrgSelected() {
        analyticsHelper().logEvent(null, "CLICK_MENU_CHANGE_ORGANIZATION")
        val intent = Intent(this, OrganizationSelectionActivity::class.java)
        intent.putExtra("org_id_key", null as String?)
        intent.putExtra("is_cancelable_key", true)
        startActivityForResult(intent, REQUEST_CODE_T2T_MAPPING)
    }

    override fun onSettingsSelected() {
        // The settings screen changes the environment; RESULT_OK is handled under REQUEST_CODE_SETTINGS.
        startActivityForResult(Intent(this, HiddenChangeEnvironmentActivity::class.java), REQUEST_CODE_SETTINGS)
    }

    /**
     * Logout happens only through the positive button; cancel dismisses with no action.
     */
    override fun onLogoutSelected() {
        analyticsHelper().logEvent(null, "CLICK_MENU_LOGOUT")

        val logoutDialog = AlertDialog.Builder(this)
                .setMessage(R.string.are_you_sure_you_want_to_logout)
                .setTitle(R.string.LOG_OUT)
                .setPositiveButton(R.string.LOG_OUT) { _, _ -> viewModel.logout(null, this) }
                .setNegativeButton(R.string.CANCEL) { _, _ -> }

        val dialog = logoutDialog.create()
        dialog.show()
    }

    /**
     * The result returns to onActivityResult, which rebuilds the dashboard.
     */
    override fun onSupportSelected() {
        val intent = Intent(this, SupportMenuActivity::class.java)
        startActivityForResult(intent, REQUEST_CODE_SUPPORT_SETTINGS)
    }

    /**
     * Logs the menu event, then shows the tags dialog without a fragment tag.
     */
    fun onGlobalTagsSelected() {
        analyticsHelper().logEvent(null, "CLICK_MENU_GLOBAL_TAGS")
        GlobalTagsDialogFragment().show(supportFragmentManager, null)
    }

    /**
     * The logged event is CLICK_MENU_NOTIFICATIONS, and the sheet shown is the notification
     * settings fragment.
     */
    override fun onGlobalFiltersSelected() {
        analyticsHelper().logEvent(null, "CLICK_MENU_NOTIFICATIONS")
        NotificationSettingsFragment().show(supportFragmentManager, null)
    }

    /**
     * Opens the map tab with its bottom sheet half-expanded and shows the asset list sheet with
     * the argument 1.
     */
    fun showMapTab() {
        dashboardFragment!!.selectTab(DashboardTab.MAP.ordinal)
        dashboardFragment!!.mapFragment!!.apply {
            mapViewModel.sheetState.value = BottomSheetBehavior.STATE_HALF_EXPANDED
            showAssetListSheet(1)
        }
    }

    /**
     * Tab-host readiness runs the same steps as onDashboardReady.
     */
    override fun onTabsReady() = onDashboardReady()

    fun openHomeMenu() {
        HomeMenuDialogFragment().show(supportFragmentManager, null)
    }

    /**
     * After recreation, dashboardFragment is null while the fragment manager still holds the
     * dashboard, so it is recovered by the tag "b". The stored launch intent is then consumed at
     * most once and handled as a new intent; a later call finds nothing to consume.
     */
    fun onDashboardReady() {
        if (dashboardFragment == null) {
            dashboardFragment = supportFragmentManager.findFragmentByTag("b") as DashboardTabHostFragment?
        }
        val pendingIntent = viewModel.intentEvent?.consume()
        if (pendingIntent != null) {
            this.onNewIntent(pendingIntent)
        }
    }

    override fun onCountryResolved(countryCode: String?) = onRegionDetected(countryCode)

    /**
     * Sets the analytics valid-location flag to whether the uppercased code is in the supported
     * set; for example, "ca" is looked up as "CA".
     */
    fun onRegionDetected(region: String?) {
        application().analytics.setValidLocation(RegionCodes.supportedCountries.contains(region?.uppercase()))
    }

    /**
     * Routes by action (a machine, a push notification or one of the three shortcut tabs); any
     * other action is ignored.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if (intent == null)
            return

        when (intent.action) {
            "com.wellatec.myoperations.GO_TO_MACHINE" -> {
                dashboardFragment!!.selectTab(DashboardTab.MAP.ordinal)
                val machineId = intent.getStringExtra("EXTRA_MACHINE_ID")
                dashboardFragment!!.mapFragment!!.apply {
                    // The same selection rule as onMessage: an unchanged machine with a selected
                    // field is not reapplied.
                    if (!(mapViewModel.selectedFieldLive.value != null && StringUtils.equals(mapViewModel.machineId(), machineId))) {
                        mapViewModel.lastMachineId = machineId
                        applyPendingMachineSelection()
                    }
                }
            }
            "pushNotificationIntentAction" -> {
                val pushNotificationOrgId = intent.getStringExtra("pushNotificationOrgId")
                // The resource type becomes the analytics category of the received event.
                val bundle = BundleUtils.createBundle("category", intent.getStringExtra("pushNotificationResourceType"))
                analyticsHelper().logEvent(bundle, "PUSH_NOTIFICATION_RECEIVED")
                val currentOrg = application().getCurrentOrg()

                // The notification belongs to another organization than the current one
                if (pushNotificationOrgId != null && currentOrg != null && pushNotificationOrgId != currentOrg.id) {
                    // A push for another org first goes through org selection with the push extras
                    // copied in and returns under REQUEST_CODE_T2T_MAPPING_FROM_MAP; without a
                    // push org id or a current org, it is handled right away.
                    val orgIntent = Intent(this, OrganizationSelectionActivity::class.java)
                    orgIntent.putExtra("org_id_key", pushNotificationOrgId)
                    orgIntent.putExtra("is_cancelable_key", true)
                    orgIntent.putExtras(intent)
                    startActivityForResult(orgIntent, REQUEST_CODE_T2T_MAPPING_FROM_MAP)
                    // The activity's intent is cleared, so getIntent no longer returns the push
                    // after it is handled here.
                    setIntent(null)
                } else {
                    pushNotificationIntentHandler?.handleIntent(intent, dashboardFragment)
                    setIntent(null)
                }
            }
            "com.wellatec.myoperations.GO_TO_DASHBOARD_TAB" -> dashboardFragment!!.selectTab(DashboardTab.HOME.ordinal)
            "com.wellatec.myoperations.GO_TO_MAP_TAB" -> dashboardFragment!!.selectTab(DashboardTab.MAP.ordinal)
            "com.wellatec.myoperations.GO_TO_SUMMARY_TAB" -> dashboardFragment!!.selectTab(DashboardTab.ANALYZE.ordinal)
            else -> {
            }
        }
    }

    /**
     * Memory related API to get info for debugging.
     */
    fun memoryInfo() : ActivityManager.MemoryInfo {
        // Fills a fresh MemoryInfo from the ActivityManager; each call queries the system again.
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memInfo)
        return memInfo
    }

    /**
     * Only logs, and only when analytics is enabled; no memory is released here.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)

        val app = applicationContext.applicationContext as MyOperationApplication
        if (app.analytics.isAnalyticsEnabled()) {

            when (level) {
                ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE -> {
                    AppLogger.logInfoDetailed("MemoryEvent","TRIM_MEMORY_RUNNING_MODERATE event", null, true)
                }
                ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW -> {
                    AppLogger.logInfoDetailed("MemoryEvent","TRIM_MEMORY_RUNNING_LOW event", null, true)
                }
                ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL -> {
                    AppLogger.logInfoDetailed("MemoryEvent","TRIM_MEMORY_RUNNING_CRITICAL event", null, true)
                    Log.i("MemoryEvent","Sending TRIM_MEMORY_RUNNING_CRITICAL event to Firebase")
                    val params = Bundle()
                    // Byte counts divided by 1048576 (2^20) give MB; for example, a totalMem of
                    // 4294967296 bytes logs 4096.0.
                    params.putDouble("Low Memory Threshold", (memoryInfo().threshold / 1048576.0)) // in MB
                    params.putDouble("Total Memory", (memoryInfo().totalMem / 1048576.0)) // in MB
                    analyticsHelper().logEvent(params, "TRIM_MEMORY_RUNNING_CRITICAL")
                    // Used memory is computed as total minus available, each read by its own
                    // memoryInfo call.
                    AppLogger.logInfoDetailed("MainActivity",
                        "Used Memory: " + ((memoryInfo().totalMem / 1048576.0) - (memoryInfo().availMem / 1048576.0)) + "mb" + // in MB
                                " Total Memory: " + (memoryInfo().totalMem / 1048576.0) + "mb ", null, true) // in MB
                }
                ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN -> {
                    AppLogger.logInfoDetailed("MemoryEvent","TRIM_MEMORY_UI_HIDDEN event", null, true)
                }
                ComponentCallbacks2.TRIM_MEMORY_BACKGROUND -> {
                    AppLogger.logInfo("MemoryEvent","TRIM_MEMORY_BACKGROUND event")
                }
                ComponentCallbacks2.TRIM_MEMORY_COMPLETE -> {
                    AppLogger.logInfo("MemoryEvent","TRIM_MEMORY_COMPLETE event")
                }
                ComponentCallbacks2.TRIM_MEMORY_MODERATE -> {
                    AppLogger.logInfo("MemoryEvent","TRIM_MEMORY_MODERATE event")
                }
            }
        }
    }

    // Members the shared handlers (app/handlers) call on the activity.

    /** The dashboard fragment is in place again: the same steps as when its tabs are ready. */
    fun onHostFragmentAttached() = onDashboardReady()

    /** Redraws the toolbar and the dashboard's tab badges. */
    fun refreshViews() {
        // The toolbar is always redrawn; the badges only when the dashboard exists.
        refreshToolbar()
        dashboardFragment?.applyTabBadges()
    }

    /** Refreshes the view model's data for the activity, as onResume does, and notes the time. */
    class SyncHelper {
        /**
         * reason is ignored; the refresh is the same as onResume's, including the new
         * lastRefreshTime.
         */
        fun refresh(reason: Any?, activity: MainActivity) {
            activity.viewModel.refresh(activity)
            activity.lastRefreshTime = DateTime.now()
        }
    }

    @JvmField
    val syncHelper = SyncHelper()

    /** A confirmed dialog of the activity retries the refresh. */
    class DialogHandler {
        // Confirming runs the same refresh through syncHelper, with no reason.
        fun onConfirm(activity: MainActivity) = activity.syncHelper.refresh(null, activity)
    }

    @JvmField
    val dialogHandler = DialogHandler()

    /** Runs a task on the activity's main thread. */
    class UiPoster {
        // runOnUiThread runs the task at once when called on the UI thread and otherwise posts it
        // to that thread's queue.
        fun t(task: Runnable, activity: android.app.Activity) = activity.runOnUiThread(task)
    }

    /**
     * One UiPoster instance per activity, exposed as a plain field.
     */
    @JvmField
    val a = UiPoster()

    /** The "all machines" entry of the home tab opens the map tab with its asset list. */
    override fun onAllMachinesClicked() = showMapTab()

    /** The dashboard fragment through the getter the Java dispatchers call (the field is @JvmField). */
    fun getDashboardFragment(): DashboardTabHostFragment? = dashboardFragment
}
