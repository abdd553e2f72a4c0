/*
 * Gives every RecyclerView item the same top and bottom inset, converting dp to pixels once at
 * construction.
 */
package app.ui2

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.util.TypedValue

class VerticalSpacingDecoration(context: Context, topDp: Float, bottomDp: Float) : RecyclerView.ItemDecoration() {

    /**
     * toInt truncates. At density 2.75, 8 dp gives 22 px, and 3 dp gives 8.25, which becomes 8.
     */
    private val topSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topDp, context.resources.displayMetrics).toInt()
    private val bottomSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomDp, context.resources.displayMetrics).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = topSpacing
        outRect.bottom = bottomSpacing
    }
}
