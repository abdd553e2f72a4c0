package com.wellatec.myoperations.summary

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.wellatec.myoperations.R.styleable as Styleable

class DashedLineView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Main paint used to draw lines
     */
    private var paint: Paint = Paint()

    /**
     * Orientation of the line (0 is horizontal, anything else vertical)
     */
    private var orientation = 0

    /**
     * The paint object and orientation are configured from XML attributes.
     */
    init {
        // Without a context the default Paint and horizontal orientation are kept, so the line
        // draws undashed.
        if (context != null) {
            val array = context.theme.obtainStyledAttributes(attrs, Styleable.DividerView, 0, 0)
            try {
                // Attributes are read by index within Styleable.DividerView. The defaults are a 5
                // px dash, a 5 px gap, a 3 px stroke and color 0.
                val paintDashSize = array.getDimensionPixelSize(1, 5)
                val paintGapSize = array.getDimensionPixelSize(2, 5)
                val paintSize = array.getDimensionPixelSize(3, 3)
                val paintColor = array.getColor(0, 0)
                orientation = array.getInt(4, 0)
                val pathEffect =
                    DashPathEffect(floatArrayOf(paintDashSize.toFloat(), paintGapSize.toFloat()), 0f)
                paint = Paint()
                paint.isAntiAlias = true
                paint.color = paintColor
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = paintSize.toFloat()
                paint.pathEffect = pathEffect
            } finally {
                // Recycled in finally so the TypedArray is released even if reading an attribute
                // throws.
                array.recycle()
            }
        }
    }

    /**
     * Draws a straight line through the middle of the view with the configured Paint object and orientation
     *
     * @param canvas the canvas on which the line will be drawn
     */
    public override fun onDraw(canvas: Canvas) {
        val midX: Float
        val midY: Float
        // A horizontal line spans the full width at half height, e.g. y = 20 in a 40 px tall view.
        // A vertical line spans the full height at half width.
        if (orientation == 0) {
            midX = 0f
            midY = height * 0.5f
            canvas.drawLine(midX, midY, width.toFloat(), midY, paint)
        } else {
            midX = width * 0.5.toFloat()
            midY = 0f
            canvas.drawLine(midX, midY, midX, height.toFloat(), paint)
        }
    }
}
