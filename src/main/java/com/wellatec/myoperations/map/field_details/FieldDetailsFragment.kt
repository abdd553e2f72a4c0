/*
 * Shows one field's details in a sheet over the map: its name, farm and client text, area and work
 * progress, boundary image, direction and share buttons, an empty-state panel, a live-status
 * beacon, and a pager of up to four tabs. onCreate builds the view models from the field-id
 * argument and must run with arguments, or the lateinit view models stay unset. onCreateView then
 * wires observers. The selected operation from the parent-scoped shared view model is copied into
 * this fragment's state, and that state drives tab visibility, share enablement, weather loading,
 * operation details and live status. PDF export runs in three steps: shareButtonTapped adds a
 * FieldPdfFragment, requestLayerPdf fills it, and onPdfCreated shares the resulting file.
 */
package com.wellatec.myoperations.map.field_details

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.fieldimage.FieldBoundaryImageModel
import coil.load
import com.wellatec.api.axiom.generated.v3.FieldOperation
import com.wellatec.api.axiom.generated.v3.Point
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.apiservices.pojos.weather.WeatherReport
import com.wellatec.myoperations.data.pojo.BannerMessage
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds
import com.wellatec.myoperations.data.pojo.FieldWithBoundary
import com.wellatec.myoperations.data.pojo.MessageType
import com.wellatec.myoperations.data.pojo.SimpleUnitValue
import com.wellatec.myoperations.map.LegendFragment
import com.wellatec.myoperations.model.monitor_status.FieldOpLiveStatusViewModel
import com.wellatec.myoperations.model.monitor_status.LiveStatusEnum
import com.wellatec.myoperations.utility.ConfirmationDialogFragment
import com.wellatec.myoperations.utility.ConnectivityUtils
import com.wellatec.myoperations.utility.ConsumableValue
import com.wellatec.myoperations.utility.MapsIntentHelper
import com.wellatec.myoperations.utility.NumberFormatter
import com.wellatec.myoperations.view.PulsingBeacon
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.handlers.AnalyticsHelper
import app.handlers.MyOperationViewModelFactory
import app.creatework.CreateWorkFragment
import app.viewmodel.DashboardTab
import app.model.FieldEntity
import app.fielddetails.DomainTagMapping
import app.fielddetails.FieldDetailsPagerAdapter
import app.fielddetails.FieldDetailsViewModel
import app.fielddetails.SharedMapFieldDetailsViewModel
import formatting.formatRounded as toFormattedString
import java.io.File
import java.math.RoundingMode
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.map.BottomSheetCallback
import app.map.MapImageOverlay as ImageMapBounds
import app.map.MapTabFragment
import operationdetails2.OperationDetailsViewModel
import app.viewmodel.TabsListener
import app.operations2.FieldOperationUiModel
import app.operations2.MapLayer
import weather.WeatherViewModel
import machine.status.WorkType

/**
 * Besides being a fragment, it receives the PDF-created callback, the bottom sheet's slide
 * callbacks and the create-work result callbacks.
 */
