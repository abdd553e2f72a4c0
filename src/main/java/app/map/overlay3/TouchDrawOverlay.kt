/*
 * Draws a freehand polygon from a single touch gesture. The press clears earlier points, and every
 * down, move and up event adds a vertex at the touched map position. Lifting the finger closes the
 * shape and draws it, and from then on touches are ignored.
 */
package app.map.overlay3

import android.content.Context
import android.graphics.Point
import android.view.MotionEvent
import com.google.android.gms.maps.Projection

/* TouchDrawOverlay handles a free-drawn polygon. */
class TouchDrawOverlay(context: Context) : ZoneDrawController(context) {

    override val isEnabled: Boolean get() {
        return false
    }

    override fun onTouchEvent(event: MotionEvent, projection: Projection): Boolean {
        if(this.closed) return false

        val point = Point(event.x.toInt(), event.y.toInt())
        val position = projection.fromScreenLocation(point)
        if (event.action == MotionEvent.ACTION_DOWN) {
            this.reset()
        }
        this.addMarker(position)
        if (event.action == MotionEvent.ACTION_UP) {
            this.closePolygon()
            this.updatePolygon()
        }
        return true
    }

    override fun insertMidpoints() {
        return
    }

    override fun updatePolygon() {
        // Keeps the polygon from being drawn while the stroke is still open, so only the closed
        // shape reaches the parent's drawing.
        if(!this.closed) return
        super.updatePolygon()
    }

    override fun updateDashedLine() {
        return
    }
}
