/*
 * Shows a Google map of one planned-work field with a prescription image laid over it, plus a
 * legend panel and a not-available panel. Picking a prescription makes WorkPlanViewModel apply it,
 * using ids from the fragment arguments. The view model's errorMessage LiveData then carries the
 * image URL, which loadOverlay fetches with Coil and places as a GroundOverlay. Three
 * activity-scoped view models are shared: fieldViewModel holds the selected field and results,
 * prescriptionViewModel drives the base map's markers and camera, and rxViewModel feeds the
 * legend. onCreateView must run before onViewCreated, because the lateinit views it assigns are
 * used there.
 */
package app.plan

import android.app.Application
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import app.auth.AuthTokenHolder as CursorUtil
import app.dispatch4.TabType
import features.FeatureFlag
import features.FeatureFlags
import fieldlist.FieldListViewModel
import fieldlist.FieldSelectionMapViewModel
import app.handlers.MyOperationViewModelFactory
import app.legend.LegendFragment2
import app.map.MapFieldsViewModel
import app.map.MapFragmentBase
import app.map.MapUtils2
import app.map.markers.MapMarkerLoadData
import app.map.markers.MapMarkerUpdates
import mappers.Prescription
import mappers.PrescriptionListViewModel
import mappers.PrescriptionSelectionListener
import map.settings.BaseMapType
import coil.Coil
import coil.request.ImageRequest
import coil.target.Target
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.Extent
import com.wellatec.myoperations.data.pojo.Point
import com.wellatec.myoperations.utility.AppLogger
import com.wellatec.myoperations.utility.ConnectivityUtils
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.material.button.MaterialButton
import java.io.IOException

/**
 * Map screen that reacts to prescription picks by applying the prescription and drawing its
 * returned image over the selected field.
 */
