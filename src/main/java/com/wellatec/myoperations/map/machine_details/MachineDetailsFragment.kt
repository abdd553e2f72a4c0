package com.wellatec.myoperations.map.machine_details

import android.content.Intent
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.GONE
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.constraintlayout.widget.ConstraintSet.VISIBLE
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.lifecycle.LiveData
import com.wellatec.api.axiom.generated.v3.HoursOfOperation
import com.wellatec.api.axiom.generated.v3.MachineMeasurement
import com.wellatec.myoperations.data.pojo.Result
import androidx.viewpager2.widget.ViewPager2
import app.belroza.OperationsMapper
import app.handlers.AnalyticsHelper
import app.handlers.MyOperationViewModelFactory
import app.machine.monitor.BreadcrumbStateMapper
import app.machine.monitor.DateRangeMapper
import app.machine.monitor.MachineSelectionObserver
import app.machine.monitor.MachineSummary
import app.machine.monitor.MachineTab
import app.machine.monitor.MachineTabsAdapter
import app.machine.monitor.MeasurementsObserver
import app.machine.monitor.MeasurementsResultObserver
import app.machine.monitor.MonitorViewModel
import app.machine.monitor.ResultFailureMapper
import app.machine.monitor.ToggleCallbacks
import app.machine.monitor.UnavailableRdaDialogFragment
import machine.status.EquipmentStatus
import machine.status.StatusParser
import app.managers.LocationSettingsCallback
import app.managers.MltManager
import app.map.BottomSheetCallback
import app.map.MapExtentNavigator
import app.model.BreadcrumbEntity
import app.model.MachineEntity
import app.repository.EngineHoursFetchContinuation
import app.compose.helpers.ImageLoading
import app.dalderix.ListMapper
import app.dalderix.ViewModelMapper
import app.mapping2.ThunkObserverB
import model.equipment.EquipmentIconModel
import viewcallbacks.HistoryMapper
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.RdaActivity
import com.wellatec.myoperations.data.pojo.Extent
import com.wellatec.myoperations.data.pojo.stateTime
import com.wellatec.myoperations.utility.AppLogger
import com.wellatec.myoperations.utility.DurationFormatter
import com.wellatec.myoperations.utility.MachineUtils
import com.wellatec.myoperations.utility.MapsIntentHelper
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.joda.time.DateTime
import extensions.dpToPx

/**
 * Fragment that shows the details of a machine.
 */
class MachineDetailsFragment : Fragment(), MapExtentNavigator, BottomSheetCallback {

    // region properties

    /** View model used to prepare data needed to be displayed on this screen. */
    private lateinit var machineDetailsViewModel: MonitorViewModel

    /** Adapter for the machine tabs at the bottom of the screen. */
    private lateinit var machinePagerAdapter: MachineTabsAdapter

    /** Service used to determine if a machine is a combine. */
    private val machineHelperService = MachineUtils()

    /** The machine's server ID. */
    private lateinit var machineServerId: String

    /** Machine VIN. */
    private lateinit var machineVin: String

    /** The button used to request directions to the machine's location. */
    private lateinit var directionsButton: Button

    /** The button used to open RDA for the machine. */
    private lateinit var rdaButton: Button

    /** Formatter used to convert timestamps to more user-friendly formats. */
    private val dateUtils = DurationFormatter()

    /** The icon for the currently selected machine. */
    private lateinit var machineIconImageView: ImageView

    /** The machine's title for the currently selected machine.*/
    private lateinit var machineTitle: TextView

    /** The timestamp of the last known location for a breadcrumb. */
    private lateinit var locationTimestampTextView: TextView

    /** Layout of the header whose constraints change when the sheet expands or collapses. */
    private lateinit var headerDetailsLayout: ConstraintLayout

    /** Label that displays the fuel level for the currently selected machine.*/
    private lateinit var fuelLevelLabel: TextView

    /** Label that displays the DEF level for the currently selected machine.*/
    private lateinit var deflLevelLabel: TextView

