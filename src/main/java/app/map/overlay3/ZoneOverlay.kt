/*
 * Builds an editable rectangular zone on a Google Map and reshapes it from touch input. The
 * constructor sizes a square at 60 % of the visible far edge, centred on the view. It puts the
 * centre and four edge handles in the inherited redoMarkers list and the four corner markers in
 * markers, then builds the polygon. onTouchEvent picks a marker on ACTION_DOWN and snapshots the
 * centre, the touch point and the opposite side or corner into the nullable fields. It sends each
 * later event to dragEdge or dragCorner, which change widthMeters, heightMeters and the centre.
 * Both end in updateHandles, which rebuilds every marker from those values and redraws the line
 * and polygon.
 */
package app.map.overlay3

import android.content.Context
import android.graphics.Point
import android.view.Gravity
import android.view.MotionEvent
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.GeoUtils
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion
import com.google.maps.android.SphericalUtil as SphericalMath
import kotlin.math.abs

/**
 * Centre, size and rotation hold the zone's shape; updateHandles derives every handle and corner
 * position from them, so a marker moved without changing these fields is put back on the next
 * redraw.
 */
class ZoneOverlay(context: Context, visibleArea: VisibleRegion) : ZoneDrawController(context) {
    /**
     * Also added to redoMarkers, so the touch-down hit-test can select it; dragging it moves the
     * zone without resizing.
     */
    var centerMarker: IdentifiableMarker?
    var widthMeters: Double
    /**
     * widthMeters is measured along headings 90 and 270 plus rotationDegrees, heightMeters along 0
     * and 180 plus rotationDegrees; both start equal, and drags can set either one to 0.
     */
    var heightMeters: Double
    /**
     * Added to every heading used for offsets; no method in this class assigns it, so after it is
     * set from outside the next updateHandles turns the whole rectangle.
     */
    var rotationDegrees: Double = 0.0
    /**
     * dragOrigin and centerStart are captured on ACTION_DOWN and only read during the drag, so
     * each move is measured from the drag start rather than accumulated event by event.
     */
    var dragOrigin: LatLng? = null
    var centerStart: LatLng? = null
    /**
     * Position of the side opposite the dragged edge handle at touch-down: A for the handles at 90
     * and 270, B for those at 0 and 180; corner drags fill both.
     */
    var sideEdgeA: LatLng? = null
    var sideEdgeB: LatLng? = null
    /**
     * Edge-handle positions captured for corner drags and passed to GeoUtils.projectionLength as
     * the base of each axis measurement.
     */
    var anchorPosA: LatLng? = null
    var anchorPosB: LatLng? = null
    /**
     * The corner diagonally opposite the dragged one; dragCorner keeps it fixed and measures the
     * finger's heading from it.
     */
    var cornerFarLeft: LatLng? = null
    /**
     * Handles are placed by heading: handleEast at 270, handleNorth at 90, handleSouth at 0 and
     * handleWest at 180, each plus rotationDegrees, in both init and updateHandles.
     */
    var handleEast: IdentifiableMarker? = null
    var handleNorth: IdentifiableMarker? = null
    var handleSouth: IdentifiableMarker? = null
    var handleWest: IdentifiableMarker? = null
    /**
     * Corners are the heading-0 and heading-180 midpoints offset by half the width toward 90 or
     * 270, so cornerNorthWest combines heading 0 with 270, and so on.
     */
    var cornerNorthWest: IdentifiableMarker? = null
    var cornerNorthEast: IdentifiableMarker? = null
    var cornerSouthEast: IdentifiableMarker? = null
    var cornerSouthWest: IdentifiableMarker? = null

