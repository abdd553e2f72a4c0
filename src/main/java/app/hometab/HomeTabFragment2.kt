/*
 * Builds the home tab's work list as one RecyclerView whose ConcatAdapter stacks six section
 * adapters, each fed by LiveData derived from the shared HomeTabViewModel. Most streams start from
 * the selected organization id and switch to fresh per-organization queries when it changes.
 * Section expansion flags come from boolean settings that default to true. Flows are combined on
 * the provider's default dispatcher, converted with asLiveData and observed with
 * viewLifecycleOwner, so every observer stops when the view is destroyed. onCreate must assign
 * viewModel before onCreateView reads it, and the fragment lifecycle calls them in that order.
 */
package app.hometab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.paging.cachedIn
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import ui.home.ActiveFieldAdapter as ActiveFieldOpsAdapter
import app.home.activefields.ActiveFieldsAdapter
import app.home.machines.ActiveMachinesAdapter
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest
import app.home.activemachines.ActiveMachinesAdapter as MachinesHeaderAdapter
import app.notification.home.HomeNotificationAdapter
import notifications2.SevereNotificationsAdapter
import org.joda.time.DateTime
import app.handlers.MyOperationViewModelFactory
import app.handlers.NavigationListener
import app.hometab.SevereNotificationsFlatMapCoroutine as NotificationsTransform
import app.hometab.SevereNotificationsByDateCoroutine as DatedNotificationsTransform
import app.hometab.SevereNotificationModels as NotificationsCombiner
import app.hometab.ActualNotificationDataCoroutine as ExpandedNotificationsCombiner
import app.hometab.SevereNotificationsSourceCoroutine as CollapsedNotificationsTransform
import app.hometab.SetListLambda as NotificationListObserver
import app.hometab.ActiveMachinesGrouper as ExpandedMachinesCombiner
import app.hometab.ActiveMachinesFlatMapper as CollapsedMachinesTransform
import app.hometab.ListForwardLambda as MachineListObserver
import app.hometab.SectionExpandedListener as ExpandedListener
import app.hometab.ExpandedFlagSetter as NotificationsExpandedObserver
import app.hometab.SevereNotificationsCountFlow as NotificationCountTransform
import app.hometab.SectionIndexSetter as NotificationCountObserver
import app.hometab.SevereToggleHandler as ExpandedStateListener
import app.hometab.ActiveMachinesCountFlatMapper as MachineCountTransform
import app.hometab.ActiveMachinesCountFlow as MachineCountFlow
import app.hometab.SetIntFieldLambda as MachineCountObserver
import app.hometab.SetBooleanFlagLambda as MachinesExpandedObserver
import app.hometab.SetBooleanLambda as FieldsExpandedObserver
import app.hometab.ActiveFieldsFlatMapCoroutine as FieldCountTransform
import app.hometab.SetIntLambda as FieldCountObserver
import app.hometab.ViewAllWorkClickHandler as FieldOperationListener
import app.hometab.ActiveFieldsCombiner as ActiveFieldOpsCombiner
import app.hometab.LifecycleObserverLambda as ActiveFieldOpsObserver

class HomeTabFragment2 : Fragment() {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: HomeTabViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = requireContext().applicationContext as MyOperationApplication
        val factory = MyOperationViewModelFactory(application)
        // Scoped to the parent fragment, so every fragment asking the same parent gets this
        // instance and its state. requireParentFragment throws IllegalStateException when this
        // fragment is not nested in another.
        viewModel =
            ViewModelProvider(
                requireParentFragment(),
                factory
            )[HomeTabViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_home_tab_work, null)

        val recyclerView = view.findViewById<RecyclerView>(R.id.home_tab_work_recycler_view)

        // Throws ClassCastException unless the hosting activity implements NavigationListener.
        val navigationListener = requireActivity() as NavigationListener

        val zoomListener = ExtentZoomer(this)
        val notificationListener = NotificationListOpener(this)

        val notificationAdapter = HomeNotificationAdapter(
            zoomListener,
            navigationListener,
            notificationListener
        )

