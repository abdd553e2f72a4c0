/*
 * Shows a map for picking the guidance lines of the view model's selected field, with back, save
 * and select-all buttons. onCreateView wires the buttons. onViewCreated requests the map, sets the
 * field-list source and extent, and redraws guidance lines through fieldPolygonHandler. onMapReady
 * then applies the saved base map type and posts the extent if it was stored by then. Marker
 * updates are narrowed to the selected field through fieldName, which holds that field's server
 * id.
 */
package app.plan

import android.app.Application
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import app.dispatch4.TabType
import app.handlers.MyOperationViewModelFactory
import app.map.MapFieldsViewModel
import app.map.MapFragmentBase
import app.map.markers.MapMarkerUpdates
import app.ui.actions.GuidanceLineListViewModel
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.Extent
import com.wellatec.myoperations.data.pojo.FieldListObject
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Polygon
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import fieldlist.FieldListViewModel
import fieldlist.FieldSelectionMapViewModel
import map.settings.BaseMapType

class GuidanceLinesFragment : MapFragmentBase() {

    // View models scoped to the hosting activity
    private val mapViewModel: FieldSelectionMapViewModel by activityViewModels {
        MyOperationViewModelFactory(requireContext().applicationContext as Application)
    }

    internal val guidanceViewModel: WorkPlanViewModel by activityViewModels {
        MyOperationViewModelFactory(requireContext().applicationContext as Application)
    }

    private val boundaryViewModel: GuidanceLineListViewModel by activityViewModels {
        MyOperationViewModelFactory(requireContext().applicationContext as Application)
    }