class FieldDetailsFragment : Fragment(), FieldPdfFragment.PdfCreatedListener, BottomSheetCallback,
    CreateWorkFragment.CreateWorkListener {
    /**
     * The current state value cast to the UI model; it is null while no operation is selected, and
     * requestLayerPdf asserts it non-null.
     */
    private val selectedFieldOperationViewModel: FieldOperationUiModel?
        get() = fieldDetailsViewModel.stateLiveData.value as FieldOperationUiModel?
    private val myOperationApplication: MyOperationApplication
        get() = activity?.application as MyOperationApplication
    /**
     * Resolved from the application context on each access; while the fragment is detached the
     * context is null and the cast to a non-null AnalyticsHelper throws, so it is only usable
     * while attached.
     */
    private val firebaseAnalytics: AnalyticsHelper
        get() = context?.applicationContext?.let { applicationContext ->
            val analyticsHelper: AnalyticsHelper = (applicationContext as MyOperationApplication).analyticsManager
            return@let analyticsHelper
        } as AnalyticsHelper


    /**
     * Hidden together with the tab layout whenever no operation is selected.
     */
    lateinit var tabDivider: View
    private lateinit var fieldNameTextView: TextView
    private lateinit var farmClientTextView: TextView
    private lateinit var areaTextView: TextView
    private lateinit var boundaryImage: ImageView
    private lateinit var shareButton: Button
    private lateinit var smallShareButton: ImageButton
    private lateinit var directionsButton: Button
    private lateinit var smallDirectionsButton: ImageButton
    private lateinit var workProgressBar: ProgressBar
    private lateinit var workProgressBarText: TextView
    /**
     * Scoped to this fragment; its stateLiveData holds the selected operation and feeds most
     * observers in onCreateView.
     */
    private lateinit var fieldDetailsViewModel: FieldDetailsViewModel
    private lateinit var operationDetailsViewModel: OperationDetailsViewModel
    private lateinit var subFragmentPagerAdapter: FieldDetailsPagerAdapter
    /**
     * Scoped to the parent fragment, so the map and this sheet read and write the same selection,
     * map layer and image bounds.
     */
    private lateinit var sharedMapFieldDetailsViewModel: SharedMapFieldDetailsViewModel
    /**
     * Shown only while the live status is ACTIVE; pulsing starts in onViewCreated and onResume and
     * stops in onPause and onDestroy.
     */
    private lateinit var pulsingBeacon: PulsingBeacon
    private lateinit var motionLayout: MotionLayout // for animating on close/expand
    private lateinit var weatherViewModel: WeatherViewModel
    private lateinit var noDataTitle: TextView
    private lateinit var noDataMessage: TextView
    private lateinit var noDataDetails: TextView
    private lateinit var planButton: MaterialButton
    private lateinit var manualDocButton: MaterialButton
    /**
     * Receives the selected operation id and emits the live status that shows or hides the beacon.
     */
    private lateinit var fieldOpLiveStatusViewModel: FieldOpLiveStatusViewModel
    private fun hideBeacon() {
        pulsingBeacon.visibility = View.GONE
    }

    /**
     * Logs the tap, then hands over to the private overload, which does nothing for a null point;
     * requireContext throws if the fragment is detached.
     */
    fun navigateToPoint(point: Point?) {
        firebaseAnalytics.logEvent(null, "CLICK_FIELD_DETAIL_DIRECTIONS_BUTTON")
        navigateToPoint(requireContext(), point)
    }

    /**
     * Opens at most one dialog: both the create-work dialog and the offline notice use the same
     * tag, so while either is shown, further taps do nothing.
     */
    private fun openCreateWorkView() {
        val existingCompleteWork = childFragmentManager.findFragmentByTag(TAG_CREATE_WORK_FRAGMENT)
        if (existingCompleteWork == null) {
            if (ConnectivityUtils.isNetworkConnected(requireContext())) {
                val fieldWithBoundary = fieldDetailsViewModel.fieldWithBoundary.value
                val fieldId: String? = fieldWithBoundary?.field?.serverId
                var dialog: CreateWorkFragment
                // The field id argument is passed only for a non-empty server id; otherwise the
                // dialog opens without arguments.
                if (fieldId != null && fieldId.isNotEmpty()) {
                    dialog = CreateWorkFragment()
                    val args = Bundle()
                    args.putString("fieldId", fieldId)
                    dialog.arguments = args
                } else {
                    dialog = CreateWorkFragment()
                }
                dialog.show(childFragmentManager, TAG_CREATE_WORK_FRAGMENT)
            } else {
                // When there is no network, a confirmation with the offline message is shown under
                // the same tag instead of the create-work dialog.
                val dialog = ConfirmationDialogFragment.Factory.newInstance(
                    messageRes = R.string.OFFLINE_MESSAGE_ADD_COMPLETED_WORK,
                    acceptButtonTitle = R.string.ok
                )
                dialog.show(childFragmentManager, TAG_CREATE_WORK_FRAGMENT)
            }
        }
    }

    /**
     * Requires the parent to be a MapTabFragment, or the cast throws. The sheet state is written
     * only when showing, so hiding leaves it as it is, and a null legend container is skipped.
     */
    private fun setLegendAndLayerVisibility(show: Boolean) {
        requireParentFragment().let {
            val mapTabFragment = it as MapTabFragment
            // With the field's layer the map shows the zone drawing panel (fieldLayerShown: FragmentObserver 1, which
            // hides the sheet for drawing); these details stay below it at their peek height, as MiscTask 5 opens them
            mapTabFragment.mapViewModel.fieldLayerShown.value = show
            if (show) mapTabFragment.mapViewModel.bottomSheetState.value = 4
            mapTabFragment.legendContainer?.apply {
                visibility = if (show) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Looked up by tag in the parent's child fragment manager; the cast throws if the legend
     * fragment is absent, and only requestLayerPdf reads it.
     */
    private val legendFragment: LegendFragment
        get() = requireParentFragment().childFragmentManager.findFragmentByTag(LegendFragment.TAG) as LegendFragment

    /**
     * Logs one analytics event per page selection, named by page position; any position above 3
     * logs the summary event.
     */
    private fun setupFirebaseForTabChanges(viewpager: ViewPager2) {
        viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                var eventString: String
                when (position) {
                    0 -> eventString = "WORK_DETAILS_SUMMARY_TAB_SELECTED"
                    1 -> eventString = "WORK_DETAILS_EQUIPMENT_TAB_SELECTED"
                    2 -> eventString = "WORK_DETAILS_CONTRIBUTED_SUMMARY_TAB_SELECTED"
                    3 -> eventString = "WORK_DETAILS_WEATHER_TAB_SELECTED"
                    else -> eventString = "WORK_DETAILS_SUMMARY_TAB_SELECTED"
                }
                myOperationApplication.analyticsManager.logEvent(null, eventString)
            }
        })
    }

    /**
     * Both direction buttons are enabled only for a non-null point. Each emission re-sets the
     * listeners, so taps always use the latest boundary centre.
     */
    private fun setupNavigationButton(pointt: Point?) {
        directionsButton.isEnabled = pointt != null
        smallDirectionsButton.isEnabled = directionsButton.isEnabled
        directionsButton.setOnClickListener {
            navigateToPoint(pointt)
        }
        smallDirectionsButton.setOnClickListener {
            navigateToPoint(pointt)
        }
    }

    //    MAP PDF
    fun shareButtonTapped(mapLayer: MapLayer) {

        // Added headless under the tag "FieldPdfLayout", which requestLayerPdf later uses to find
        // it; without this step requestLayerPdf does nothing.
        val fragment = FieldPdfFragment()
        childFragmentManager.beginTransaction().add(fragment, "FieldPdfLayout").commit()

        sharedMapFieldDetailsViewModel.isSharing = true

        // The work name of the selected operation, or null when none is selected; loadOperations
        // receives it along with the layer.
        val currentWorkType = sharedMapFieldDetailsViewModel.selectedOperation.value?.workType?.workName
        sharedMapFieldDetailsViewModel.loadOperations(mapLayer, currentWorkType)

        val eventParams = Bundle()
        eventParams.putString(
            "REPORT_TYPE",
            mapLayer.category?.name
        )

        firebaseAnalytics.logEvent(eventParams, "CLICK_FIELD_DETAIL_EXPORT_REPORT_BUTTON")
    }

    /**
     * The file becomes a content URI through the FileProvider authority, which has to match the
     * provider declared in the manifest, or getUriForFile throws.
     */
    private fun sharePDF(file: File) {
        val uri = FileProvider.getUriForFile(
            requireContext(),
            "com.wellatec.myoperations.fileprovider",
            file
        )

        val emailIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "application/pdf"
            putExtra(Intent.EXTRA_STREAM, uri)
            // Grants the receiving app read access to the content URI; without it the PDF could
            // not be opened by that app.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(emailIntent)
    }

    private fun showBeacon() {
        pulsingBeacon.visibility = View.VISIBLE
    }

    /**
     * Slot 2 of tabVisibility belongs to the contributed summary. Each change notifies the adapter
     * so the pager and the mediator rebuild the tabs.
     */
    private fun showContributedSummaryTab(show: Boolean) {
        subFragmentPagerAdapter.tabVisibility[2] = show
        subFragmentPagerAdapter.notifyDataSetChanged()
    }

    /**
     * Slots 0 and 1, summary and equipment, always change together.
     */
    private fun showJDOperationTabs(show: Boolean) {
        subFragmentPagerAdapter.tabVisibility[0] = show
        subFragmentPagerAdapter.notifyDataSetChanged()
        subFragmentPagerAdapter.tabVisibility[1] = show
        subFragmentPagerAdapter.notifyDataSetChanged()
    }

    internal fun showWeatherTab(show: Boolean) {
        subFragmentPagerAdapter.tabVisibility[3] = show
        subFragmentPagerAdapter.notifyDataSetChanged()
    }

    /**
     * Only ACTIVE and NOT_ACTIVE change the beacon; any other status leaves it as it was.
     */
    private fun updateBeaconState(lse: LiveStatusEnum) {
        when(lse) {
            LiveStatusEnum.ACTIVE -> showBeacon()
            LiveStatusEnum.NOT_ACTIVE -> hideBeacon()
            else -> {}
        }
    }

    /**
     * When not empty, every panel view hides whatever the flags say. Example: empty, no boundary,
     * enabled gives a visible title, message and plan button, with details and manual-doc hidden.
     */
    private fun updateEmptyLayoutVisibility(
        isEmptyOperation: Boolean,
        fieldHasBoundary: Boolean,
        fieldIsEnabled: Boolean
    ) {
        if (isEmptyOperation) {
            noDataTitle.visibility = View.VISIBLE
            noDataMessage.visibility = View.VISIBLE
            noDataDetails.visibility = if (fieldHasBoundary) View.VISIBLE else View.GONE
            manualDocButton.visibility = if (fieldHasBoundary) View.VISIBLE else View.GONE
            planButton.visibility = if (fieldIsEnabled) View.VISIBLE else View.GONE
        } else {
            noDataTitle.visibility = View.GONE
            noDataMessage.visibility = View.GONE
            noDataDetails.visibility = View.GONE
            manualDocButton.visibility = View.GONE
            planButton.visibility = View.GONE
        }
    }
    /**
     * Runs in the shared view model's scope on its IO dispatcher, so the work is not tied to this
     * fragment's lifecycle; a null operation returns without creating anything.
     */
    override fun onCreateWork(workName: String, fieldOperation: FieldOperation?) {
        sharedMapFieldDetailsViewModel.viewModelScope.launch(sharedMapFieldDetailsViewModel.ioDispatcher) {
            sharedMapFieldDetailsViewModel.createFieldOp(fieldOperation ?: return@launch)
        }
    }

    /**
     * postValue allows the call from any thread; the ConsumableValue wrapper lets the banner be
     * taken once.
     */
    override fun onCreateWorkError() {
        sharedMapFieldDetailsViewModel.bannerMessages.postValue(
            ConsumableValue(BannerMessage(MessageType.ERROR, getString(R.string.COULD_NOT_RECORD_WORK)))
        )
    }


    /**
     * Called from two observers because it needs both the field and the operation details; each
     * caller passes its own new value plus the other's current value. With no field it returns and
     * leaves the previous text.
     */
    private fun updateFieldDetails(fieldWithBoundary: FieldWithBoundary?, fieldOperationWithStats: FieldOperationWithEmbeds?, context: Context) {

        if (fieldWithBoundary?.field == null){
            return
        }

        val field: FieldEntity = fieldWithBoundary.field
        fieldNameTextView.text = labelUtil.formatText(field.name ?: "")
        farmClientTextView.text = field.describe()

        val boundary = fieldWithBoundary.boundary
        val stats: SimpleUnitValue? = fieldOperationWithStats?.fieldOperation?.area
        // The progress branch needs both a boundary area and an operation area; otherwise the
        // sheet falls back to the plain area or to no area.
        if (boundary?.area != null && stats != null) {


            val boundaryArea = boundary.area

            val primaryMeasurementFormat = context.getString(R.string.FRACTION_COMPLETED_OF_WHOLE)

            var workAreaString = stats.getValueAsString(false)
            // Both values get two decimals only when strictly between 0 and 1, so small areas do
            // not round to zero; zero and values of 1 or more keep the normal format.
            var totalAreaString = boundaryArea.value.toFormattedString(1, 1, RoundingMode.HALF_UP)

            if (stats.value < 1.0 && stats.value > 0.0) {
                workAreaString = stats.getValueAsString(2)
            }

            if (boundaryArea.value < 1.0 && boundaryArea.value > 0.0) {
                totalAreaString = boundaryArea.value.toFormattedString(2, 2, RoundingMode.HALF_UP)
            }

            // The format string's placeholders are filled in order: {0} is the worked area, {1}
            // the unit and {2} the total area. Null numbers show as "---" and a null unit as
            // empty.
            val areaText =
                primaryMeasurementFormat.replace("{0}", workAreaString ?: "---")
                    .replace("{1}", boundaryArea.unit ?: "")
                    .replace("{2}", totalAreaString ?: "---")

            areaTextView.text = labelUtil.formatText(areaText)

            val color = requireContext().getColor(
                WorkType.fromWorkName(
                    fieldOperationWithStats?.fieldOperation?.operationType
                ).colorRes
            )

            // toInt truncates, so 12.5 of 50 gives 25 and 2.99 of 10 gives 29. The text can exceed
            // 100 when the worked area is larger than the boundary, while ProgressBar clamps its
            // progress to its maximum.
            val percentCompleteInt = (((stats.value / boundaryArea.value) * 100).toInt())

            workProgressBarText.text = "$percentCompleteInt%"
            workProgressBar.progressTintList = ColorStateList.valueOf(color)
            workProgressBar.progress = percentCompleteInt
            workProgressBar.visibility = View.VISIBLE

        } else if (boundary?.area != null) {
            // With no operation area, only the boundary area is shown with its unit and the
            // progress bar hides.
            val unitValue: SimpleUnitValue? = boundary.area?.let { SimpleUnitValue(it.value, it.unit) }
            val areaText = unitValue?.getValueWithUnitAsString(true)
            areaTextView.text = labelUtil.formatText(areaText)

            areaTextView.visibility = View.VISIBLE
            workProgressBar.visibility = View.GONE

        } else {
            // No boundary area at all hides both the area text and the progress bar.
            areaTextView.text = "---"
            areaTextView.visibility = View.GONE
            workProgressBar.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Everything below runs only when arguments exist; a missing field id key reads as "".
        arguments?.let {
            val fieldId = it.getString(FIELD_ID_KEY, "")
            val application = myOperationApplication
            val factory =
                MyOperationViewModelFactory(
                    application
                )
            fieldDetailsViewModel =
                ViewModelProvider(this, factory).get(FieldDetailsViewModel::class.java)
            operationDetailsViewModel =
                ViewModelProvider(this, factory).get(OperationDetailsViewModel::class.java)
            // requireParentFragment throws if this fragment has no parent, so it must be hosted as
            // a child fragment.
            sharedMapFieldDetailsViewModel =
                ViewModelProvider(requireParentFragment(), factory).get(
                    SharedMapFieldDetailsViewModel::class.java
                )
            fieldOpLiveStatusViewModel =
                ViewModelProvider(this, factory).get(FieldOpLiveStatusViewModel::class.java)

            // Load the field of the current organization and derive whether manual documentation is offered
            val orgId = fieldDetailsViewModel.getApplication<MyOperationApplication>().currentOrg.id
            // distinctUntilChanged drops emissions equal to the previous one, so identical reloads
            // do not redraw the details or reload the image.
            fieldDetailsViewModel.fieldWithBoundary =
                fieldDetailsViewModel.getFieldWithBoundary(orgId, fieldId).distinctUntilChanged()
            // Each of the three sources ignores its own emitted value and recomputes
            // isManualDocAvailable from the view model's current state, so the result does not
            // depend on which source changed. As with any MediatorLiveData, the sources are
            // observed only while the mediator itself has an active observer.
            val manualDocMediator = MediatorLiveData<Boolean>()
            manualDocMediator.addSource(fieldDetailsViewModel.manualDocSource) {
                manualDocMediator.value = fieldDetailsViewModel.isManualDocAvailable()
            }
            manualDocMediator.addSource(fieldDetailsViewModel.fieldBoundaryEnabled) {
                manualDocMediator.value = fieldDetailsViewModel.isManualDocAvailable()
            }
            manualDocMediator.addSource(fieldDetailsViewModel.fieldWithBoundary) {
                manualDocMediator.value = fieldDetailsViewModel.isManualDocAvailable()
            }
            fieldDetailsViewModel.shouldShowManualDoc = manualDocMediator

            weatherViewModel = ViewModelProvider(this, factory).get(WeatherViewModel::class.java)
            weatherViewModel.orgId = weatherViewModel.getApplication<MyOperationApplication>().currentOrg.id
            val domainTagToResourceStringId = DomainTagMapping.domainTagToResourceStringId
            // Display name of each domain tag, keyed by the name
            weatherViewModel.measurementNameToDomainTag = domainTagToResourceStringId
                .filter { entry -> entry.key != "1004" }
                .map { (key, value) ->
                    val context: Context = weatherViewModel.getApplication<MyOperationApplication>()
                    // The pairs run from display name to tag; if two tags share a display string,
                    // toMap keeps the later one.
                    context.getString(value) to key
                }
                .toMap()
            // The selectable names follow the map's key order, and the report list starts empty.
            weatherViewModel.domainNames.value = weatherViewModel.measurementNameToDomainTag.keys.toList()
            weatherViewModel.currentReports.values = ArrayList<WeatherReport>()
        }
    }

    // Inflate the layout for this fragment
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(R.layout.fragment_field_details, container, false) as View
        directionsButton = view.findViewById(R.id.field_directions_button)
        smallDirectionsButton = view.findViewById(R.id.small_directions_button)
        shareButton = view.findViewById(R.id.field_share_button)
        smallShareButton = view.findViewById(R.id.small_share_button)
        fieldNameTextView = view.findViewById(R.id.field_name_text_view)
        farmClientTextView = view.findViewById(R.id.client_farm_text_view)
        boundaryImage = view.findViewById(R.id.boundary_image)
        areaTextView = view.findViewById(R.id.field_details_area_value)
        tabDivider = view.findViewById(R.id.tab_divider)
        pulsingBeacon = view.findViewById(R.id.field_details_pulsing_beacon)
        motionLayout = view.findViewById(R.id.field_details_motion_layout)
        planButton = view.findViewById(R.id.plan_button)
        manualDocButton = view.findViewById(R.id.manual_doc_button)
        noDataTitle = view.findViewById(R.id.no_work_title)
        noDataMessage = view.findViewById(R.id.no_work_message)
        noDataDetails = view.findViewById(R.id.no_work_details)
        // Requires the host activity to be MainActivity with a non-null dashboardFragment; the
        // cast or the !! throws otherwise.
        planButton.setOnClickListener {
            (requireActivity() as MainActivity).dashboardFragment!!.selectTab(DashboardTab.PLAN.ordinal)
        }
        manualDocButton.setOnClickListener {
            openCreateWorkView()
        }
        // If the parent does not implement TabsListener, a tap on close or back does nothing.
        view.findViewById<View>(R.id.field_details_close_button).setOnClickListener {
            (requireParentFragment() as? TabsListener)?.closeDetails()
        }
        view.findViewById<View>(R.id.back_button).setOnClickListener {
            (requireParentFragment() as? TabsListener)?.navigateBack()
        }
        view.findViewById<View>(R.id.back_button_no_text).setOnClickListener {
            (requireParentFragment() as? TabsListener)?.navigateBack()
        }
        workProgressBar = view.findViewById(R.id.work_progress_bar)
        workProgressBarText = view.findViewById(R.id.work_progress_bar_text)
        val tabLayout = view.findViewById<TabLayout>(R.id.field_tablayout)
        val viewpager = view.findViewById<ViewPager2>(R.id.field_viewpager2)
        // Swiping is off, so pages change only through tab taps; offscreenPageLimit 2 keeps up to
        // two pages on each side of the current one alive.
        viewpager.isUserInputEnabled = false
        viewpager.offscreenPageLimit = 2
        subFragmentPagerAdapter = FieldDetailsPagerAdapter(this)
        viewpager.adapter = subFragmentPagerAdapter
        // Titles are chosen by enabled tab type, not raw position, so hidden tabs do not shift
        // labels. Types 0 and 2 share the summary title, and any other type throws.
        TabLayoutMediator(tabLayout, viewpager) { tab, position ->
            val fragment = subFragmentPagerAdapter.fragment
            // Tab types: 0 summary, 1 equipment, 2 contributed summary, 3 weather
            when (subFragmentPagerAdapter.getEnabledTabType(position)) {
                0 -> tab.text = fragment.getString(R.string.SUMMARY)
                1 -> tab.text = fragment.getString(R.string.EQUIPMENT_LIST)
                2 -> tab.text = fragment.getString(R.string.SUMMARY)
                3 -> tab.text = fragment.getString(R.string.WEATHER)
                else -> throw IllegalArgumentException("unknown field details tab type!")
            }

        }.attach()

        setupFirebaseForTabChanges(viewpager)

        // Share stays disabled until an operation is selected.
        val isShareEnabled =
            fieldDetailsViewModel.stateLiveData.map { it != null }
        isShareEnabled.observe(
            viewLifecycleOwner
        ) { enabled: Boolean ->
            shareButton.isEnabled = enabled
        }

        // Null whenever the field, its boundary or its extent is missing, which disables both
        // direction buttons.
        val currentLocationNavigation = fieldDetailsViewModel.fieldWithBoundary.map {
            val lat = it?.boundary?.extent?.center()?.lat
            val lng = it?.boundary?.extent?.center()?.lon

            if (lat != null && lng != null) {
                val point = Point();
                point.lat = lat;
                point.lon = lng;
                point
            } else {
                null
            }
        }

        currentLocationNavigation.observe(
            viewLifecycleOwner
        ) { point: Point? ->
            setupNavigationButton(point)
        }

        // Summary and equipment tabs follow whether the field boundary is enabled.
        val enableMediator: LiveData<Boolean> = fieldDetailsViewModel.fieldBoundaryEnabled
        enableMediator.observe(
            viewLifecycleOwner
        ) { show: Boolean ->
            showJDOperationTabs(show)
        }

        // The three observers below each recompute the empty panel from all three inputs, reading
        // the other two current values, so the result is the same whichever emits last.
        val hasSelectedOperation =
            fieldDetailsViewModel.stateLiveData.map { it != null }

        val mediatorFlag = fieldDetailsViewModel.shouldShowManualDoc
        mediatorFlag.observe(
            viewLifecycleOwner
        ) { boundary: Boolean ->
            val isEmpty = if (hasSelectedOperation.value != null) !hasSelectedOperation.value!! else false
            val enabled = fieldDetailsViewModel.shouldShowPlanButton.value ?: false
            updateEmptyLayoutVisibility(isEmpty, boundary, enabled
            )
        }

        fieldDetailsViewModel.shouldShowPlanButton.observe(viewLifecycleOwner) { enabled: Boolean ->
            val isEmpty = if (hasSelectedOperation.value != null) !hasSelectedOperation.value!! else false
            val boundary = fieldDetailsViewModel.shouldShowManualDoc.value ?: false
            updateEmptyLayoutVisibility(isEmpty, boundary, enabled)
        }

        hasSelectedOperation.observe(viewLifecycleOwner) { isOperationSelected ->
            val isNotATApplication = !isOperationSelected
            val boundary = fieldDetailsViewModel.shouldShowManualDoc.value ?: false
            val enabled = fieldDetailsViewModel.shouldShowPlanButton.value ?: false
            updateEmptyLayoutVisibility(isNotATApplication, boundary, enabled)
        }

        // The contributed summary tab shows whenever any operation is selected.
        val showContributedSummaryTab =
            fieldDetailsViewModel.stateLiveData.map { detail: FieldOperationUiModel? -> detail != null }
        showContributedSummaryTab.observe(
            viewLifecycleOwner,
            Observer { show: Boolean -> showContributedSummaryTab(show) })
        hasSelectedOperation.observe(
            viewLifecycleOwner
        ) { show: Boolean ->
            tabLayout.visibility = if (show) View.VISIBLE else View.GONE
            tabDivider.visibility = if (show) View.VISIBLE else View.GONE
        }
        // Redraws with the new field and the latest operation details.
        fieldDetailsViewModel.fieldWithBoundary
            .observe(
                viewLifecycleOwner
            ) { fieldWithBoundary: FieldWithBoundary? ->
                updateFieldDetails(
                    fieldWithBoundary,
                    operationDetailsViewModel.operationDetailsLiveData.value,
                    requireContext()
                )
            }

        // Redraws with the new operation details and the current field.
        operationDetailsViewModel.operationDetailsLiveData
            .observe(viewLifecycleOwner) {
                updateFieldDetails(
                    fieldDetailsViewModel.fieldWithBoundary.value,
                    it,
                    requireContext()
                )
            }

        // combine emits only after both flows have produced a value, so the image waits for the
        // first selection write. A null operation draws with WorkType.NONE.
        combine(
            fieldDetailsViewModel.fieldWithBoundary.asFlow(),
            fieldDetailsViewModel.selectedFieldOperation.asFlow()
        ) { fieldWithBoundary, fieldOperation ->
            FieldBoundaryImageModel(fieldWithBoundary.boundary, fieldOperation?.workType ?: WorkType.NONE)
        }.asLiveData()
            .observe(viewLifecycleOwner) { imageModel ->
                boundaryImage.load(imageModel)
            }

        // Pushes the selected id, or "" when none, into the operation details view model.
        fieldDetailsViewModel.stateLiveData
            .map { it?.id }
            .observe(viewLifecycleOwner) { fieldOpId ->
                operationDetailsViewModel.operationIdLiveData.value =
                    fieldOpId ?: ""
            }

        fieldDetailsViewModel.stateLiveData.map { it?.id }
            .observe(
                viewLifecycleOwner
            ) { fieldOperationId: String? ->
                if (fieldOperationId != null) {
                    // Weather loads on the IO dispatcher for each non-null id; a deselection
                    // leaves the previous weather in place.
                    weatherViewModel.viewModelScope.launch(weatherViewModel.dispatcherIO) {
                        weatherViewModel.loadWeather(fieldOperationId)
                    }
                }
            }
        fieldDetailsViewModel.stateLiveData
            .map { it: FieldOperationUiModel? -> it != null }
            .observe(
                viewLifecycleOwner
            ) { show: Boolean ->
                showWeatherTab(
                    show
                )
            }

        // The field's bounds are preferred over the drawn image bounds; when both are null, the
        // previous bounds are kept.
        sharedMapFieldDetailsViewModel.mapImageBounds.observe(
            viewLifecycleOwner
        ) { imageMapBounds: ImageMapBounds? ->
            if (imageMapBounds != null) {
                val imageBounds: LatLngBounds? = imageMapBounds.drawnBounds
                val selectedFieldBounds: LatLngBounds? = imageMapBounds.bounds
                if (selectedFieldBounds != null) {
                    weatherViewModel.selectedFieldOpBounds = selectedFieldBounds
                } else if (imageBounds != null) {
                    weatherViewModel.selectedFieldOpBounds = imageBounds
                }
            }
        }

        // The cast in this observer requires stateLiveData to be a MutableLiveData at runtime, or
        // it throws.
        sharedMapFieldDetailsViewModel.selectedOperation.observe(viewLifecycleOwner) { fieldOperation ->
            fieldDetailsViewModel.selectedFieldOperation.value = fieldOperation
            // The view model reads the selected operation as its state (tabs, share, weather, live status).
            @Suppress("UNCHECKED_CAST") (fieldDetailsViewModel.stateLiveData as androidx.lifecycle.MutableLiveData<FieldOperationUiModel?>).value = fieldOperation

            // The state write above has already run the id observer on stateLiveData
            // synchronously, so this line has the final say. A CONTRIBUTED operation ends with a
            // null id, and no selection also ends null rather than "".
            if (fieldOperation?.workType != WorkType.CONTRIBUTED) {
                operationDetailsViewModel.operationIdLiveData.value = fieldOperation?.id
            } else {
                operationDetailsViewModel.operationIdLiveData.value = null
            }
        }

        // Listeners are cleared first, so a null layer leaves both share buttons without an action
        // and hides the legend and field layer.
        sharedMapFieldDetailsViewModel.mapLayer.observe(viewLifecycleOwner) { mapLayer: MapLayer? ->
            shareButton.setOnClickListener(null)
            smallShareButton.setOnClickListener(null)
            if (mapLayer != null) {
                shareButton.setOnClickListener { shareButtonTapped(mapLayer) }
                smallShareButton.setOnClickListener { shareButtonTapped(mapLayer) }
            }

            setLegendAndLayerVisibility(mapLayer != null)
        }

        // Only non-null ids are passed on; a deselection keeps the last id for live status.
        fieldDetailsViewModel.stateLiveData.map { it?.id }
            .observe(viewLifecycleOwner) { fieldOperationId: String? ->
                if (fieldOperationId != null) {
                    fieldOpLiveStatusViewModel.setFieldOpId(fieldOperationId)
                }
            }

        val beaconSateLiveData = fieldOpLiveStatusViewModel.fieldOpLiveStatusMediator
        beaconSateLiveData.observe(viewLifecycleOwner) { lse ->
            updateBeaconState(lse)
        }

        return view
    }

    /**
     * Stops the beacon animation as the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        pulsingBeacon.stopPulsing()
    }

    /**
     * Stops pulsing and marks the sheet as not visible in the shared view model; onResume reverses
     * both.
     */
    override fun onPause() {
        pulsingBeacon.stopPulsing()
        super.onPause()
        sharedMapFieldDetailsViewModel.isVisibleToUser.set(false)
    }

    /**
     * The file at the given path is shared through the send intent built in sharePDF.
     */
    override fun onPdfCreated(path: String?) {
        sharePDF(File(path))
    }

    override fun onResume() {
        super.onResume()
        pulsingBeacon.startPulsing()
        firebaseAnalytics.trackScreen(requireActivity(), "field_details")
        sharedMapFieldDetailsViewModel.isVisibleToUser.set(true)
    }

    /**
     * Pulsing starts as soon as the view exists, before onResume starts it again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        pulsingBeacon.startPulsing()
    }

    /**
     * The sheet offset is passed through unchanged as transition progress, so the transition's
     * start and end match the offsets 0 and 1.
     */
    override fun sheetDidSlide(offset: Float) {
        motionLayout.progress = offset
    }

    override fun sheetIsExpanded(expanded: Boolean) {}

    /**
     * Does nothing unless shareButtonTapped has added the PDF fragment. The bitmap, map layer,
     * selected operation and field must all be non-null, or the !! operators throw.
     */
    fun requestLayerPdf(mapImage: Bitmap?) {

        val pdfFragment = childFragmentManager.findFragmentByTag("FieldPdfLayout") as FieldPdfFragment?
        if (pdfFragment != null) {
            pdfFragment.apply {

                // An indeterminate progress dialog shows while the export runs.
                progressDialog =
                    ProgressDialog.show(activity, null, getString(R.string.exporting_field), true)

                mapImageView.setImageBitmap(mapImage!!)

                legendView = legendFragment.legendLinearLayout
                lazyViewModel.apply {
                    selectedLayer = sharedMapFieldDetailsViewModel.mapLayer.value!!
                    fieldOperationUIModel = selectedFieldOperationViewModel!!
                    selectedField = fieldDetailsViewModel.fieldWithBoundary.value!!

                    // The centre comes from the boundary extent; failing that, it is the midpoint
                    // of the layer extent, e.g. latitudes 40.0 and 41.0 give 40.5, and it stays
                    // null if neither exists.
                    val boundsCenter: Point? = selectedField?.boundary?.extent?.center()?.let { c -> Point().apply { lat = c.lat; lon = c.lon } } ?: run {
                        val layerMapExtent = selectedLayer?.extent
                        layerMapExtent?.run {
                            Point().apply {
                                lat = ((maximumLatitude + minimumLatitude)) / 2
                                lon = ((maximumLongitude + minimumLongitude)) / 2
                            }
                        }
                    }

                    // Weather is fetched on the IO dispatcher only for APPLICATION operations with
                    // a known centre. In every other case an empty list is posted to the layer
                    // images instead.
                    if (fieldOperationUIModel.workType == WorkType.APPLICATION && boundsCenter != null) {
                        val fieldOperationUiModel = fieldOperationUIModel
                        viewModelScope.launch(dispatcherProvider.io()) {
                            fetchWeather(fieldOperationUiModel, boundsCenter.lat, boundsCenter.lon)
                        }
                    } else {
                        layerMapImagesLiveData.postValue(ArrayList())
                    }
                }
            }
        }
    }

    /**
     * Opens directions only when both the point and the context are non-null; otherwise the tap is
     * ignored.
     */
    private fun navigateToPoint(context: Context?, point: Point?) {
        if (point != null && context != null) {
            MapsIntentHelper.openDirections(context, point.lat, point.lon)
        }
    }

    companion object {
        /**
         * The argument key from which onCreate reads the field id.
         */
        const val FIELD_ID_KEY = "fieldIdKey"
        private const val TAG_CREATE_WORK_FRAGMENT = "create_work"
        /**
         * A single formatter shared by every instance, used for the name, area and progress
         * labels.
         */
        private val labelUtil = NumberFormatter()

        const val TAG = "FieldDetailsFragment"

        /** Runs the action of the tapped button [view] (by id, as the listeners in onCreateView); other ids do nothing. */
        @JvmStatic
        fun onViewClicked(fragment: FieldDetailsFragment, view: View?) {
            when (view?.id) {
                // Same requirement as the plan button listener: the activity must be MainActivity
                // with a non-null dashboardFragment.
                R.id.plan_button -> (fragment.requireActivity() as MainActivity).dashboardFragment!!.selectTab(DashboardTab.PLAN.ordinal)
                R.id.manual_doc_button -> fragment.openCreateWorkView()
                R.id.field_details_close_button -> (fragment.requireParentFragment() as? TabsListener)?.closeDetails()
                R.id.back_button, R.id.back_button_no_text -> (fragment.requireParentFragment() as? TabsListener)?.navigateBack()
            }
        }

        /** The buttons whose action the parent map tab carries out (close, back): the same dispatch by id. */
        @JvmStatic
        fun onParentMapActionClick(fragment: FieldDetailsFragment, view: View?) = onViewClicked(fragment, view)

        /** The same dispatch, as app/belroza/ViewClickDispatcher kind 8 names it. */
        @JvmStatic
        fun onParentMapActionClickAlt(fragment: FieldDetailsFragment, view: View?) = onViewClicked(fragment, view)

        // Hand an observed value to its callback (CallbackDispatcher kind 16, LambdaObserver kind 12),
        // as MachineDetailsFragment.forwardCreateEvent2 does.
        @JvmStatic
        fun forwardOnCreateViewLambda18(callback: (Any?) -> Unit, value: Any?) = callback(value)

        /**
         * Calls callback with value and returns its result, exactly as forwardOnCreateViewLambda18
         * does.
         */
        @JvmStatic
        fun forwardOnCreateViewLambda11(callback: (Any?) -> Unit, value: Any?) = callback(value)
    }
}