    /** Label that displays the separator hours for the currently selected machine.*/
    private lateinit var sepHoursLabel: TextView

    /** Label that displays the engine hours for the currently selected machine.*/
    private lateinit var engineHoursLabel: TextView

    /** The separator hours section on the header.*/
    private lateinit var separatorHoursCell: View

    /** Image view that displays the current machine state on the collapsed header state. */
    private lateinit var machineStateImage: ImageView

    /** Label that displays the current machine state on the collapsed header state. */
    private lateinit var machineStateLabel: TextView

    /** State to determine if the header is collapsed or not. */
    private var headerStateExpanded = true

    /**
     * View pager where the tabs fragments are placed.
     */
    private lateinit var viewPager: ViewPager2

    /**
     * View displaying the tabs titles and used to switch between tabs.
     */
    private lateinit var tabLayout: TabLayout
    // endregion


    /**
     * Interface to communicate with the parent fragment.
     */
    interface MachineLocationListener {
        /**
         * machineId is null when the details screen has no machine model.
         */
        fun zoomToMachineLocation(machineId : String?)
    }

    // region overridden methods

    /**
     * Called when the fragment is being created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Default values for machine ID.
        machineServerId = arguments?.getString("bundleKeyMachineServerId") ?: ""
        // Absent arguments become empty strings, so both fields are always initialised before the
        // adapter and fetches use them.
        machineVin = arguments?.getString("bundleKeyMachineVin") ?: ""

        // The factory needs the concrete application class. Any other application type throws
        // ClassCastException here.
        val stateVMFactory = MyOperationViewModelFactory(requireContext().applicationContext as MyOperationApplication)

        // Request the view model for machine details.
        machineDetailsViewModel = ViewModelProvider(this, stateVMFactory)[MonitorViewModel::class.java]

        // The trigger must hold this machine's ID before the sources below are wired, because the
        // measurements observer further down reads it as its lookup key.
        machineDetailsViewModel.machineIdTrigger.value = machineServerId

        // Remove the previous sources before they are added again below.
        val mediatorLiveData = machineDetailsViewModel.flagLiveData
        // A view model scoped to this fragment outlives a recreated fragment, so onCreate can run
        // again against the same mediator. MediatorLiveData throws IllegalArgumentException when a
        // source already added is added again with a different observer, and new observer
        // instances are created below on every run.
        mediatorLiveData.removeSource(machineDetailsViewModel.breadcrumbLiveData)
        mediatorLiveData.removeSource(MltManager.lastMachineId)

        // Fetch the engine hours for the machine.
        val machinesRepository = machineDetailsViewModel.machinesRepository
        val machineLiveDataSwitchMap = liveData(
            machinesRepository.dispatcher.io(),
            block = { EngineHoursFetchContinuation(machinesRepository, machineServerId).invoke(this) }
        )
        // mergedLiveData is nullable, which is why it is observed with a safe call below.
        machineDetailsViewModel.mergedLiveData = ViewModelMapper(machineDetailsViewModel, 2).let { mapper ->
            machineLiveDataSwitchMap.map { mapper.apply(it) } }

        // Start and end of the date range are both the current time.
        val initTime = DateTime.now()
        val initDateRange = Pair(initTime, initTime)
        // Setting the range starts both switchMap chains below once they are observed. Each later
        // range change re-runs the fetch for this machine.
        machineDetailsViewModel.dateRangeLiveData.value = initDateRange
        machineDetailsViewModel.loadingLiveData.value = true
        val lambda = OperationsMapper(
            machineDetailsViewModel,
            machineServerId, 1
        )
        machineDetailsViewModel.measurementsLiveData.addSource(
            machineDetailsViewModel.dateRangeLiveData.switchMap { lambda.apply(it) as LiveData<Result<List<MachineMeasurement>>> },
            ThunkObserverB(0, MeasurementsObserver(machineDetailsViewModel))
        )
        ResultFailureMapper().let { mapper -> machineDetailsViewModel.measurementsLiveData.map { mapper.apply(it) } }
        DateRangeMapper(machineDetailsViewModel, machineServerId).let { mapper ->
            machineDetailsViewModel.dateRangeLiveData.switchMap { mapper.apply(it) as LiveData<Result<List<HoursOfOperation>>> }
        }.let {
            machineDetailsViewModel.hoursLiveData.addSource(it, MeasurementsResultObserver(machineDetailsViewModel))
        }
        // These two sources were removed above, so re-adding them here keeps exactly one observer
        // per source.
        mediatorLiveData.addSource(
            machineDetailsViewModel.breadcrumbLiveData,
            BreadcrumbStateMapper(machineDetailsViewModel)
        )
        mediatorLiveData.addSource(MltManager.lastMachineId, MachineSelectionObserver(machineDetailsViewModel))

        // Observers registered in onCreate only receive values once the fragment is STARTED, which
        // comes after onCreateView, so the lateinit views are assigned before any of these
        // callbacks touch them.
        machineDetailsViewModel.breadcrumbLiveData.observe(this, Observer { breadcrumb ->
            updateMachine(breadcrumb?.machine);
        })

        // Formatted timestamp of the machine's last known location.
        val machineBreadcrumbListSwitchMap = HistoryMapper(machineDetailsViewModel).let { mapper ->
            machineDetailsViewModel.breadcrumbHistoryLiveData.map { mapper.apply(it) }
        }

        // A null value clears the timestamp text.
        machineBreadcrumbListSwitchMap.observe(this, Observer { lifecycleUpdatedTime ->
            locationTimestampTextView.text = lifecycleUpdatedTime as String?
        })

        // RDA capabilities of the machine.
        val machineDetailLiveDataSwitchMap =
            ListMapper(4).let { mapper -> machineDetailsViewModel.breadcrumbLiveData.map { mapper.apply(it) } }

        machineDetailLiveDataSwitchMap.observe(this, Observer<Any?> { rdaCapabilities ->
            updateRdaCapability(rdaCapabilities as MachineSummary)
        })

        machineDetailsViewModel.mergedLiveData?.observe(this, Observer<Any?> { engineHours ->
            populateEngineHours(engineHours as String)
        })
        machineDetailsViewModel.selectedMachineLiveData.observe(this, Observer {
            // The list must hold at least three entries, because populateLastKnownMeasurements
            // reads indices 1 and 2.
            val value = it as List<String>
            populateLastKnownMeasurements(value)
        })

        val monitorMeasurements = ((this.requireActivity().application as MyOperationApplication).monitorDataDataSource.monitorDataLiveData)
        monitorMeasurements.observe(this, Observer { measurementsByMachine ->
            val measurements = measurementsByMachine[machineDetailsViewModel.machineIdTrigger.value]
            measurements?.let {
                val state = StatusParser.Resolver.parseState(it.machineState)
                // Only IDLE with a known state time shows an elapsed duration. Every other case
                // passes null, so the label falls back to the state's own display string.
                if (state == EquipmentStatus.IDLE) {
                    if (measurementsByMachine[machineServerId]?.stateTime() != null) {
                        // The state time is passed as a whole number of seconds to the duration
                        // formatter.
                        val time = measurementsByMachine[machineServerId]?.stateTime()?.toLong()
                        updateMachineWorkState(state, DurationFormatter.formatDurationSeconds(requireContext(), time))
                    } else {
                        updateMachineWorkState(state, null)
                    }
                } else {
                    updateMachineWorkState(state, null)
                }
            }
        })

    }

    // Creates the UI of the fragment.
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The view is not attached here; the fragment manager attaches the returned root.
        val rootView = inflater.inflate(R.layout.fragment_machine_details, container,false)

        machineTitle = rootView.findViewById<TextView>(R.id.machine_title)
        locationTimestampTextView = rootView.findViewById<TextView>(R.id.location_timestamp)
        machineIconImageView = rootView.findViewById<ImageView>(R.id.machine_details_icon)
        deflLevelLabel = rootView.findViewById<TextView>(R.id.machine_detail_def)
        fuelLevelLabel = rootView.findViewById<TextView>(R.id.machine_detail_fuel)
        separatorHoursCell = rootView.findViewById<View>(R.id.machine_details_header_separator_hours_cell)
        sepHoursLabel = rootView.findViewById<TextView>(R.id.machine_detail_sep_hours)
        engineHoursLabel = rootView.findViewById<TextView>(R.id.machine_detail_enginehours)
        directionsButton = rootView.findViewById<Button>(R.id.machine_directions_button)
        rdaButton = rootView.findViewById<Button>(R.id.machine_rda_button)
        headerDetailsLayout = rootView.findViewById<ConstraintLayout>(R.id.machine_details_header_layout)
        machineStateImage = rootView.findViewById<ImageView>(R.id.machine_details_status_image)
        machineStateLabel = rootView.findViewById<TextView>(R.id.machine_details_status_text)

        rootView.findViewById<View>(R.id.machine_details_close_button)
            .setOnClickListener { onHeaderCloseClick(it) }
        rootView.findViewById<View>(R.id.back_button)
            .setOnClickListener { onSheetCloseClick(it) }
        rootView.findViewById<View>(R.id.back_button_no_text)
            .setOnClickListener { onSheetCloseClick(it) }


        tabLayout = rootView.findViewById(R.id.machine_tablayout)
        viewPager = rootView.findViewById(R.id.machine_viewpager)

        // Disable pager swipe to prevent scroll conflict with bottom sheet
        viewPager.isUserInputEnabled = false
        // The pager keeps up to four pages on each side of the current one. With the five
        // MachineTab values, every shown tab's page stays alive whichever tab is selected.
        viewPager.offscreenPageLimit = 4

        // Create adapter and attach to pager
        machinePagerAdapter = MachineTabsAdapter(this, machineServerId, machineVin)

        // A null breadcrumb still installs a listener, but clicking it only logs analytics.
        machineDetailsViewModel.breadcrumbLiveData.observe(viewLifecycleOwner, Observer { breadcrumb ->

            val crumb = breadcrumb?.mostRecentBreadcrumb
            setDirectionsListener(crumb)
        })

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(p0: TabLayout.Tab?) {
                val params = Bundle()
                // The stable tag set in configureTab is logged instead of the localized title, so
                // the analytics value does not depend on the device language.
                val tabTitle = p0?.tag?.toString()
                params.putString("TAB_NAME", tabTitle)
                getFirebaseAnalytics().logEvent(params, "MACHINE_DETAILS_TAB_SELECTED")
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }

        })
        // The adapter must be set before TabLayoutMediator.attach(), which throws
        // IllegalStateException when the ViewPager2 has no adapter.
        viewPager.adapter = machinePagerAdapter

        // Connect TabLayout with ViewPager
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()

        // configureTab indexes tabsToShow by pager position, so this list and the adapter's page
        // count must agree.
        machineDetailsViewModel.itemsLiveData.observe(viewLifecycleOwner) { tabs ->

            machinePagerAdapter.tabsToShow = tabs

        }

        machineDetailsViewModel.machineDetailLiveData
            .observe(viewLifecycleOwner) { summary ->
                fuelLevelLabel.text = summary as CharSequence?
            }
        return rootView
    }

    /**
     * Logs the screen view to analytics.
     */
    override fun onResume() {
        super.onResume()
        // The screen view is recorded on every resume, not just the first.
        getFirebaseAnalytics().trackScreen(requireActivity(), "machine_details")
    }

