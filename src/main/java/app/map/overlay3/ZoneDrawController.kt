/*
 * Lets a user outline a zone on a Google map by touch and publishes the outline as map options
 * through LiveData for an observer to draw. The ordered marker list is the shared state. Edits
 * mutate it and reassign it so observers fire, and the outline, dashed closing edge and fill are
 * rebuilt from it. While the outline is open, touches append vertices, tapping the first vertex
 * closes it and tapping the end vertex reverses direction. Closing repeats the first vertex and
 * inserts midpoint handles. Touches then drag vertices or turn handles into vertices, until reset
 * empties everything.
 */
package app.map.overlay3

import android.content.Context
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.MotionEvent
import androidx.lifecycle.MutableLiveData
import com.google.maps.android.SphericalUtil as GeoUtils
import app.db.sqlite.Strings
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.IconBitmapFactory
import com.wellatec.myoperations.utility.OperationColors
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import android.graphics.Bitmap
import kotlin.math.hypot

open class ZoneDrawController(
    private val context: Context
) {

    /**
     * Within this class it is set true by every added point and cleared only when a reversal finds
     * an empty list or on reset.
     */
    val canUndo = MutableLiveData(false)
    /**
     * Turned on by a successful closePolygon and off by reset.
     */
    val closeEnabled = MutableLiveData(false)

    private val enabled = true
    val visible = MutableLiveData(true)
    /** Java callers switch drawing off once the zone is done (same switch as visible). */
    @JvmField val drawingEnabled = visible
    private val lineWidth = 10f
    /**
     * Hit radius in screen pixels: findNearestMarker compares it with the on-screen distance
     * between the touch and the nearest marker.
     */
    private val touchRadius = 60f
    /**
     * Once true, addMarker ignores new points, the dashed closing edge is dropped and touches drag
     * markers instead of adding them; only reset sets it back.
     */
    @JvmField var closed = false

    /**
     * Points to the first marker once a second one is added, or to the new first entry after a
     * reversal; tapping it closes the outline.
     */
    private var previousMarker: IdentifiableMarker? = null
    /**
     * The open end where addMarker appends; tapping it reverses the drawing direction.
     */
    private var lastMarker: IdentifiableMarker? = null
    private var markerIcon: BitmapDescriptor? = null
    private var midMarkerIcon: BitmapDescriptor? = null
    /**
     * Marker grabbed on ACTION_DOWN in the closed state. It is the list element itself, so later
     * MOVE events still find it after a promotion changes its identifier; ACTION_UP clears it.
     */
    protected var draggedMarker: IdentifiableMarker? = null

    private val iconFactory = IconBitmapFactory

    private val utils = OperationColors

    /**
     * Vertices in drawing order. After closing, the first entry is repeated at the end as the same
     * object and handles sit between neighbours, e.g. A, m1, B, m2, C, m3, A for a triangle.
     */
    val markers = MutableLiveData<MutableList<IdentifiableMarker>>(mutableListOf())
    val redoMarkers = MutableLiveData<MutableList<IdentifiableMarker>>(mutableListOf())
    val lineOptions = MutableLiveData<PolylineOptions?>(null)
    val dashedLine = MutableLiveData<PolylineOptions?>(null)
    val fillOptions = MutableLiveData<PolygonOptions?>(null)

    open val isEnabled: Boolean
        get() = enabled

    /** A map tap while drawing adds the tapped point, as a touch on the overlay does. */
    fun addCoordinate(coordinate: LatLng) = addMarker(coordinate)

    protected fun addMarker(coordinate: LatLng) {
        if (closed) return

        val newMarker = MarkerOptions()
            .position(coordinate)
            .zIndex(4f)
            .draggable(false)
            .anchor(0.5f, 0.5f)
            .icon(pointIcon)
            ?.run {
                IdentifiableMarker(this)
            } ?: return

        // Mutating the list does not notify observers, so the same list is assigned back to fire
        // them.
        markers.value?.also {
            it.add(newMarker)
            markers.value = it
        }

        // When the second point arrives, the previous last marker is still the first one, so it
        // becomes previousMarker; later additions leave it unchanged.
        lastMarker?.let {
            if (it == markers.value?.first()) {
                previousMarker = it
            }
        }

        lastMarker = newMarker

        updateLine()
        updatePolygon()

        canUndo.value = true
    }

    /**
     * Shows the edge that closing would add, from the first to the last marker. With a single
     * marker both ends coincide; with none the options hold no points.
     */
    open fun updateDashedLine() {
        if (closed) {
            dashedLine.value = null
            return
        }

        val dashed = PolylineOptions()
            .width(lineWidth)
            .color(context.getColor(R.color.black))
            .clickable(false)
            .pattern(
                listOf(
                    Dash(10f),
                    Gap(10f)
                )
            )
            .zIndex(3f)

        markers.value?.firstOrNull()?.let {
            dashed.add(it.marker.position)
        }

        markers.value?.lastOrNull()?.let {
            dashed.add(it.marker.position)
        }

        dashedLine.value = dashed
    }

    /**
     * Runs the solid outline through every entry in list order, handles included, then refreshes
     * the dashed edge, so one call keeps both lines in step with the list.
     */
    protected fun updateLine() {
        val polyline = PolylineOptions()
            .width(lineWidth)
            .color(context.getColor(R.color.black))
            .clickable(false)
            .zIndex(3f)
        markers.value?.forEach {
            polyline.add(it.marker.position)
        }
        lineOptions.value = polyline

        updateDashedLine()
    }

    /**
     * The fill covers every marker, so an open outline already shows the area it would enclose; an
     * empty list clears it. The z-indexes put the fill (2) below the lines (3), which sit below
     * the markers (4).
     */
    open fun updatePolygon() {
        val size = markers.value?.size ?: 0
        if (size <= 0) {
            fillOptions.value = null
            return
        }
        val polygon = PolygonOptions()
            .fillColor(context.getColor(R.color.white20))
            .clickable(false)
            .zIndex(2f)
            .strokeWidth(0f)
        markers.value?.forEach {
            polygon.add(it.marker.position)
        }
        fillOptions.value = polygon
    }


    /**
     * Needs at least three markers; with fewer it returns unchanged, so tapping the first vertex
     * of a two-point line does nothing.
     */
    fun closePolygon() {
        if ((markers.value?.size ?: 0) < 3) return
        closed = true
        closeEnabled.value = true
        markers.value?.also {
            // repeat the first marker so the outline is closed
            it.add(it.first())
            // Handles are inserted after the duplicate, so the closing pair also gets one. The
            // following updateLine sees closed and clears the dashed edge.
            insertMidpoints()
        }
        updateLine()
    }

    /**
     * Builds a new list with a handle between each consecutive pair, so n entries become 2n - 1;
     * A, B, C, A (4) becomes 7. Handles carry the midPoint flag, which onTouchEvent uses to choose
     * how a drag behaves.
     */
    open fun insertMidpoints() {
        markers.value?.also {
            val mutableList = mutableListOf<IdentifiableMarker>()
            it.forEachIndexed { index, marker ->
                mutableList.add(marker)
                if (index < it.size - 1) {
                    // SphericalUtil.interpolate with fraction 0.5 gives the point halfway along
                    // the great-circle path between the two positions.
                    val midPoint = GeoUtils.interpolate(marker.marker.position, it[index + 1].marker.position, 0.5)
                    MarkerOptions()
                        .position(midPoint)
                        .zIndex(4f)
                        .anchor(0.5f, 0.5f)
                        .icon(midPointIcon)
                        .draggable(false)
                        ?.run {
                            mutableList.add(IdentifiableMarker(this, true))
                        }
                }
            }
            markers.value = mutableList
        }
    }

    /**
     * Draws the drawable onto a bitmap that is enlarged by a caret image for each side named in
     * attachments (Gravity.LEFT, RIGHT, TOP or BOTTOM; other values are ignored). A null drawable
     * yields null.
     */
    protected fun createMarkerIcon(iconDrawable: Drawable?, attachments: List<Int>): BitmapDescriptor? {
        iconDrawable?.also {

            val canvas = Canvas()

            var rightOffset = 0
            var topOffset = 0

            var width = it.intrinsicWidth
            var height = it.intrinsicHeight

            val colorString = utils.colorToHex(R.color.black, context)

            var bottomImage: Bitmap? = null
            var topImage: Bitmap? = null
            var leftImage: Bitmap? = null
            var rightImage: Bitmap? = null

            attachments.forEach {

                when (it) {
                    Gravity.LEFT -> {
                        leftImage = iconFactory.createIcon(
                            11, 11, context, colorString, colorString, colorString, "icon-caret-left.colors-white"
                        )
                        width += (leftImage?.width ?: 0)
                        // rightOffset holds the left caret's width, which is how far the drawable
                        // and the top and bottom carets are pushed right.
                        rightOffset += (leftImage?.width ?: 0)
                    }
                    Gravity.RIGHT -> {
                        rightImage = iconFactory.createIcon(
                            11, 11, context, colorString, colorString, colorString, "icon-caret-right.colors-white"
                        )
                        width += (rightImage?.width ?: 0)
                    }
                    Gravity.TOP -> {
                        topImage = iconFactory.createIcon(
                            11, 11, context, colorString, colorString, colorString, "icon-caret-up.colors-white"
                        )
                        height += (topImage?.height ?: 0)
                        topOffset += (topImage?.height ?: 0)
                    }
                    Gravity.BOTTOM -> {
                        bottomImage = iconFactory.createIcon(
                            11, 11, context, colorString, colorString, colorString, "icon-caret-down.colors-white"
                        )
                        height += (bottomImage?.height ?: 0)
                    }
                }
            }

            // Example: a 40 by 40 drawable with LEFT and TOP carets that come back 11 by 11 gives
            // a 51 by 51 bitmap, with the drawable drawn at (11, 11). With the empty list that
            // both getters below pass, the bitmap is just the drawable's intrinsic size.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            canvas.setBitmap(bitmap)

            topImage?.let {
                canvas.drawBitmap(it, rightOffset.toFloat(), 0f, null)
            }

            rightImage?.let {
                canvas.drawBitmap(it, (rightOffset + iconDrawable.intrinsicWidth).toFloat(), topOffset.toFloat(), null)
            }

            bottomImage?.let {
                canvas.drawBitmap(it, rightOffset.toFloat(), (topOffset + iconDrawable.intrinsicHeight).toFloat(), null)
            }

            leftImage?.let {
                canvas.drawBitmap(it, 0f, topOffset.toFloat(), null)
            }

            iconDrawable.setBounds(rightOffset, topOffset, rightOffset + iconDrawable.intrinsicWidth, topOffset + iconDrawable.intrinsicHeight)
            iconDrawable.draw(canvas)

            return BitmapDescriptorFactory.fromBitmap(bitmap)
        }
        return null
    }

    /**
     * Built on first use and cached. If the drawable cannot be loaded the result is null, and
     * building is tried again on the next access.
     */
    private val midPointIcon: BitmapDescriptor?
        get() {
            if (midMarkerIcon == null) {
                midMarkerIcon = createMarkerIcon(
                    context.getDrawable(R.drawable.zone_mid_marker),
                    emptyList()
                )
            }
            return midMarkerIcon
        }

    protected val pointIcon: BitmapDescriptor?
        get() {
            if (markerIcon == null) {
                markerIcon = createMarkerIcon(
                    context.getDrawable(R.drawable.zone_marker),
                    emptyList()
                )
            }
            return markerIcon
        }

    /**
     * Returns true when the event is consumed. In the open state, ACTION_DOWN on a marker counts
     * as a tap and ACTION_UP away from every marker adds a point. In the closed state, DOWN picks
     * a marker and DOWN, MOVE and UP drag it.
     */
    open fun onTouchEvent(event: MotionEvent, projection: Projection ): Boolean {
        val point = Point(event.x.toInt(), event.y.toInt())
        val coordinate = projection.fromScreenLocation(point)

        if (!closed && event.action == MotionEvent.ACTION_DOWN) {
            findNearestMarker(point, projection, markers)?.also {
                onMarkerTapped(it.identifier)
                return true
            }
        }

        // An UP over an existing marker adds nothing, so tapping a marker never also places a
        // point next to it.
        if (!closed && event.action == MotionEvent.ACTION_UP && findNearestMarker(point, projection, markers) == null) {
            addMarker(coordinate)
            return true
        }

        if (closed && isTouchAction(event)) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Only DOWN chooses the marker; MOVE and UP keep using it. A DOWN away from every
                // marker leaves it null, so the event returns false.
                draggedMarker = findNearestMarker(point, projection, markers)
            }
            draggedMarker?.also { gMarker ->
                markers.value?.also { list ->
                    list.find { gMarker.identifier == it.identifier }?.also {
                        // Calling position on the options object moves the entry in place. The
                        // first vertex is the same object at both ends of the list, so both ends
                        // move together.
                        it.marker.position(coordinate)

                        if ( it.midPoint ) {
                            markers.value?.also { list ->
                                val index = list.indexOf( it )

                                // Dragging a handle splits its edge. A new handle goes between it
                                // and the next entry, then another between it and the previous
                                // one, inserted at index so the earlier insertion does not shift
                                // list[index - 1].
                                if ( index > 0 && index <= list.size ) {
                                    var tt = GeoUtils.interpolate(it.marker.position, list[index+1].marker.position, 0.5)
                                    MarkerOptions()
                                        .position( tt )
                                        .zIndex(4f)
                                        .anchor(0.5f, 0.5f)
                                        .icon(midPointIcon)
                                        .draggable(false)
                                        ?.run {
                                            list.add(index+1, IdentifiableMarker(this, true))
                                    }
                                    tt = GeoUtils.interpolate(it.marker.position, list[index-1].marker.position, 0.5)
                                    MarkerOptions()
                                        .position( tt )
                                        .zIndex(4f)
                                        .anchor(0.5f, 0.5f)
                                        .icon(midPointIcon)
                                        .draggable(false)
                                        ?.run {
                                            list.add(index, IdentifiableMarker(this, true))
                                        }
                                }

                                if ( it.midPoint ) {
                                    // The handle becomes a real vertex: it takes the vertex icon,
                                    // gets an identifier from Strings.generateId and loses the
                                    // midPoint flag. Example: dragging m1 in A, m1, B gives A, n1,
                                    // m1, n2, B, with m1 now a vertex.
                                    it.marker = MarkerOptions()
                                        .position( it.marker.position )
                                        .zIndex(4f)
                                        .anchor(0.5f, 0.5f)
                                        .icon(pointIcon)
                                    it.identifier = Strings.generateId("randomUUID().toString()")
                                    it.midPoint = false
                                }

                                markers.value = list
                            }
                        }
                        else {
                            markers.value?.also { list ->
                                val index = list.indexOf(it)
                                // Dragging a vertex re-centres the handle after it, halfway
                                // between the vertex and the entry two places on.
                                var beside = list.getOrNull(index + 1)
                                list.getOrNull(index + 2)?.also { he ->
                                    beside?.marker?.position(
                                        GeoUtils.interpolate(
                                            he.marker.position,
                                            it.marker.position,
                                            0.5
                                        )
                                    )
                                }
                                // the first marker wraps around to the end of the closed outline
                                val wrappedIndex = if (index < 1) list.size - 1 else index
                                // The first vertex is also the last entry, so its previous handle
                                // is found from the end. Example: in A, m1, B, m2, C, m3, A,
                                // dragging A (index 0) re-centres m1 between A and B, and m3
                                // (index 5) between C (index 4) and A.
                                beside = list.getOrNull(wrappedIndex - 1)
                                if (beside != null) {
                                    list.getOrNull(wrappedIndex - 2)?.also { he ->
                                        beside?.marker?.position(
                                            GeoUtils.interpolate(
                                                he.marker.position,
                                                it.marker.position,
                                                0.5
                                            )
                                        )
                                    }
                                }
                            }
                        }

                    }
                    // The lines and fill are rebuilt on every DOWN, MOVE and UP of a drag, and the
                    // list is reassigned so marker observers redraw.
                    updateLine()
                    updatePolygon()
                    markers.value = list
                }

                if (event.action == MotionEvent.ACTION_UP) {
                    draggedMarker = null
                }
                return true
            }
        }

        return false
    }

    /**
     * Picks the marker nearest by geodesic distance, then accepts it only if its screen position
     * lies within touchRadius pixels of the touch; a null or empty list gives null. Example: a
     * touch at (100, 100) and a marker at (130, 140) are 50 pixels apart, a hit. At (160, 100)
     * they are 60 apart, a miss, because the test is strict.
     */
    fun findNearestMarker(point: Point, projection: Projection, markers: MutableLiveData<MutableList<IdentifiableMarker>>): IdentifiableMarker? {
        val coordinate = projection.fromScreenLocation(point)
        val targetMarker = markers.value?.minByOrNull {
            GeoUtils.computeDistanceBetween(coordinate, it.marker.position)
        }
        return targetMarker?.let {
            val markerPoint = projection.toScreenLocation(targetMarker.marker.position)
            val distance = hypot(
                point.x.toDouble() - markerPoint.x,
                point.y.toDouble() - markerPoint.y
            )
            if (distance < touchRadius) {
                targetMarker
            } else null
        }
    }

    /**
     * Tapping previousMarker closes the outline. Tapping the end marker of an open outline
     * reverses the list, so new points attach at the other end.
     */
    fun onMarkerTapped(identifier: String) {
        if ( identifier == previousMarker?.identifier ) {
            closePolygon()
        } else if ( identifier == lastMarker?.identifier && !closed ) {
            markers.value?.also {
                it.reverse()
                it.lastOrNull()?.also { newLast ->
                    lastMarker = newLast
                    // After the reversal, the old first marker is the end and the old end is the
                    // first entry, which a later tap can close on. With one marker both are the
                    // same entry, so no close target is kept.
                    if ( newLast == it.firstOrNull() ) {
                        previousMarker = null
                    } else {
                        previousMarker = it.firstOrNull()
                    }
                } ?: run {
                    canUndo.value = false
                }
                markers.value = it
                updatePolygon()
                updateLine()
            }
        }
    }

    /**
     * Returns to an empty open outline. The cached icons and draggedMarker keep their values.
     */
    fun reset() {
        closed = false
        closeEnabled.value = false
        previousMarker = null
        lastMarker = null
        markers.value = mutableListOf()
        redoMarkers.value = mutableListOf()
        lineOptions.value= null
        dashedLine.value= null
        fillOptions.value= null
        canUndo.value = false
    }

    companion object {
        /**
         * ACTION_CANCEL and other actions are not counted, so a cancelled gesture neither moves
         * nor releases the dragged marker.
         */
        fun isTouchAction(motionEvent: MotionEvent): Boolean {
            return (motionEvent.action == MotionEvent.ACTION_DOWN
                    || motionEvent.action == MotionEvent.ACTION_MOVE
                    || motionEvent.action == MotionEvent.ACTION_UP)
        }
    }
}