    private var selectAllButton: ExtendedFloatingActionButton? = null
    /**
     * Set in onViewCreated from the selected field's active boundary; onMapReady posts it only if
     * it is already set.
     */
    private var extent: Extent? = null
    /**
     * Despite its name, this is set to the selected field's serverId; it stays empty when there is
     * no selected field or server id.
     */
    private var fieldName = ""
    /** The view shown while guidance lines are edited (app/handlers/ActionObserver kind 10); the layout has none, so it stays null. */
    @JvmField var editModeView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_guidance_lines, container, false).apply {
            // 3 dp converted to pixels with the system density and truncated: at density 2.75, 3 ×
            // 2.75 = 8.25 gives 8.
            val radius = 3.times(Resources.getSystem().displayMetrics.density).toInt()

            findViewById<MaterialButton>(R.id.guidance_back_button)?.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            findViewById<MaterialButton>(R.id.save_button)?.setOnClickListener {
                // The save comes first, then the same back navigation as the back button.
                guidanceViewModel.saveGuidanceLines()
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            // If the layout lacks this button, the field stays null and the visibility observers
            // below change nothing.
            this@GuidanceLinesFragment.selectAllButton =
                findViewById<ExtendedFloatingActionButton>(R.id.select_all_guidance_line)?.apply {
                    this.cornerRadius = radius
                }
            this@GuidanceLinesFragment.selectAllButton?.setOnClickListener {
                guidanceViewModel.selectAllGuidanceLines()
            }
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)

        // Marks the shared map state as loading as soon as the map exists; this class never clears
        // it.
        mapViewModel.isLoading.value = true
        googleMap.mapType = BaseMapType.getMapType(BaseMapType.getSavedPosition())
        // Nothing is posted when onViewCreated found no extent.
        this.extent?.let { this.mapViewModel.extentUpdates.postValue(it) }
    }

    override fun onPause() {
        // The selection update runs on every pause, not only when save is pressed.
        guidanceViewModel.updateFieldSelection(true)
        super.onPause()
    }

    /**
     * Needs a SupportMapFragment with id guidance_google_map, or the cast throws; getMapAsync
     * later calls onMapReady on this fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (childFragmentManager.findFragmentById(R.id.guidance_google_map) as SupportMapFragment).getMapAsync(
            this
        )
        guidanceViewModel.selectedField.value?.field?.name?.let { fieldName: String ->
            view.findViewById<TextView>(R.id.field_name_text).text = fieldName
        }
        mapViewModel.boundsLiveData.observe(viewLifecycleOwner) {
            it.consume()?.let {
                // Uses 100 px padding around the bounds; nothing happens while map is null.
                map?.animateCamera(CameraUpdateFactory.newLatLngBounds(it, 100))
            }
        }

        val application = requireContext().applicationContext as MyOperationApplication
        val vmFactory = MyOperationViewModelFactory(application)
        val fieldListViewModel =
            ViewModelProvider(requireActivity(), vmFactory).get(FieldListViewModel::class.java)

        fieldListViewModel.setLoading(false)
        // Everything below needs a selected field with a server id; without one, no field-list
        // source, extent or search query is set.
        guidanceViewModel.selectedField.value?.field?.let { selectedFieldEntity ->
            selectedFieldEntity.serverId?.let { selectedId ->
                guidanceViewModel.selectedField.value?.activeBoundary?.extent?.let {
                    extent = it
                }
                // Holds the server id, which is compared with marker ids in applyUpdate.
                fieldName = guidanceViewModel.selectedField.value?.field?.serverId ?: ""
                // The line states (selection) of the field's guidance lines; the map draws them with the lines.
                boundaryViewModel.searchQuery.value = selectedId

                // When not loading, the map shows the filtered field list with the fields-tab
                // filters; while loading, it shows only the selected field.
                if (!guidanceViewModel.isLoading) {
                    guidanceViewModel.fieldObjectsLiveData.value?.let { list: List<FieldListObject> ->
                        list.filter {
                            it.field?.serverId == selectedId
                        }
                    }
                    mapViewModel.setFieldListSource(
                        fieldListViewModel.getFilteredFields().asLiveData()
                    )

                    mapViewModel.setGenericListFilters(TabType.FIELDS,
                        fieldListViewModel.filters.map { filter ->
                            filter.enabledFilterStringsLiveData
                        }
                    )
                } else {
                    guidanceViewModel.selectedField.value?.let {
                        mapViewModel.setFieldListSource(MutableLiveData(listOf(it)))
                    }
                }
            }
        }

        // Rate updates show the select-all button and selection updates hide it, so the latest
        // emission of either decides.
        guidanceViewModel.rateUpdates.observe(viewLifecycleOwner) { _ ->
            selectAllButton?.visibility = View.VISIBLE
        }
        guidanceViewModel.selectionUpdates.observe(viewLifecycleOwner) { _ ->
            selectAllButton?.visibility = View.GONE
        }

        // guidanceLineItems builds a new query on each read: this screen keeps one.
        val guidanceLineItems = guidanceViewModel.guidanceLineItems
        // On each emission, the single guidanceLineItems observer is replaced so it captures the
        // latest guidanceLines; if items already hold a value, the new observer redraws with it at
        // once.
        boundaryViewModel.guidanceLinesLiveData.observe(viewLifecycleOwner) { guidanceLines ->
            guidanceLineItems.removeObservers(viewLifecycleOwner)
            guidanceLineItems.observe(viewLifecycleOwner) { items ->
                fieldPolygonHandler.setGuidanceLines(items, application, guidanceLines)
            }
        }

        (context?.applicationContext as MyOperationApplication).analyticsManager?.logEvent(
            null,
            "PLAN_SELECT_GUIDANCE"
        )
    }

    override val viewModel: MapFieldsViewModel get() {
        return mapViewModel
    }

    /**
     * The camera moves only through the boundsLiveData observer in onViewCreated.
     */
    override fun moveCamera(update: CameraUpdate) {
        // do nothing
    }

    override fun showPolygonInfo(polygon: Polygon) {
        //  Do nothing
    }

    /**
     * Example: markers with ids A and B and fieldName B leave only B; with fieldName empty, only
     * markers with an empty id remain.
     */
    override fun applyUpdate(update: MapMarkerUpdates) {
        // Only draw the markers of the selected field
        fieldPolygonHandler.setMarkerUpdates(
            update.copy(
                markersToDraw = update.markersToDraw.filter { it.id == fieldName }
            )
        )
    }

    override fun updateZoomFromMap() {
        super.updateZoomFromMap()
        // Stores the visible region after each zoom update; this is skipped while map is null.
        map?.let {
            mapViewModel.lastBounds = it.projection.visibleRegion.latLngBounds
        }
    }
}