    init {
        // Each lazy icon is built once, on first use, and shared by every marker of that kind;
        // only the gravity list differs between kinds.
        val centerIcon = lazy {
            createMarkerIcon(context.getDrawable(R.drawable.zone_marker), listOf(
                Gravity.RIGHT,
                Gravity.TOP,
                Gravity.LEFT,
                Gravity.BOTTOM
            ))
        }
        val edgeIcon = lazy {
            createMarkerIcon(context.getDrawable(R.drawable.zone_marker), listOf(
                Gravity.LEFT,
                Gravity.RIGHT
            ))
        }
        val cornerIcon = lazy {
            createMarkerIcon(context.getDrawable(R.drawable.zone_marker), listOf(
                Gravity.TOP,
                Gravity.BOTTOM
            ))
        }

        // initial zone size = 60 %
        val initialCenter = SphericalMath.interpolate(visibleArea.farLeft, visibleArea.nearRight, 0.5)
        // The centre is the great-circle midpoint from farLeft to nearRight, i.e. the middle of
        // the screen diagonal; draggable(false) leaves all movement to onTouchEvent.
        val center = initialCenter.let { latLng ->  MarkerOptions()
            .position(latLng)
            .zIndex(4f)
            .draggable(false)
            .icon(centerIcon.value)
            .anchor(0.5f, 0.5f)
        }
        centerMarker = center?.let { markerOptions -> IdentifiableMarker(markerOptions, false) }
        // Width is the distance from farLeft to the point 60 % of the way toward farRight, so a
        // 1000 m far edge gives 600 m; height copies it, giving a square.
        val width   = SphericalMath.computeDistanceBetween(visibleArea.farLeft, SphericalMath.interpolate(visibleArea.farLeft,  visibleArea.farRight, 0.60))
        heightMeters    = width
        widthMeters     = width

        // create markers and polygon initially
        centerMarker?.marker?.position?.let { center ->
            val westPos = SphericalMath.computeOffset(center, widthMeters / 2, 270.0 + rotationDegrees)
            // Edge midpoints lie half a dimension from the centre: width/2 along 270 and 90,
            // height/2 along 0 and 180.
            val eastPos = SphericalMath.computeOffset(center, widthMeters / 2, 90.0 + rotationDegrees)
            val southPos = SphericalMath.computeOffset(center, heightMeters / 2, 0.0 + rotationDegrees)
            val northPos = SphericalMath.computeOffset(center, heightMeters / 2, 180.0 + rotationDegrees)

            // Corners are offset from the heading-0 and heading-180 midpoints by width/2, so in a
            // 600 m square each corner is 300 m from its two neighbouring midpoints.
            val farNorthWest = SphericalMath.computeOffset(southPos, widthMeters / 2, 270.0 + rotationDegrees)
            val farNorthEast = SphericalMath.computeOffset(southPos, widthMeters / 2, 90.0 + rotationDegrees)
            val farSouthWest = SphericalMath.computeOffset(northPos, widthMeters / 2, 270.0 + rotationDegrees)
            val farSouthEast = SphericalMath.computeOffset(northPos, widthMeters / 2, 90.0 + rotationDegrees)

            // Handles are created only when redoMarkers already holds a list; if its value is null
            // the handle fields stay null, and every later use of them is null-safe.
            redoMarkers.value?.let { redoMarkers ->
                MarkerOptions()
                    .position(westPos)
                    .zIndex(4f)
                    .draggable(false)
                    .icon(edgeIcon.value)
                    .anchor(0.5f, 0.5f)?.let { markerOptions -> markerOptions.rotation(rotationDegrees.toFloat());handleEast = IdentifiableMarker(markerOptions, false);redoMarkers.add(handleEast!!)  }
                MarkerOptions()
                    .position(eastPos)
                    .zIndex(4f)
                    .draggable(false)
                    .icon(edgeIcon.value)
                    .anchor(0.5f, 0.5f)?.let { markerOptions -> markerOptions.rotation(rotationDegrees.toFloat()); handleNorth = IdentifiableMarker(markerOptions, false); redoMarkers.add(handleNorth!!)}
                MarkerOptions()
                    .position(southPos)
                    .zIndex(4f)
                    .draggable(false)
                    .icon(cornerIcon.value)
                    .anchor(0.5f, 0.5f)?.let { markerOptions -> markerOptions.rotation(rotationDegrees.toFloat());handleSouth = IdentifiableMarker(markerOptions, false);redoMarkers.add(handleSouth!!)}
                MarkerOptions()
                    .position(northPos)
                    .zIndex(4f)
                    .draggable(false)
                    .icon(cornerIcon.value)
                    .anchor(0.5f, 0.5f)?.let { markerOptions ->markerOptions.rotation(rotationDegrees.toFloat()); handleWest = IdentifiableMarker(markerOptions, false);redoMarkers.add(handleWest!!) }
                // The centre joins redoMarkers after the four handles, so findNearestMarker on
                // that list can return it.
                redoMarkers.add(centerMarker!!)
                this.redoMarkers.value = redoMarkers
            }
            // Corners take the parent's pointIcon and get no rotation here; updateHandles applies
            // rotationDegrees to them later.
            markers.value?.let { markers ->
                MarkerOptions()
                    .position(farNorthWest)
                    .zIndex(4f)
                    .draggable(false)
                    .icon(pointIcon)
                    .anchor(0.5f, 0.5f)?.let { markerOptions ->  cornerNorthWest = IdentifiableMarker(markerOptions, false);markers.add(cornerNorthWest!!) }
                MarkerOptions()
                    .position(farNorthEast)
                    .zIndex(4f)
                    .draggable(false)
                    .icon(pointIcon)
                    .anchor(0.5f, 0.5f)?.let { markerOptions -> cornerNorthEast =IdentifiableMarker(markerOptions, false);markers.add(cornerNorthEast!!) }
                MarkerOptions()
                    .position(farSouthEast)
                    .zIndex(4f)
                    .draggable(false)
                    .icon(pointIcon)
                    .anchor(0.5f, 0.5f)?.let { markerOptions -> cornerSouthEast = IdentifiableMarker(markerOptions, false);markers.add(cornerSouthEast!!) }
                MarkerOptions()
                    .position(farSouthWest)
                    .zIndex(4f)
                    .draggable(false)
                    .icon(pointIcon)
                    .anchor(0.5f, 0.5f)?.let { markerOptions -> cornerSouthWest = IdentifiableMarker(markerOptions, false);markers.add(cornerSouthWest!!) }
                this@ZoneOverlay.markers.value = markers
            }
            // Runs only inside the centre-position block, after all eight markers are in their
            // lists; closePolygon comes before updatePolygon.
            closePolygon()
            updatePolygon()
        }
        // Set to false at the very end of init, after every list write above.
        canUndo.value = false
    }
    /**
     * Every event of a gesture comes here. ACTION_DOWN picks the marker and takes the snapshot,
     * and that same call and each later event apply the drag at the current position. It returns
     * true only when isTouchAction accepts the event and a marker was dragged.
     */
    override fun onTouchEvent(event: MotionEvent, projection: Projection): Boolean {
        /* ---------- hit‑test ---------- */
        val pt = Point(event.x.toInt(), event.y.toInt())
        // The screen point becomes a map position through the current projection, so all drag math
        // runs in metres on the globe rather than in pixels.
        val pos = projection.fromScreenLocation(pt)


        /* ---------- DOWN: pick handle ---------- */
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (null != false) {
                // try the edge handles first
                findNearestMarker(pt, projection,redoMarkers)?.let {
                    // Edge handles and the centre are tried first; corners are searched only when
                    // nothing in redoMarkers was hit.
                    draggedMarker = it
                    when (it) {
                        // The opposite edge's position becomes the fixed side: the 90 and 270
                        // handles use sideEdgeA, the 0 and 180 handles use sideEdgeB.
                        handleNorth -> sideEdgeA = handleEast?.marker?.position
                        handleEast -> sideEdgeA = handleNorth?.marker?.position
                        handleSouth -> sideEdgeB = handleWest?.marker?.position
                        handleWest -> sideEdgeB = handleSouth?.marker?.position
                    }
                }
            }
            if (draggedMarker == null) {
                findNearestMarker(pt, projection, markers)?.let {
                    draggedMarker = it
                    when (it) {
                        // For each corner the fixed data are the opposite corner, two edge
                        // positions as anchors and two as side starts; dragging cornerNorthEast
                        // fixes cornerSouthWest.
                        cornerNorthEast -> {
                            anchorPosA = handleNorth?.marker?.position
                            anchorPosB = handleSouth?.marker?.position
                            sideEdgeB = handleWest?.marker?.position
                            sideEdgeA = handleEast?.marker?.position
                            cornerFarLeft = cornerSouthWest?.marker?.position
                        }
                        cornerNorthWest -> {
                            anchorPosA = handleEast?.marker?.position
                            anchorPosB = handleSouth?.marker?.position
                            sideEdgeB = handleWest?.marker?.position
                            sideEdgeA = handleNorth?.marker?.position
                            cornerFarLeft = cornerSouthEast?.marker?.position
                        }
                        cornerSouthWest -> {
                            anchorPosA = handleEast?.marker?.position
                            anchorPosB = handleWest?.marker?.position
                            sideEdgeB = handleSouth?.marker?.position
                            sideEdgeA = handleNorth?.marker?.position
                            cornerFarLeft = cornerNorthEast?.marker?.position
                        }
                        cornerSouthEast -> {
                            anchorPosA = handleNorth?.marker?.position
                            anchorPosB = handleWest?.marker?.position
                            sideEdgeB = handleSouth?.marker?.position
                            sideEdgeA = handleEast?.marker?.position
                            cornerFarLeft = cornerNorthWest?.marker?.position
                        }
                    }
                }
            }
            // Captured on every ACTION_DOWN, even when no marker was hit, so a drag never measures
            // from an older centre.
            centerStart = centerMarker?.marker?.position
            dragOrigin = pos
        }

