package app.map.markers

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.map.MapUtils2
import app.map.RingPolygonMapper
import app.repository.BoundaryRepository
import com.google.android.gms.maps.GoogleMap
import app.map.overlay.MapOverlayStore
import app.model.FieldEntity2
import app.viewmodel.mapping.ZalmeLorState
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.wellatec.myoperations.MyOperationApplication
import com.google.android.gms.maps.model.PolygonOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import java.util.Collections
import java.util.stream.Collectors

/**
 * Handles adding and removing polygon markers from a GoogleMap. Polygons are constructed in batches
 * of 10 so the main thread is not blocked to draw all polygons at the same time.
 */
class FieldPolygonHandler(
    private val map: GoogleMap,
    private val markerFactory: MapUtils2,
    private val boundaryRepository: BoundaryRepository,
    ) {
  companion object {
    // For how many polygons we will create in a single chunk before yielding to other Coroutines on
    // the main thread.
    private const val CHUNK_SIZE = 10
  }

  /**
   * Keyed by markerId and holds every map polygon drawn for that field, so removal can find them.
   */
  @JvmField val polygonsByFieldId = mutableMapOf<String, List<Polygon>>()
  /**
   * An unbounded channel queues every update, so updates set while a batch is still drawing are
   * applied in order after it, and an equal update is applied again.
   */
  private val markerUpdates: Channel<MapMarkerUpdates> =
      Channel(
          Channel.UNLIMITED,
      )

  init {
    val owner = ProcessLifecycleOwner.get()
    // The collector lives for the whole process on the main thread, where GoogleMap calls must
    // run.
    owner.lifecycleScope.launch(Dispatchers.Main) {
      for (updates in markerUpdates) {
        updates.idsToRemove.forEach { id -> removePolygonsForId(id) }
        updates.markersToDraw.forEach { m -> addPolygons(m) }
      }
    }
  }

  private suspend fun addPolygons(markerLoadData: MapMarkerLoadData) {
    // The repository read and option building run on IO; only addPolygon below needs the main
    // thread.
    val polygonsToDraw: List<PolygonOptions> = withContext(Dispatchers.IO) {
      val imageModel = markerLoadData.imageModel as FieldBoundaryPolygonModel
      val polygons = boundaryRepository.polygonsForBoundary(imageModel.boundary)
      val transparentColor = imageModel.fillColor
      val solidColor = imageModel.transparentColor
      val strokeColor = imageModel.strokeColor
      // Only the rings of the first polygon of the boundary are drawn.
      if (polygons.isEmpty()) {
        Collections.emptyList<PolygonOptions>()
      } else {
        polygons[0].rings
          .stream()
          .map { ring ->
            RingPolygonMapper(transparentColor, solidColor, strokeColor).apply(ring) as PolygonOptions
          }
          .collect(Collectors.toList())
      }
    }

    // yield() runs before each chunk of 10, so 25 rings give three chunks and three yields.
    polygonsByFieldId[markerLoadData.id] = polygonsToDraw
      .chunked(CHUNK_SIZE)
      .map { chunk ->
        yield()
        chunk.map { f ->
          map.addPolygon(f).apply { tag = markerLoadData.id }
        }
      }
      .flatten()
  }

  private suspend fun removePolygonsForId(serverId: String) {
    // An id with no entry is a no-op.
    val polygons: List<Polygon> = polygonsByFieldId[serverId] ?: run {
      polygonsByFieldId.remove(serverId)
      return
    }

    polygons
      .chunked(CHUNK_SIZE)
      .forEach { group: List<Polygon> ->
        group.forEach { it.remove() }
        yield()
      }
    polygonsByFieldId.remove(serverId)
  }

  /** Guidance tracks drawn by setGuidanceLines; the next call removes them first. */
  private val guidancePolylines = mutableListOf<Polyline>()
  private val guidanceCircles = mutableListOf<Circle>()

  /**
   * Draws every guidance line of [items]: an AB line between its two corner points, a circle track
   * around its centre (radius = area), any other track as one polyline per point run. Lines marked
   * selected in [guidanceLines] get the wider stroke and the selected colour.
   */
  fun setGuidanceLines(items: List<FieldEntity2>, application: MyOperationApplication, guidanceLines: List<ZalmeLorState>) {
    guidancePolylines.forEach { it.remove() }
    guidanceCircles.forEach { it.remove() }
    guidancePolylines.clear()
    guidanceCircles.clear()
    val selectedIds = guidanceLines.filter { it.selected }.mapNotNull { it.zalmeLor?.id }
    items.forEach { line ->
      val selected = line.id in selectedIds
      val width = if (selected) 5f else 3f
      val color = MapOverlayStore.getTrackColor(application, selected)
      if (line.description == "CircleTrack") {
        line.centerPoint?.let { c ->
          guidanceCircles += map.addCircle(CircleOptions().center(LatLng(c.lat, c.lon)).radius(line.area ?: 0.0).strokeWidth(width).strokeColor(color))
        }
      } else {
        val tracks = if (line.description == "ABLine") listOf(listOfNotNull(line.topLeftPoint, line.bottomRightPoint))
            else line.multiPoints.orEmpty().map { it.points.orEmpty() }
        tracks.forEach { points ->
          guidancePolylines += map.addPolyline(PolylineOptions().clickable(true).width(width).color(color).addAll(points.map { LatLng(it.lat, it.lon) }))
        }
      }
    }
  }

  /**
   * Drawing happens later in the collector, not in this call.
   */
  fun setMarkerUpdates(markerUpdates: MapMarkerUpdates) {
    this.markerUpdates.trySend(markerUpdates)
  }
}