    /**
     * Lets the location settings helper handle the result first.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The location settings helper reports whether it consumed the result. Only unconsumed
        // results reach the default handling.
        val isLocationDelegated = MltManager.locationSettingsHelper.onActivityResult(
            requestCode,
            resultCode,
            LocationSettingsCallback(this)
        )
        if (!isLocationDelegated) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        // The same delegation applies to permission results. LocationSettingsCallback receives the
        // outcome when the helper handles them.
        val isLocationDelegated = MltManager.locationSettingsHelper.onRequestPermissionsResult(
            this,
            requestCode,
            LocationSettingsCallback(this)
        )
        if (!isLocationDelegated) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Called when the user answers the prompt to start tracking.
     *
     * @param isAccepted Whether or not the user accepted.
     */
    fun onUserConfirmedStartTracking(isAccepted: Boolean) {
        if (isAccepted) {
            // Any machine currently being tracked is stopped before the settings check for the new
            // session begins.
            MltManager.lastMachineId.value?.let {
                MltManager.stopTracking(requireContext())
            }
            MltManager.locationSettingsHelper.checkAndRequestRequiredSettings(this, LocationSettingsCallback(this))
        } else {
            // Declining discards the pending breadcrumb store.
            MltManager.breadcrumbStore = null
        }
    }