class PlannedWorkPrescriptionMapFragment : MapFragmentBase(),
    PrescriptionSelectionListener {

    /**
     * Assigned in onViewCreated, so showMap and showNotAvailable must not run before then or the
     * lateinit access throws.
     */
    private lateinit var mapFragment: SupportMapFragment
    private lateinit var prescriptionNotAvailableView: LinearLayout
    private lateinit var prescriptionNotSubTitleView: TextView
    private lateinit var reloadRxButton: MaterialButton
    /**
     * Boundary extent of the selected field, stored in onViewCreated; onMapReady posts it to
     * extentUpdates when it is non-null.
     */
    private var selectedExtent: Extent? = null

    private lateinit var saveButton: MaterialButton

    /**
     * Keeps the last pick, even a null one, so the reload button can apply it again.
     */
    var selectedPrescription: Prescription? = null

    /**
     * A null pick is stored and returns early, so the legend keeps whatever visibility it had.
     * Otherwise the prescription is applied. The legend gets data from the details' resourceId
     * only when the legend flag is on and details exist; every other case posts false, which hides
     * the legend layout through the observer in onViewCreated.
     */
    override fun onPrescriptionSelected(prescription: Prescription?) {
        selectedPrescription = prescription
        prescription ?: return
        loadPrescription(prescription)
        if (FeatureFlags.isEnabled(FeatureFlag.IWP_SHOW_RX_LEGENDS)) {
            val details = prescription.details
            if (details != null) {
                rxViewModel.setPrescriptionGeoJson(details.resourceId)
            } else {
                rxViewModel.hasPrescriptions.postValue(false)
            }
        } else {
            rxViewModel.hasPrescriptions.postValue(false)
        }
    }

    /**
     * Reads ids from the arguments and passes them as applyPrescription(requestId, fieldId,
     * prescription, workType). For TILLAGE a missing request id becomes "", so only the field id
     * is needed: field "F1" with no request id gives applyPrescription("", "F1", p, "TILLAGE").
     * Any other work type, including a missing one read as "", needs both ids, or nothing is
     * applied.
     */
    fun loadPrescription(prescription: Prescription) {
        val accountId = arguments?.getString("bundleKeyFieldId")
        val prescriptionId = arguments?.getString("bundleKeyRequestId")
        val workType = arguments?.getString(WORK_TYPE_KEY) ?: ""
        if (workType == "TILLAGE") {
           accountId?.let { fieldViewModel.applyPrescription(prescriptionId.orEmpty(), it, prescription, workType) }
        } else {
            accountId?.let { id -> prescriptionId?.let { fieldViewModel.applyPrescription(it, id, prescription, workType) } }
        }
    }

    /** Applies the prescription again, as the reload button does. */
    fun openPrescription(prescription: Prescription) = loadPrescription(prescription)

    /**
     * Activity-scoped, so it is shared with other fragments of the same activity. It is also
     * returned as the base class's viewModel. The factory lambda runs on first access, which needs
     * an attached context.
     */
    val prescriptionViewModel : FieldSelectionMapViewModel by activityViewModels {
        MyOperationViewModelFactory( requireContext().applicationContext as Application)
    }

    /**
     * Source of the selected field, save state, the overlay URL (errorMessage), the pending
     * prescription's corners and finish events.
     */
    val fieldViewModel : WorkPlanViewModel by activityViewModels {
        MyOperationViewModelFactory( requireContext().applicationContext as Application)
    }

    /**
     * Supplies the legend items and the flag that shows or hides the legend layout.
     */
    val rxViewModel : PrescriptionListViewModel by activityViewModels {
        MyOperationViewModelFactory( requireContext().applicationContext as Application)
    }

    /**
     * The single overlay on the map; onSuccess removes it before adding a new one so repeated
     * loads do not stack.
     */
    private var groundOverlay: GroundOverlay? = null
    private var legendFragment: LegendFragment2? = null
    private var legendLayout: FrameLayout? = null
    /**
     * Holds the selected field's serverId; applyUpdate keeps only markers whose id equals it.
     */
    private var fieldName: String =""

    companion object {
        @JvmField
        val TAG: String = PlannedWorkPrescriptionMapFragment::class.simpleName ?: "PlannedWorkPrescriptionMapFragment"

        /**
         * Argument key for the work type; the value "TILLAGE" selects the relaxed branch in
         * loadPrescription.
         */
        const val WORK_TYPE_KEY = "bundle_work_type"
        /** The same key under the name app/handlers/LiveDataObserver kind 10 writes the work type with. */
        const val BUNDLE_KEY_WORK_TYPE = WORK_TYPE_KEY
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_prescription_map,
            container,
            false
        )

        val backButton = view.findViewById<MaterialButton>(R.id.prescription_back_button)
        backButton?.setOnClickListener {
            // Going through the dispatcher lets any registered back callbacks run before default
            // back handling.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        prescriptionNotAvailableView = view.findViewById(R.id.rx_not_available_view)
        prescriptionNotSubTitleView = view.findViewById(R.id.rx_not_available_sub_title)
        reloadRxButton = view.findViewById(R.id.reload_button)

        saveButton = view.findViewById(R.id.save_button)
        saveButton.setOnClickListener {
            // Saving closes the whole activity, not just this fragment.
            requireActivity().finish()
        }

        // A new legend fragment is added each time the view is created and is kept so the
        // geoJsonLegend observer can pass it items.
        legendFragment = LegendFragment2()
        childFragmentManager.commit {
            this.add(R.id.rx_tab_legend_layout, legendFragment!!, "LegendFragment")
        }

        legendLayout = view.findViewById(R.id.rx_tab_legend_layout)

        return view

    }

    /**
     * If the map fragment has no view yet, only the not-available panel is hidden.
     */
    fun showMap(){
        mapFragment.view?.setVisibility(View.VISIBLE)
        prescriptionNotAvailableView.setVisibility(View.GONE)
    }

    /**
     * Hides the map and shows the not-available view with the given message.
     */
    fun showNotAvailable(@StringRes errorRes: Int){
        mapFragment.view?.setVisibility(View.GONE)
        prescriptionNotAvailableView.setVisibility(View.VISIBLE)
        prescriptionNotSubTitleView.text = requireContext().getString(errorRes)
    }

    /**
     * Without a network, super is not called, so the base map setup, loading flag, map type and
     * extent post are all skipped. The not-available panel then stays as set in onViewCreated. The
     * map type comes from the saved base-map position.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        if (ConnectivityUtils.isNetworkConnected(requireContext())) {
            super.onMapReady(googleMap)
            prescriptionViewModel.isLoading.value = true
            googleMap.mapType = BaseMapType.getMapType(BaseMapType.getSavedPosition())
            selectedExtent?.let{ prescriptionViewModel.extentUpdates.postValue(it)}
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The map is requested first; the observers below are registered while it loads
        // asynchronously.
        mapFragment =
            childFragmentManager.findFragmentById(R.id.prescription_google_map) as SupportMapFragment
        mapFragment.getMapAsync(this)
        val isVisible = mapFragment.view?.visibility

        val field = fieldViewModel.selectedField.value?.field?.name
        if (field != null) view.findViewById<TextView>(R.id.variety_field_name_text).text = field

        // The save button appears only while saveEnabled is true.
        fieldViewModel.saveEnabled.observe(viewLifecycleOwner){
            saveButton.visibility = if (it) View.VISIBLE else View.GONE
        }

        reloadRxButton.setOnClickListener {
            selectedPrescription?.let { loadPrescription(it) }
        }

        // A non-blank errorMessage value is used as the overlay image URL; null or blank values
        // are ignored.
        fieldViewModel.errorMessage.observe(viewLifecycleOwner) { errorFile ->
            if (errorFile != null && !errorFile.isBlank()) {
                val pendingRx = fieldViewModel.pendingPrescription
                val minX = pendingRx?.minLongitude
                // The prescription's own extent is only known when all four corners are set
                val rxExtent = if (pendingRx != null && pendingRx.minLatitude != null && pendingRx.maxLongitude != null &&
                    pendingRx.maxLatitude != null && minX != null
                ) {
                    // Longitude is x and latitude is y, so min lon -97.5, lat 40.1 and max lon
                    // -97.3, lat 40.2 give Extent(Point(-97.5, 40.1), Point(-97.3, 40.2)).
                    Extent(Point(minX, pendingRx.minLatitude!!), Point(pendingRx.maxLongitude!!, pendingRx.maxLatitude!!))
                } else {
                    null
                }
                rxExtent?.let {
                    // With its own extent, the image is placed there and the field boundary is
                    // passed along, so both are framed together after loading. Without it, the
                    // boundary itself positions the image and no combined extent is posted. With
                    // neither, nothing loads.
                    loadOverlay(errorFile, it, fieldViewModel.selectedField.value?.activeBoundary?.extent)
                } ?: run {
                    fieldViewModel.selectedField.value?.activeBoundary?.extent?.let {
                        loadOverlay(errorFile, it, null)
                    }
                }

            }
        }

        rxViewModel.hasPrescriptions.observe(viewLifecycleOwner) { hasLegendItems ->
            legendLayout?.visibility = if (hasLegendItems) View.VISIBLE else View.GONE
        }

        rxViewModel.geoJsonLegend.observe(viewLifecycleOwner) {
            legendFragment?.setLegendItems(it)
        }

        // Only a non-null result from consume() moves the camera, with 100 px padding around the
        // bounds.
        prescriptionViewModel.boundsLiveData.observe(viewLifecycleOwner) { latLngBounds ->
            latLngBounds.consume()?.let {
                map?.animateCamera(CameraUpdateFactory.newLatLngBounds(it, 100))
            }
        }
        val application = requireContext().applicationContext as MyOperationApplication
        val factory = MyOperationViewModelFactory(application)
        // Activity-scoped field list, marked not loading before it is used as a marker source.
        val fieldListViewModel =
            ViewModelProvider(requireActivity(), factory)[FieldListViewModel::class.java].also { viewModel ->
                viewModel.setLoading(false)
            }
            // Marker sources are set up only when the selected field has a serverId.
            fieldViewModel.selectedField.value?.field?.serverId?.let { selectedFieldId ->
                fieldViewModel.selectedField.value?.activeBoundary?.extent?.let {
                    selectedExtent = it
                }
                fieldName = fieldViewModel.selectedField.value?.field?.serverId ?: ""

                // When the work plan is not loading, markers come from the full filtered field
                // list with the FIELDS tab filters, and applyUpdate narrows them to this field.
                // While it is loading, a one-item list holding just the selected field is used.
                if (!fieldViewModel.isLoading) {
                    // Filter activeFields by serverId matching selectedFieldId
                    val filteredFields = fieldViewModel.fieldObjects.value?.filter { fieldObject ->
                        fieldObject.field?.serverId == selectedFieldId
                    }
                    prescriptionViewModel.setFieldListSource(
                        fieldListViewModel.getFilteredFields().asLiveData()
                    )
                    prescriptionViewModel.setGenericListFilters(TabType.FIELDS, fieldListViewModel.filters.map { it.enabledFilterStringsLiveData })
             } else {
                    fieldViewModel.selectedField.value?.let { field->
                        prescriptionViewModel.setFieldListSource(
                            MutableLiveData(listOf(field))
                        )
                    }
                }
            }

            // Any finish event from the work plan closes the activity.
            fieldViewModel.finishEvents.observe(viewLifecycleOwner) { event ->
                requireActivity().finish()
            }

      // Picks the map or the network-error panel at start; this relies on mapFragment being
      // assigned above.
      if (ConnectivityUtils.isNetworkConnected(context)) {
           showMap()
        } else {
            showNotAvailable(R.string.IWP_PRESCRIPTION_LOAD_FAIL_NETWORK_ERROR)
        }

        (context?.applicationContext as MyOperationApplication).analyticsManager?.logEvent(
            null,
            "PLAN_SELECT_PRESCRIPTION"
        )
    }

    /**
     * After the base handling, records the visible region so prescriptionViewModel keeps the last
     * bounds shown.
     */
    override fun updateZoomFromMap() {
        super.updateZoomFromMap()
        map?.let { googleMap ->
            prescriptionViewModel.lastBounds = googleMap.projection.visibleRegion.latLngBounds
        }
    }

    /**
     * Only markers for the selected field are drawn: ids "A" and "B" with fieldName "B" pass just
     * "B". Every other part of the update is kept by copy.
     */
    override fun applyUpdate(update: MapMarkerUpdates) {
        val markersToDraw = update.markersToDraw
        val displayingList: MutableList<MapMarkerLoadData> = ArrayList()
        for (marker in markersToDraw) {
            if (marker.id == fieldName) {
                displayingList.add(marker)
            }
        }

        val filteredUpdate: MapMarkerUpdates = update.copy(markersToDraw = displayingList)
        fieldPolygonHandler.setMarkerUpdates(filteredUpdate)
    }

    /**
     * Camera moves through this hook are ignored; this fragment moves the camera in the
     * boundsLiveData observer.
     */
    override fun moveCamera(cameraUpdate: CameraUpdate) {
        // Do nothing
    }

    /**
     * The base map class reads markers and extents from the shared prescriptionViewModel.
     */
    override val viewModel: MapFieldsViewModel get() {
        return prescriptionViewModel
    }

    override fun showPolygonInfo(polygon: Polygon) {

    }

    /**
     * Use Coil to load the overlay image from the network
     * and create a GroundOverlay to display on the map
     */
   fun loadOverlay(imageUrl: String, overlayExtent: Extent, boundaryExtent: Extent?) {
        // The bearer token is read from CursorUtil when the request is built, not when it runs.
        val requestOverlay = ImageRequest.Builder(requireContext())
            .data(imageUrl)
            .addHeader("Accept", "application/octet-stream")
            .addHeader("Content-Type", "application/octet-stream")
            .addHeader("Authorization", "Bearer ${CursorUtil.accessToken}")
            .target(object : Target {

           // Replaces any earlier overlay, then turns the drawable into a bitmap placed at the
           // overlay extent's bounds. If the map is null, groundOverlay stays null.
           override fun onSuccess(result: Drawable) {
               try {
                   groundOverlay?.remove()
                   val groundOverlayOptions: GroundOverlayOptions = GroundOverlayOptions()
                       .image(
                           BitmapDescriptorFactory.fromBitmap(
                               (result as BitmapDrawable)
                                   .getBitmap()
                           )
                       )
                       .positionFromBounds(MapUtils2.extentToBounds(overlayExtent))
                   groundOverlay = map?.addGroundOverlay(groundOverlayOptions)
                   // Brings the map back in case the not-available panel was showing.
                   showMap()
                   boundaryExtent?.let {
                       // Posting both extents lets prescriptionViewModel frame the image and the
                       // field boundary together.
                       prescriptionViewModel.postCombinedExtent(
                           listOf(overlayExtent, it))
                   }

               } catch (e: IOException) {
                   // An IOException here is logged, and the screen switches to the API error
                   // message.
                   AppLogger.logError(TAG, "Exception while add prescription overlay : ${e.message}")
                   showNotAvailable(R.string.IWP_PRESCRIPTION_LOAD_FAIL_API_ERROR)
               }
           }

           override fun onStart(placeholder: Drawable?) {
           }

           override fun onError(errorDrawable: Drawable?) {
           }
       }).build()

        // The request runs asynchronously; the target callbacks above handle the result.
        Coil.imageLoader(requireContext())
            .enqueue(requestOverlay)

    }
}