        var used = false
        draggedMarker?.let { hit ->
            when (hit) {
                // The centre goes exactly under the finger, and all handles are rebuilt around it
                // with unchanged size.
                centerMarker -> {
                    hit.marker.position(pos)
                    updateHandles()
                    used = true
                }
                // edgeBearing is the heading from the fixed opposite side toward the dragged edge:
                // handleNorth sits at 90, so the width grows along 90; horizontal selects
                // widthMeters and sideEdgeA.
                handleNorth -> { dragEdge(pos, 90.0, true); used = true }
                handleEast  -> { dragEdge(pos, 270.0, true); used = true }
                handleSouth -> { dragEdge(pos, 0.0, false); used = true }
                handleWest  -> { dragEdge(pos, 180.0, false); used = true }
                // dragCorner offsets this heading by 0, 90, 180 and 270 to find which span around
                // the fixed corner the finger is in.
                cornerNorthWest -> { dragCorner(pos, 180.0); used = true }
                cornerNorthEast -> { dragCorner(pos, 270.0); used = true }
                cornerSouthEast -> { dragCorner(pos, 0.0); used = true }
                cornerSouthWest -> { dragCorner(pos, 90.0); used = true }
            }
        }

        // Cleared after the drag step, so the release position is still applied before the marker
        // is let go.
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) draggedMarker = null

        return ZoneDrawController.isTouchAction(event) && used
    }
    /**
     * Both overrides do nothing, so the inherited versions of these hooks do not run for this
     * zone.
     */
    override fun updateDashedLine(){ return }
    override fun insertMidpoints() { }

    /**
     * Resizes one dimension while the opposite side stays where it was at touch-down, then moves
     * the centre to the middle; returns without change if any snapshot field is null.
     */
    fun dragEdge(pos: LatLng, edgeBearing: Double, horizontal: Boolean) {
        // --- snapshot of “state at drag start” ---
        val oStart = dragOrigin ?: return
        val startM = centerStart ?: return
        val sideStart = (if (horizontal) sideEdgeA else sideEdgeB) ?: return

        // 1) A: distanza lungo il bearing dell'asse
        val A = GeoUtils.projectionLength(startM, oStart, pos)
        // B0 is the distance from the fixed side to the centre at touch-down, i.e. half of that
        // dimension then.
        val B0 = SphericalMath.computeDistanceBetween(sideStart, startM)

        // --- Clamp del caso A<0 con |A|>B0: la dimensione si azzera ---
        val A_eff: Double
        // The new size is B0 + A_eff, so a shrink larger than B0 is clamped to -B0: with B0 = 50,
        // A = 30 gives 80, A = -20 gives 30 and A = -70 gives 0, never a negative size.
        if (A < 0.0 && abs(A) > B0) {
           A_eff = -1 * SphericalMath.computeDistanceBetween(sideStart, startM)
        } else {
            A_eff = A
        }

        // 0.6) Imposta la nuova larghezza (non negativa)
        if (horizontal)  widthMeters = B0 + A_eff
        else             heightMeters = B0 + A_eff

        // 1) Nuovo punto del lato trascinato, a partire dal lato opposto fisso
        val halfA =  if (horizontal)  widthMeters else heightMeters

        // halfA holds the full new dimension; the dragged edge is placed that far from the fixed
        // side along edgeBearing plus rotation, e.g. 80 m.
        val due = SphericalMath.computeOffset(sideStart, halfA , edgeBearing+ rotationDegrees)

        // 2) Centro a metà tra i due lati
        val dueLong = SphericalMath.computeOffset(due, halfA / 2, edgeBearing + 180.0 + rotationDegrees)
        // The centre goes halfA / 2 back toward the fixed side, 40 m in that example, so the fixed
        // side, centre and dragged edge stay on one line.
        centerMarker?.marker?.position(dueLong)

        updateHandles()
    }

    /**
     * Resizes both dimensions from the touch-down snapshot while the opposite corner stays fixed,
     * then places the centre by the finger's heading seen from that corner; returns without change
     * if any snapshot field is null.
     */
    fun dragCorner(pos: LatLng, edgeBearing: Double) {
        // --- snapshot of “state at drag start” for local axes ---
        val A = anchorPosA     ?: return    // first base point
        val B = anchorPosB     ?: return    // second base point
        val Ofirst = dragOrigin   ?: return    // mouse at down
        val furthest = cornerFarLeft?: return    // opposite corner, stays fixed
        val DFirst = sideEdgeA      ?: return    // true side start
        val DSecond = sideEdgeB      ?: return    // false side start
        val Cfirst = centerStart  ?: return    // center at down

        // bearing from the fixed corner to the touch point
        val startBearing = GeoUtils.normalizeDegrees(SphericalMath.computeHeading(furthest, pos))
        // Each dimension is the centre-to-side distance at touch-down plus the projectionLength of
        // the move from that axis's anchor.
        heightMeters = SphericalMath.computeDistanceBetween(DSecond, Cfirst) + GeoUtils.projectionLength(A, Ofirst, pos)
        widthMeters = SphericalMath.computeDistanceBetween( DFirst, Cfirst) + GeoUtils.projectionLength(B, Ofirst, pos)
        // edgeBearing % 180 is 90 for the corners passed 90 and 270 (cornerSouthWest,
        // cornerNorthEast) and 0 for those passed 0 and 180, so the first two branches serve only
        // the first pair.
        val newBearing = edgeBearing % 180.0

        val centerMarker = centerMarker
        val _0 = 0.0
        // Each branch tests a 90° span of headings from the fixed corner, relative to edgeBearing
        // plus rotation; the first match wins and collapses the rectangle onto a side or a point.
        when {
            // For the 90/270 corners the local +90 direction runs along the height axis, so the
            // centre moves heightMeters/2 that way and width is zeroed; branch three covers the
            // same span for the 0/180 corners with the axes swapped.
            newBearing > _0 && GeoUtils.isAngleWithinRange(startBearing, GeoUtils.normalizeDegrees(edgeBearing + rotationDegrees +0.0), GeoUtils.normalizeDegrees(edgeBearing + rotationDegrees + 90.0)) -> {
                centerMarker?.marker?.position(SphericalMath.computeOffset(furthest, heightMeters / 2, edgeBearing + rotationDegrees + 90.0))
                widthMeters =0.0
            }
            // For the 90/270 corners the local +180 direction runs along the width axis, so
            // width/2 is used and height is zeroed; branch four mirrors this for the 0/180
            // corners.
            newBearing > _0 && GeoUtils.isAngleWithinRange(startBearing, GeoUtils.normalizeDegrees(edgeBearing + rotationDegrees + 180.0), GeoUtils.normalizeDegrees(edgeBearing + rotationDegrees+ 270.0)) -> {
                centerMarker?.marker?.position(SphericalMath.computeOffset(furthest, widthMeters / 2, edgeBearing + rotationDegrees +  180.0))
                heightMeters =0.0
            }
            GeoUtils.isAngleWithinRange(startBearing, GeoUtils.normalizeDegrees(edgeBearing +  rotationDegrees + 0.0), GeoUtils.normalizeDegrees(edgeBearing + rotationDegrees + 90.0)) -> {
                centerMarker?.marker?.position(SphericalMath.computeOffset(furthest, widthMeters / 2, edgeBearing  + rotationDegrees + 90.0))
                heightMeters = 0.0
            }
            GeoUtils.isAngleWithinRange(startBearing, GeoUtils.normalizeDegrees(edgeBearing + rotationDegrees + 180.0), GeoUtils.normalizeDegrees(edgeBearing + rotationDegrees + 270.0)) -> {
                centerMarker?.marker?.position(SphericalMath.computeOffset(furthest, heightMeters / 2, edgeBearing + rotationDegrees + 180.0))
                widthMeters= 0.0
            }
            // A finger in the span from +270 round to +0 zeroes both sizes and puts the centre on
            // the fixed corner itself.
            GeoUtils.isAngleWithinRange(startBearing, GeoUtils.normalizeDegrees(edgeBearing + rotationDegrees + 270.0), GeoUtils.normalizeDegrees(edgeBearing + rotationDegrees + 0.0)) -> {
                centerMarker?.marker?.position(SphericalMath.computeOffset(furthest, _0, edgeBearing + rotationDegrees + 180.0))
                widthMeters = 0.0
                heightMeters = 0.0
            }
            else -> {
                // The normal resize: the centre is the midpoint of fixed corner and finger. With
                // rotation 0, cornerSouthEast fixes cornerNorthWest, and a finger at heading 135
                // from it lies outside the 0–90, 180–270 and 270–0 spans, so this branch runs.
                centerMarker?.marker?.position(SphericalMath.interpolate(furthest, pos, 0.5))
            }
        }
        // The new centre and sizes reach the other markers and shapes only here.
        updateHandles()
    }

    /**
     * Rebuilds every handle and corner from the centre, widthMeters, heightMeters and
     * rotationDegrees with the same offsets as init, so it must run after any change to those
     * fields; it returns at once if the centre marker is missing.
     */
    fun updateHandles() {

        val center = centerMarker?.marker?.position ?: return

        val westPos = SphericalMath.computeOffset(center, widthMeters / 2, 270.0 + rotationDegrees)
        val eastPos = SphericalMath.computeOffset(center, widthMeters / 2, 90.0 + rotationDegrees)
        val southPos = SphericalMath.computeOffset(center, heightMeters / 2, 0.0 + rotationDegrees)
        val northPos = SphericalMath.computeOffset(center, heightMeters / 2, 180.0+ rotationDegrees)

        val farNorthWest = SphericalMath.computeOffset(southPos, widthMeters / 2, 270.0+ rotationDegrees )
        val farNorthEast = SphericalMath.computeOffset(southPos, widthMeters / 2, 90.0+ rotationDegrees )
        val farSouthWest = SphericalMath.computeOffset(northPos, widthMeters / 2, 270.0+ rotationDegrees )
        val farSouthEast = SphericalMath.computeOffset(northPos, widthMeters / 2, 90.0+ rotationDegrees )
        // Positions are set only while the list value is non-null; the same list is then assigned
        // back to value.
        redoMarkers.value?.let {
            handleEast?.marker?.position(westPos)
            handleEast?.marker?.rotation(rotationDegrees.toFloat())

            handleNorth?.marker?.position(eastPos)
            handleNorth?.marker?.rotation(rotationDegrees.toFloat())

            handleSouth?.marker?.position(southPos)
            handleSouth?.marker?.rotation(rotationDegrees.toFloat())

            handleWest?.marker?.position(northPos)
            handleWest?.marker?.rotation(rotationDegrees.toFloat())

            redoMarkers.value = it
        }
        markers.value?.let { marker ->

            cornerSouthWest?.marker?.position(farSouthWest)
            cornerSouthWest?.marker?.rotation(rotationDegrees.toFloat())
            cornerSouthEast?.marker?.position(farSouthEast)
            cornerSouthEast?.marker?.rotation(rotationDegrees.toFloat())
            cornerNorthWest?.marker?.position(farNorthWest)
            cornerNorthWest?.marker?.rotation(rotationDegrees.toFloat())
            cornerNorthEast?.marker?.position(farNorthEast)
            cornerNorthEast?.marker?.rotation(rotationDegrees.toFloat())

            markers.value = marker
        }

        // Runs after every marker has moved, so the line and polygon read the new positions.
        updateLine()
        updatePolygon()
    }
}
