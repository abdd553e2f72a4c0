package app.ui2

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import h0.m5_2

class VerticalSpacingDecoration(context: Context, topDp: Float, bottomDp: Float) : RecyclerView.ItemDecoration() {

    private val topSpacing = m5_2.j(topDp, context)
    private val bottomSpacing = m5_2.j(bottomDp, context)

    /**
     * Every item gets both offsets, so two neighbours are separated by the top plus the bottom
     * spacing.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = topSpacing
        outRect.bottom = bottomSpacing
    }
}