        // transformLatest cancels the running transform whenever a new org id arrives, so only the
        // current organization's results are emitted.
        val notificationsFlow = viewModel.getSelectedOrgId().transformLatest(NotificationsTransform(viewModel))
        // Computed once at view creation, so the day boundary given to the transform stays fixed
        // until the view is recreated.
        val startOfDay = DateTime.now().withTimeAtStartOfDay()
        val datedNotificationsFlow =
            viewModel.getSelectedOrgId().transformLatest(DatedNotificationsTransform(viewModel, startOfDay))
        val dispatchers = viewModel.dispatcherProvider
        // combine waits until both streams have emitted once, then reruns the combiner on every
        // later value from either of them.
        val combinedNotifications =
            combine(datedNotificationsFlow, notificationsFlow, NotificationsCombiner(viewModel))
                .flowOn(dispatchers.default())
        val preferences = viewModel.settingsRepository
        val notificationsExpanded = preferences.observeBooleanSetting("HOME_TAB_SECTION_EXPANDED_NOTIFICATIONS", true)
        // Pairs the notifications with the expanded flag, so toggling the setting rebuilds the
        // result without requerying.
        val visibleNotifications =
            combine(combinedNotifications, notificationsExpanded, ExpandedNotificationsCombiner())
                .flowOn(dispatchers.default())
        // Both streams feed the same LiveData, and the latest emission from either one replaces
        // what the adapter was given last.
        val notificationsLiveData = merge(
            preferences.observeBooleanSetting("HOME_TAB_SECTION_EXPANDED_NOTIFICATIONS", true)
                .transformLatest(CollapsedNotificationsTransform()),
            visibleNotifications
        ).asLiveData()
        notificationsLiveData.observe(viewLifecycleOwner, Observer(NotificationListObserver(notificationAdapter)))

        val machinesAdapter = ActiveMachinesAdapter(
            navigationListener
        )

        val filtersState = viewModel.getMachineStatusFlow()
        val machinePreferences = viewModel.settingsRepository
        val machinesExpanded = machinePreferences.observeBooleanSetting("HOME_TAB_SECTION_EXPANDED_MACHINES", true)
        // distinctUntilChanged stops an unchanged result from reaching the observer a second time.
        val visibleMachines = combine(filtersState, machinesExpanded, ExpandedMachinesCombiner())
            .flowOn(viewModel.dispatcherProvider.default())
            .distinctUntilChanged()
        // As with notifications, the collapsed stream and the visible list share one LiveData, and
        // the last emission wins.
        val machinesLiveData = merge(
            machinePreferences.observeBooleanSetting("HOME_TAB_SECTION_EXPANDED_MACHINES", true)
                .transformLatest(CollapsedMachinesTransform()),
            visibleMachines
        ).asLiveData()
        machinesLiveData.observe(viewLifecycleOwner, Observer(MachineListObserver(machinesAdapter)))

        val severeNotificationsAdapter = SevereNotificationsAdapter(ExpandedListener(this))
        // A separate observation of the notifications flag drives the severe notifications adapter
        // through its own observer.
        val severeNotificationsLiveData = viewModel.settingsRepository
            .observeBooleanSetting("HOME_TAB_SECTION_EXPANDED_NOTIFICATIONS", true)
            .asLiveData()
        severeNotificationsLiveData.observe(
            viewLifecycleOwner,
            Observer(NotificationsExpandedObserver(severeNotificationsAdapter))
        )

        // Also fixed when the view is created, like startOfDay above.
        val startOfToday = DateTime.now().withTimeAtStartOfDay()
        val severeNotificationsCountLiveData = viewModel.getSelectedOrgId()
            .transformLatest(NotificationCountTransform(viewModel, startOfToday))
            .asLiveData()
        severeNotificationsCountLiveData.observe(
            viewLifecycleOwner,
            Observer(NotificationCountObserver(severeNotificationsAdapter))
        )

        val machinesHeaderAdapter = MachinesHeaderAdapter(ExpandedStateListener(this))

