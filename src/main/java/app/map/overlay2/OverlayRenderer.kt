package app.map.overlay2

import android.view.Choreographer
import app.background.FrameRunnable
import app.map.overlay2.OverlayRenderer.OverlayLayer
import com.google.android.gms.maps.GoogleMap

/**
 * Spreads adding queued overlays across frames so that a large batch does not block a single
 * frame.
 */
class OverlayRenderer(val googleMap: GoogleMap) {
    val queue: MutableMap<OverlayLayer, MutableList<MapOverlayItem>> = mutableMapOf()
    val choreographer: Choreographer = Choreographer.getInstance()
    /**
     * True from the start of a draw pass until a pass finds the queue empty.
     */
    var scheduled = false

    /**
     * Draws queued items for roughly 1 ms, then posts a frame callback if any remain.
     */
    fun drawQueued() {
        scheduled = true
        val start = System.currentTimeMillis()
        var now = start
        // now equals start on entry, so every call draws at least one item even when the budget is
        // already used.
        while (queue.values.flatten().isNotEmpty() && now - start < 1) {
            // Remove from the queue starting at *the most important overlays*.
            val item = OverlayLayer.values()
                .mapNotNull { queue[it] }
                .firstNotNullOfOrNull { it.takeIf(List<MapOverlayItem>::isNotEmpty)?.removeAt(0) }
            // Only one item is taken per iteration, from the first non-empty layer in enum order.
            item?.addTo(googleMap)

            now = System.currentTimeMillis()
        }

        // If there are things in the queue, we want to wake up next frame
        if (queue.values.flatten().isNotEmpty()) {
            // Leaves scheduled true while items remain.
            choreographer.postFrameCallback(FrameRunnable(this::drawQueued))
        }
        // If the queue is empty, do NOT re-schedule next frame.
        else scheduled = false
    }

    /**
     * Only queues the item; nothing here schedules drawQueued.
     */
    fun enqueue(item: MapOverlayItem) {
        val layer = queue.getOrPut(item.drawableKey) { mutableListOf() }
        layer.add(item)
    }

    // The order here is important.
    // Overlays higher on the list will be drawn before others.
    enum class OverlayLayer {
        /**
         * Declaration order is the priority: BOUNDARY items are drawn before every other layer.
         */
        BOUNDARY,
        LOCATION_HISTORY,
        DIRECTION_OF_TRAVEL,
        GUIDANCE_TRACKS,
    }
}