    /**
     * Called when the user answers the prompt to stop tracking.
     *
     * @param isAccepted Whether or not the user accepted.
     */
    fun onUserConfirmedStopTracking(isAccepted: Boolean) {
        if (isAccepted) MltManager.stopTracking(requireContext())
    }
    // endregion

    // region private methods

    internal fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Set tab title from string resources
        tab.setText(when (machinePagerAdapter.tabsToShow[position]) {
            MachineTab.SETUP -> R.string.SETUP
            MachineTab.WORK -> R.string.WORK
            MachineTab.RIGHT_NOW -> R.string.RIGHT_NOW
            MachineTab.ALERTS -> R.string.ALERT_LIST
            MachineTab.TODAY -> R.string.TODAY
        })

        // Assign stable IDs to each tab
        tab.tag = when (machinePagerAdapter.tabsToShow[position]) {
            MachineTab.SETUP -> "SETUP_TAB_TAG"
            MachineTab.WORK -> "WORK_TAB_TAG"
            MachineTab.RIGHT_NOW -> "RIGHT_NOW_TAB_TAG"
            MachineTab.ALERTS -> "ALERTS_TAB_TAG"
            MachineTab.TODAY -> "TODAY_TAB_TAG"
        }
    }

    /**
     * Computes the "collapsed" state of the header, when the bottom sheet is expanded.
     *
     * @return The constraint set of the collapsed header.
     */
    private fun collapseHeader(): ConstraintSet
    {
        // Cloning the live layout first means only the margins, visibilities and connections
        // listed here change. Everything else keeps its current constraints.
        return ConstraintSet().apply {
            // Hides the BACK button from the bottom sheet and shows the BACK button from the header
            clone(headerDetailsLayout)

            val paddingDp = 4
            val paddingPixel: Int = paddingDp.dpToPx(requireContext())
            setMargin(R.id.machine_details_header, START, paddingPixel)
            setMargin(R.id.machine_details_header, END, paddingPixel)

            setVisibility(R.id.back_button_no_text, VISIBLE)
            setVisibility(R.id.back_button, GONE)

            // In the collapsed form the close button is centred vertically on the header, and the
            // header ends where the button starts so the title does not run under it.
            connect(
                R.id.machine_details_close_button,
                TOP,
                R.id.machine_details_header,
                TOP
            )
            connect(
                R.id.machine_details_close_button,
                BOTTOM,
                R.id.machine_details_header,
                BOTTOM
            )
            connect(
                R.id.machine_details_header,
                TOP,
                R.id.machine_details_header_layout,
                TOP
            )
            connect(
                R.id.machine_details_header,
                END,
                R.id.machine_details_close_button,
                START
            )
        }
    }

    /**
     * Computes the "full-screen" state of the header, when the bottom sheet is collapsed.
     *
     * @return The constraint set of the expanded header.
     */
    private fun expandHeader(): ConstraintSet {
        return ConstraintSet().apply {
            // Shows the BACK button from the bottom sheet and hides the BACK button from the header
            clone(headerDetailsLayout)

            val paddingDp = 16
            val paddingPixel = paddingDp.dpToPx(requireContext())
            setMargin(R.id.machine_details_header, START, paddingPixel)
            setMargin(R.id.machine_details_header, END, paddingPixel)

            setVisibility(R.id.back_button_no_text, GONE)

            // In the full-screen form the close button sits on the back button's row, and the
            // header moves below that row, spanning to the layout's end.
            connect(
                R.id.machine_details_close_button,
                TOP,
                R.id.back_button,
                TOP
            )
            connect(
                R.id.machine_details_close_button,
                BOTTOM,
                R.id.back_button,
                BOTTOM
            )
            setVisibility(R.id.machine_details_close_button, VISIBLE)

            connect(R.id.machine_details_header, TOP, R.id.back_button, BOTTOM)
            setVisibility(R.id.back_button, VISIBLE)

            connect(
                R.id.machine_details_header,
                END,
                R.id.machine_details_header_layout,
                END
            )
        }
    }


    /**
     * Returns the analytics helper of the MyOperationApplication.
     *
     * @return The application's analytics helper.
     */
    private fun getFirebaseAnalytics(): AnalyticsHelper {
        val application: MyOperationApplication =
            requireActivity().getApplication() as MyOperationApplication
        return application.analyticsManager
    }

    /**
     * Updates the layout to remove separator hours.
     */
    private fun moveToNonCombineLayout() {
        separatorHoursCell.visibility = View.GONE
    }

    /**
     * Called when the machine details close button in the expanded header is selected.
     *
     * @param view The machine details 'close' button.
     */
    internal fun onHeaderCloseClick(view: View) {
        try {
            // The header close button calls onBack on the parent, while both back buttons call
            // onStop2. Only a failed cast is caught and logged.
            val listener = requireParentFragment() as ToggleCallbacks
            listener.onBack()
        } catch (e: ClassCastException) {
            AppLogger.logError(
                TAG,
                requireParentFragment().javaClass.simpleName + " must implement CloseBottomSheetListener"
            )
        }
    }

    /**
     * Called when one of the 'back' buttons of the header is selected.
     *
     * @param view The 'back' button.
     */
    fun onSheetCloseClick(view: View) {
        try {
            val listener = requireParentFragment() as ToggleCallbacks
            listener.onStop2()
        } catch (e: ClassCastException) {
            AppLogger.logError(
                TAG,
                requireParentFragment().javaClass.simpleName + " must implement CloseBottomSheetListener"
            )
        }
    }

    /**
     * Updates the engine hours label with the provided value.
     *
     * @param hours     The machine's engine hours.
     */
    private fun populateEngineHours(hours: String) {
        engineHoursLabel.text = hours
    }

    /**
     * Updates the DEF level and the separator hours of the header with the provided measurements.
     *
     * @param lastKnownMeasurements     The latest known measurements; index 1 is the DEF level and
     * index 2 the separator hours.
     */
    private fun populateLastKnownMeasurements(lastKnownMeasurements: List<String>) {
        // A list shorter than three entries throws IndexOutOfBoundsException here. Index 0 is not
        // used by this method.
        deflLevelLabel.text = lastKnownMeasurements[1]
        sepHoursLabel.text = lastKnownMeasurements[2]
    }

    /**
     * Updates the directions button with the latest known breadcrumb so the user can be navigated to
     * the device.
     */
    private fun setDirectionsListener(latestBreadcrumb: BreadcrumbEntity?) {
        // The listener captures the breadcrumb passed in, so each emission replaces the click
        // target with the newest location.
        directionsButton.setOnClickListener {  onDirectionsClick(latestBreadcrumb, it) }
    }

    /**
     * Called when the directions button is selected by the user and then opens directions to the
     * machine's latest known location.
     *
     * @param latestBreadcrumb  The machine's latest breadcrumb to navigate the user to.
     * @param view              The directions button.
     */
    private fun onDirectionsClick(latestBreadcrumb: BreadcrumbEntity?, view: View) {
        val context = requireContext()

        // With no breadcrumb or no point, nothing opens, but the click is still logged.
        latestBreadcrumb?.let { breadcrumb ->
            breadcrumb.point?.let {
                MapsIntentHelper.openDirections(context, it.lat, it.lon)
            }
        }

        getFirebaseAnalytics().logEvent(
            null,
            "CLICK_MACHINE_DETAILS_DIRECTIONS_BUTTON"
        )
    }

    /**
     * Updates the machine information in the view with the given machine model. This includes
     * the machine icon and title.
     *
     * @param machineModel  The machine model that can be used to populate the machine content.
     */
    private fun updateMachine(machineModel: MachineEntity?) {
        // Title, icon and layout change only for a non-null machine. The icon click listener is
        // set regardless, and with a null machine it passes a null ID to the parent.
        machineModel?.let {
            val context = machineIconImageView.context
            machineTitle.text = machineModel.name

            val data = EquipmentIconModel(machineModel.icon)
            val imageLoader = Coil.imageLoader(context)
            val requestBuilder = ImageRequest.Builder(context).data(data)

            ImageLoading.load(requestBuilder, machineIconImageView, imageLoader)

            // Once this fragment hides the separator hours cell, it never makes it visible again.
            if (!MachineUtils.isJohnWellatecCombine(machineModel)) {
                moveToNonCombineLayout()
            }
        }

        // Creates the click listener for the machine icon.
        machineIconImageView.setOnClickListener { onMachineIconClick(machineModel, it) }
    }

    /**
     * Called when the machine icon is selected and then asks the parent to zoom to the machine.
     *
     * @param model The machine model that can be used to determine the latest known location.
     * @param view  The machine icon.
     */
    fun onMachineIconClick(model: MachineEntity?, view: View) {
        try {
            val listener = requireParentFragment() as MachineLocationListener
            // A parent that does not implement the interface only produces a log entry. The
            // analytics event below is still sent.
            listener.zoomToMachineLocation(model?.serverId)
        } catch (e: ClassCastException) {
            Log.e(
                TAG,
                requireParentFragment().javaClass.simpleName + " must implement MachineLocationListener",
                e
            )
        }

        getFirebaseAnalytics().logEvent(null, "CLICK_ZOOM_TO_MACHINE_BUTTON")
    }

    /**
     * Updates the machine's current working state in the view, including the icon, message, and
     * color.
     *
     * @param workState     The machine's current working state.
     * @param extraMessage  Message shown instead of the state's display string, if any.
     */
    private fun updateMachineWorkState(workState: EquipmentStatus, extraMessage: String?) {
        // An UNKNOWN state hides both the icon and the label instead of showing a placeholder.
        if (workState != EquipmentStatus.UNKNOWN) {
            machineStateImage.visibility = View.VISIBLE
            machineStateLabel.visibility = View.VISIBLE

            val context = machineStateImage.context
            val data: EquipmentIconModel? = workState.iconModel
            val imageLoader: ImageLoader = Coil.imageLoader(context)
            val requestBuilder = ImageRequest.Builder(context).data(data)
            ImageLoading.load(requestBuilder, machineStateImage, imageLoader)
            // A supplied message replaces the state's display string. The state icon is loaded in
            // either case.
            machineStateLabel.text = extraMessage ?: workState.displayString(requireContext())
            // A state without a colour leaves the label's previous text colour in place.
            workState.color(requireContext())?.let { machineStateLabel.setTextColor(it) }
        } else {
            machineStateImage.visibility = View.GONE
            machineStateLabel.visibility = View.GONE
        }
    }

    /**
     * Updates the machine's RDA button with the states and listeners.
     *
     * @param rdaCapabilities   The machine's RDA capabilities.
     */
    private fun updateRdaCapability(rdaCapabilities: MachineSummary) {
        // The click action depends on isActive, while visibility depends on hasRdaCapability. The
        // two are set independently.
        if (rdaCapabilities.isActive) {
            rdaButton.setOnClickListener {
                onRdaCapableClick(rdaCapabilities, it)
            }
        }
        else {
            rdaButton.setOnClickListener { onRdaRequestClick(it) }
        }

        rdaButton.visibility = if (rdaCapabilities.hasRdaCapability) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Starts the RDA activity.
     *
     * @param rdaCapabilities   The RDA capabilities of the machine.
     * @param view              The RDA capability button.
     */
    fun onRdaCapableClick(rdaCapabilities: MachineSummary, view: View) {
        val activityIntent = Intent(context, RdaActivity::class.java)

        // The extra carries the machine name, not the server ID.
        activityIntent.putExtra("machine_id_key_for_bundle_bop", rdaCapabilities.machineName)
        requireActivity().startActivity(activityIntent)

        val params = Bundle()
        params.putString("RDA_CAPABILITY", "Capable")
        getFirebaseAnalytics().logEvent(params, "CLICK_MACHINE_DETAILS_RDA_BUTTON")
    }

    /**
     * Displays the dialog to tell the user that the machine does not have the RDA capability.
     *
     * @param view The RDA capability button.
     */
    private fun onRdaRequestClick(view: View) {
        // The dialog belongs to this fragment's child manager and is shown without a tag.
        UnavailableRdaDialogFragment().show(childFragmentManager, null)

        val params = Bundle()
        params.putString("RDA_CAPABILITY", "Unavailable")
        getFirebaseAnalytics().logEvent(params, "CLICK_MACHINE_DETAILS_RDA_BUTTON")
    }
    // endregion

    // region implemented methods

    // region BottomSheetCallback methods
    /**
     * Called when the bottom sheet slides. Not used.
     *
     * @param slideOffset  The new offset of the bottom sheet.
     */
    override fun sheetDidSlide(slideOffset: Float) {
        // Unused at this time
        return
    }

    /**
     * Called when the bottom sheet has changed states between collapsed and expanded.
     *
     * @param expanded  True if the bottom sheet is expanded; false if it is collapsed.
     */
    override fun sheetIsExpanded(expanded: Boolean) {
        // headerStateExpanded is true when the header is in its full-screen form, which happens
        // while the sheet is collapsed. The transition runs only when the requested form differs
        // from the current one. Starting from true, sheetIsExpanded(false) does nothing,
        // sheetIsExpanded(true) animates to the collapsed header, and a repeated call with the
        // same value computes a set but never applies it.
        val doAnimations: Boolean
        val newHeaderState: ConstraintSet
        if (expanded) {
            doAnimations = headerStateExpanded
            headerStateExpanded = false
            newHeaderState = collapseHeader()
        }
        else {
            doAnimations = !headerStateExpanded
            headerStateExpanded = true
            newHeaderState = expandHeader()
        }

        if (doAnimations) {
            val animation = AutoTransition()
            // The change animates over 200 ms at a constant rate.
            animation.duration = 200
            animation.interpolator = LinearInterpolator()
            TransitionManager.beginDelayedTransition(headerDetailsLayout, animation)
            newHeaderState.applyTo(headerDetailsLayout)
        }
    }
    // endregion

    // region MapExtentNavigator methods
    /** Zoom to the given [Extent] in the containing fragment. */
    override fun zoomToExtent(extent: Extent) {
        ((parentFragment ?: activity) as? MapExtentNavigator)?.zoomToExtent(extent)
    }
    // endregion

    // endregion

    companion object {
        const val TAG = "MachineDetailsFragment"

        // Hands an observed value to its callback (CallbackDispatcher kind 17).
        @JvmStatic
        fun forwardCreateEvent2(callback: (Any?) -> Unit, value: Any?) = callback(value)
    }
}