        val machineCounts = viewModel.getSelectedOrgId().transformLatest(MachineCountTransform(viewModel))
        // Only changed values reach the machines header adapter's observer.
        val machineCountLiveData = MachineCountFlow(machineCounts).distinctUntilChanged().asLiveData()
        machineCountLiveData.observe(viewLifecycleOwner, Observer(MachineCountObserver(machinesHeaderAdapter)))

        val machinesExpandedLiveData = viewModel.settingsRepository
            .observeBooleanSetting("HOME_TAB_SECTION_EXPANDED_MACHINES", true)
            .asLiveData()
        machinesExpandedLiveData.observe(
            viewLifecycleOwner,
            Observer(MachinesExpandedObserver(machinesHeaderAdapter))
        )

        val teamListener = ToggleHandler(this)

        val activeFieldsAdapter = ActiveFieldsAdapter(teamListener)

        // The fields flag is observed here for the fields adapter and again below as an input to
        // the field operations combination.
        val fieldsExpandedLiveData = viewModel.settingsRepository
            .observeBooleanSetting("HOME_TAB_SECTION_EXPANDED_FIELDS", true)
            .asLiveData()
        fieldsExpandedLiveData.observe(viewLifecycleOwner, Observer(FieldsExpandedObserver(activeFieldsAdapter)))

        // Deduplicating the org id before transformLatest keeps a repeated id from cancelling and
        // restarting the query. The second distinctUntilChanged drops repeated results.
        val fieldCountLiveData = viewModel.getSelectedOrgId()
            .distinctUntilChanged()
            .transformLatest(FieldCountTransform(viewModel))
            .distinctUntilChanged()
            .asLiveData()
        fieldCountLiveData.observe(viewLifecycleOwner, Observer(FieldCountObserver(activeFieldsAdapter)))

        val fieldOperationListener = FieldOperationListener(this)
        val activeFieldOpsAdapter = ActiveFieldOpsAdapter(navigationListener, fieldOperationListener)

        val fieldsExpanded = viewModel.settingsRepository
            .observeBooleanSetting("HOME_TAB_SECTION_EXPANDED_FIELDS", true)
        // flatMapLatest drops the previous organization's DAO flow and subscribes to the new one.
        val countFlow = viewModel.getSelectedOrgId().flatMapLatest { orgId ->
            ActiveFieldOpsExistFlatMap(viewModel, orgId).flow()
        }
        // Paged results are cached in the view lifecycle scope. A recreated view starts the
        // paging again.
        val activeFieldOps = viewModel.getSelectedOrgId().flatMapLatest { orgId ->
            ActiveFieldOpsFlatMap(viewModel, orgId).flow()
        }.cachedIn(viewLifecycleOwner.lifecycleScope)
        // combine emits only after all four sources have emitted, and any later value from any of
        // them reruns ActiveFieldOpsCombiner. The existence flag is deduplicated, so a count going
        // from 3 to 4 leaves it true and causes no recombination.
        val activeFieldOpsLiveData = combine(
            fieldsExpanded,
            ActiveFieldOpsExistFlow(countFlow).distinctUntilChanged(),
            activeFieldOps,
            viewModel.getMachineStatusFlow(),
            ActiveFieldOpsCombiner(viewModel)
        ).flowOn(viewModel.dispatcherProvider.default())
            .distinctUntilChanged()
            .asLiveData()
        // The observer receives the adapter and this fragment and is removed with the view
        // lifecycle.
        activeFieldOpsLiveData.observe(
            viewLifecycleOwner,
            Observer(ActiveFieldOpsObserver(activeFieldOpsAdapter, this))
        )

        // Notifications, machines and field operations sections, in display order
        recyclerView.adapter = ConcatAdapter(
            severeNotificationsAdapter,
            notificationAdapter,
            machinesHeaderAdapter,
            machinesAdapter,
            activeFieldsAdapter,
            activeFieldOpsAdapter
        )

        return view
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
        const val flags = 0
    }
}
