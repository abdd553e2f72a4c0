/*
 * Draws a copy of the current section's header pinned over the top of a RecyclerView. On each draw
 * it asks the adapter which header governs the top visible item, then inflates and binds a fresh
 * header view and measures it to the list width. It then finds the child under the header's bottom
 * edge. If that child is itself a header, the pinned copy is shifted up so the next header appears
 * to push it away.
 */
package app.ui2

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.alerts.WorkDetailsAdapter

class StickyHeaderDecoration(adapter: WorkDetailsAdapter) : RecyclerView.ItemDecoration() {
    private val adapter: StickyHeaderAdapter = adapter
    private var headerHeight = 0
    private var needsRefresh = false

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val topView = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topView)
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return
        }

        if (!needsRefresh) {
            adapter.invalidateHeaders()
        }
        adapter.invalidateHeaders()
        needsRefresh = false

        // Resolves the top child's header position, then the header for that position, and binds
        // that one.
        val headerPosition = adapter.getHeaderPosition(topChildPosition)
        val headerPositionForHeader = adapter.getHeaderPosition(headerPosition)
        val header = ViewUtils.inflateView(parent, adapter.getHeaderLayoutId(), parent, false, "header")
        adapter.bindHeader(headerPositionForHeader, header)
        // Must run before getChildInContact, which reads the headerHeight this stores.
        measureHeader(parent, header)

        // The header was laid out at y 0, so its bottom equals its measured height.
        val contactPoint = header.bottom
        val childInContact = getChildInContact(parent, contactPoint, headerPosition)

        when {
            (childInContact != null && adapter.isHeaderPosition(parent.getChildAdapterPosition(childInContact))) -> {
                canvas.save()
                // Example: a 48 px header and an incoming header child whose top is at 30 give a
                // shift of -18, so the pinned header's bottom meets that child's top.
                canvas.translate(0f, (childInContact.top - header.height).toFloat())
                header.draw(canvas)
                canvas.restore()
            }
            else -> {
                canvas.save()
                canvas.translate(0f, 0f)
                header.draw(canvas)
                canvas.restore()
            }
        }
    }

    // First child, from the top, whose bounds straddle the header's bottom edge
    private fun getChildInContact(parent: RecyclerView, contactPoint: Int, currentHeaderPosition: Int): View? {
        return (0 until parent.childCount).firstNotNullOfOrNull { i ->
            val child = parent.getChildAt(i)
            val adjust = when {
                // For a header child whose top is below the list's top edge, the bottom is
                // extended by the pinned header height minus its own height. For example, 56 minus
                // 48 adds 8.
                currentHeaderPosition != i && adapter.isHeaderPosition(parent.getChildAdapterPosition(child)) -> headerHeight - child.height
                else -> 0
            }
            val shadowAdjust = if (child.top > 0) adjust else 0
            val adjustedBottom = child.bottom + shadowAdjust
            child.takeIf { adjustedBottom > contactPoint && child.top <= contactPoint }
        }
    }

    private fun measureHeader(parent: ViewGroup, view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        // UNSPECIFIED lets the header take the height its content needs instead of being capped by
        // the list.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams.width)
        val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams.height)
        view.measure(childWidthSpec, childHeightSpec)
        this.headerHeight = view.measuredHeight
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
