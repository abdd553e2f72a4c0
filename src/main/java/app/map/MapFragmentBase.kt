/*
 * Wires a Google map into a fragment and drives it from the view model. onViewCreated asks the map
 * for a callback, and onMapReady then builds the overlay renderer, the overlay store and the field
 * polygon handler before it starts observing the view model. Camera listeners keep the zoom field
 * in step with the camera and pass integer zoom changes to subclasses. Marker updates go to the
 * polygon handler, and field bounds move the camera through the subclass's moveCamera unless
 * isBoundsFitDisabled returns true. The lateinit fields can be used only after onMapReady has run.
 */
package app.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.asLiveData
import app.map.markers.FieldPolygonHandler
import app.map.markers.MapMarkerUpdates
import app.map.overlay.MapOverlayStore
import app.map.overlay2.OverlayRenderer
import app.repository.BoundaryRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Polygon
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import app.map.MapUtils2 as FileResourceChangeRequestUpsertAdapter

abstract class MapFragmentBase : Fragment(), OnMapReadyCallback {

    /**
     * Assigned in onMapReady, so reading this or the two fields below before the map is ready
     * throws UninitializedPropertyAccessException.
     */
    lateinit var fieldPolygonHandler: FieldPolygonHandler
    lateinit var mapWrapper: OverlayRenderer
    lateinit var polygonManager: MapOverlayStore
    @JvmField
    var map: GoogleMap? = null
    @JvmField
    var zoom: Float = INITIAL_VALUE.toFloat()

    abstract val viewModel: MapFieldsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_map, container, false)
    }

    open fun onZoomLevelChanged(newZoomLevel: Int) {
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.map = googleMap

        mapWrapper = OverlayRenderer(googleMap)
        polygonManager = MapOverlayStore(mapWrapper)

        zoom = googleMap.cameraPosition.zoom

        googleMap.setOnCameraIdleListener { updateZoomFromMap() }
        // Fires repeatedly while the camera moves, and the Int passed on is truncated, so zoom
        // 14.7 reports 14.
        googleMap.setOnCameraMoveListener {
            zoom = googleMap.cameraPosition.zoom; onZoomLevelChanged(zoom.toInt())
        }
        googleMap.setOnCameraMoveStartedListener { refreshZoomFromMap() }
        googleMap.setOnPolygonClickListener { polygon -> showPolygonInfo(polygon) }


        val intentFactory = FileResourceChangeRequestUpsertAdapter()
        val appContext = requireContext().applicationContext as MyOperationApplication
        val repository = BoundaryRepository(appContext)

        fieldPolygonHandler = FieldPolygonHandler(
            googleMap,
            intentFactory,
            repository
        )

        // The handler must be assigned above before this runs, because applyUpdate dereferences it
        // on the first emission.
        viewModel.selectedTypeFlow.asLiveData().observe(viewLifecycleOwner) { update -> applyUpdate(update) }
        val positions = viewModel.fieldUpdates()
        // The upstream bounds work runs on the context from appUtils.default(), and
        // distinctUntilChanged stops identical bounds from fitting the camera again.
        val boundsFlow = FieldBoundsFlow(positions, viewModel).flowOn(viewModel.appUtils.default()).distinctUntilChanged()
        // Fit the camera to the field bounds unless a subclass disables it
        boundsFlow.asLiveData().observe(viewLifecycleOwner) { bounds ->
            if (bounds != null && !isBoundsFitDisabled()) {
                val update = FileResourceChangeRequestUpsertAdapter.boundsToCameraUpdate(bounds)
                moveCamera(update)
            }
        }
    }

    /**
     * Called when a camera move starts, and like updateZoomFromMap on camera idle it reads the
     * zoom without notifying onZoomLevelChanged.
     */
    open fun refreshZoomFromMap() {
        zoom = map?.cameraPosition?.zoom ?: INITIAL_VALUE.toFloat()
    }

    open fun updateZoomFromMap() {
        zoom = map?.cameraPosition?.zoom ?: INITIAL_VALUE.toFloat()
    }

    abstract fun showPolygonInfo(polygon: Polygon)

    open fun isBoundsFitDisabled(): Boolean {
        return false
    }

    abstract fun moveCamera(update: CameraUpdate)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mapFragment = childFragmentManager.findFragmentById(R.id.google_map) as SupportMapFragment
        // Passing this as the callback is what later triggers onMapReady.
        mapFragment.getMapAsync(this)
    }

    open fun applyUpdate(update: MapMarkerUpdates) {
        fieldPolygonHandler.setMarkerUpdates(update)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

}
