/*
 * Draws the field list on a map and lets the user pick fields by tapping their polygons. Three
 * activity-scoped view models work together here: FieldListViewModel supplies the filtered fields,
 * filters and search text, and these are fed into the map view model in onViewCreated;
 * WorkPlanViewModel holds the field list and the selection. The field list decides the camera
 * extent and which markers applyUpdate keeps. showPolygonInfo adds or removes a field id from the
 * selection, keeps a running area total and then raises a selection event.
 */
package fieldlist

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import app.dispatch4.TabType
import app.handlers.MyOperationViewModelFactory
import app.map.MapFieldsViewModel
import app.map.MapFragmentBase
import app.map.markers.MapMarkerUpdates
import app.plan.WorkPlanViewModel
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.MessageType
import com.wellatec.myoperations.utility.ConsumableValue
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polygon
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import map.settings.BaseMapType
import snackbar.SnackbarFactory

class FieldListFragment3 : MapFragmentBase() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Each view model is scoped to the activity, so other fragments of the same activity share it,
     * and each is built by the same factory from the application context.
     */
    private val fieldListViewModel: WorkPlanViewModel by activityViewModels {
        MyOperationViewModelFactory(requireContext().applicationContext as Application)
    }

    private val mapViewModel: FieldSelectionMapViewModel by activityViewModels {
        MyOperationViewModelFactory(requireContext().applicationContext as Application)
    }

    private val filterViewModel : FieldListViewModel by activityViewModels {
        MyOperationViewModelFactory(requireContext().applicationContext as Application)
    }

    /**
     * The empty body means camera updates sent through this method have no effect here; the camera
     * is moved by the bounds observer in onViewCreated.
     */
    override fun moveCamera(cameraUpdate: CameraUpdate) {

    }

    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)
        // Sets loading to true once the map is ready; onViewCreated sets it back to false.
        mapViewModel.isLoading.value = true
        googleMap.mapType = BaseMapType.getMapType(BaseMapType.getSavedPosition())
    }

    override fun onResume() {
        super.onResume()
        // Turns filters back on every time the fragment resumes.
        mapViewModel.filtersEnabled.value = true
    }

    // Only markers of fields in the current list are drawn; all others are removed.
    override fun applyUpdate(update: MapMarkerUpdates) {
        // Example: the list holds A, and the update draws A and B and removes C; the result
        // removes C and B and draws A. If the list is null, every drawn id is removed.
        val polygonHandler = fieldPolygonHandler
        val fieldIds = fieldListViewModel.fieldList.value?.mapNotNull { it.field?.serverId } ?: emptyList()
        polygonHandler.setMarkerUpdates(
            MapMarkerUpdates(
                idsToRemove = update.idsToRemove + update.markersToDraw
                    .filter { it.id !in fieldIds }
                    .map { it.id },
                markersToDraw = update.markersToDraw.filter { it.id in fieldIds },
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val snackbarContainer = view.findViewById<CoordinatorLayout>(R.id.snackbar_container)
        val drawingSurface = view.findViewById<View>(R.id.google_map_overlay)
        // Touches on the overlay drawn over the map go to OverlayTouchListener.
        drawingSurface.setOnTouchListener(OverlayTouchListener(drawingSurface))
        mapViewModel.isLoading.value = false
        mapViewModel.boundsLiveData.observe(viewLifecycleOwner) {
            it.consume()?.let {
                // consume() returns a bounds value only once, so each bounds event animates the
                // camera one time, with 100 px padding.
                map?.animateCamera(CameraUpdateFactory.newLatLngBounds(it, 100))
            }
        }

        fieldListViewModel.filesSelectedFlow.asLiveData().observe(viewLifecycleOwner){
            // A value that was already consumed ends the observer early; otherwise its text
            // replaces "{0}" in the message.
            val filesSelected = it.consume() ?: return@observe
            fieldListViewModel.snackbarEvents.trySend(
                SnackbarFactory.create(
                requireContext(), snackbarContainer, getString(R.string.FILES_MANAGER_FILES_SELECTED).replace("{0}", filesSelected),
                MessageType.SUCCESS)
            )
        }

        fieldListViewModel.selectedFieldIds.asLiveData().observe(viewLifecycleOwner) {
            val selectedFieldIds = it
            // The selected field ids become the map's active filter keys.
            mapViewModel.activeFilterKeys.value = selectedFieldIds
        }


        filterViewModel.selectionEnabled = false
        // The map lists the filtered fields, and selection in the filter view model is turned off.
        mapViewModel.setFieldListSource(filterViewModel.getFilteredFields().asLiveData())
        mapViewModel.setGenericListFilters(
            TabType.FIELDS,
            filterViewModel.filters.map { it.enabledFilterStringsLiveData }
        )
        filterViewModel.searchText.observe(viewLifecycleOwner){
            mapViewModel!!.setSearchQuery(TabType.FIELDS, it)
        }

        // The map zooms to the box around the listed fields' active boundaries; fields without one
        // are left out.
        fieldListViewModel.fieldList.observe(viewLifecycleOwner) { fields ->
            mapViewModel.postCombinedExtent(fields.orEmpty().mapNotNull { it.activeBoundary?.extent })
        }

    }

    /**
     * Any base-class code that reads viewModel gets the same field selection map view model.
     */
    override val viewModel: MapFieldsViewModel get() = mapViewModel

    override fun updateZoomFromMap() {
        super.updateZoomFromMap()
        map?.let {
            // After the zoom is refreshed, the map's visible bounds are saved as lastBounds.
            mapViewModel!!.lastBounds = it.projection.visibleRegion.latLngBounds
        }
    }

    override fun showPolygonInfo(polygon: Polygon) {
        // The polygon tag must be a String field server id, or the cast throws.
        val fieldId = polygon.tag as String
        val fieldList = fieldListViewModel.fieldList.value?.filter {boundary -> boundary.field?.serverId == fieldId }
        // The set is copied first, and the new set is assigned at the end so observers see a new
        // value.
        val selectedFieldIds = fieldListViewModel.selectedFieldIds.value.toMutableSet()
        if (selectedFieldIds.contains(fieldId)) {
            selectedFieldIds.remove(fieldId)
            fieldList?.firstOrNull()?.activeBoundary?.workableArea?.let {
                // Example: a total of (10.0, ha) with a field area of 2.5 gives 7.5 when the field
                // is deselected. The unit is taken from this field, and only the first matching
                // entry counts.
                fieldListViewModel.selectedDefaultRate = Pair(fieldListViewModel.selectedDefaultRate.first - it.value, it.unit)
            }

        } else {
            selectedFieldIds.add(fieldId)
            fieldList?.firstOrNull()?.activeBoundary?.workableArea?.let {
                fieldListViewModel.selectedDefaultRate = Pair(fieldListViewModel.selectedDefaultRate.first + it.value, it.unit)
            }
            // lastSelectedFieldId changes only when a field is added, not when one is removed.
            fieldListViewModel.lastSelectedFieldId.value = fieldId
        }
        fieldListViewModel.selectedFieldIds.value = selectedFieldIds
        // The event is sent after the ids are stored, so listeners read the new selection.
        fieldListViewModel.selectionEvents.value = ConsumableValue(true)
    }
}
