package com.wellatec.myoperations.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageButton
import kotlin.math.ceil

/**
 * An image button that writes its content description under its icon, in up to two lines: the app's icons are plain
 * placeholder shapes, so the word says what the button does. The word follows the button's visibility, is dimmed
 * while the button is disabled and green while it is selected; a chevron the code turns over (rotationX 180) keeps its
 * word upright.
 */
class LabeledImageButton(context: Context, attrs: AttributeSet? = null) : AppCompatImageButton(context, attrs) {
    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
    }
    private val lineHeight = ceil(paint.fontSpacing).toInt()
    private val basePaddingBottom = paddingBottom
    private var lines: StaticLayout? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val word = contentDescription?.toString().orEmpty()
        val wordWidth = ceil(paint.measureText(word)).toInt()
        val maxWidth = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) wordWidth
            else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val width = wordWidth.coerceAtMost(maxWidth.coerceAtLeast(1))
        lines = StaticLayout.Builder.obtain(word, 0, word.length, paint, width.coerceAtLeast(1))
            .setAlignment(Layout.Alignment.ALIGN_CENTER).setMaxLines(2).setEllipsize(android.text.TextUtils.TruncateAt.END).build()
        val wordHeight = if (word.isEmpty()) 0 else lines!!.lineCount * lineHeight
        if (paddingBottom != basePaddingBottom + wordHeight) setPadding(paddingLeft, paddingTop, paddingRight, basePaddingBottom + wordHeight)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val wanted = width + paddingLeft + paddingRight
        if (measuredWidth < wanted && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), measuredHeight)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val layout = lines ?: return
        paint.color = when {
            !isEnabled -> 0x80616161.toInt()
            isSelected -> 0xFF367C2B.toInt()
            else -> 0xFF424242.toInt()
        }
        paint.isFakeBoldText = isSelected
        canvas.save()
        canvas.translate((width - layout.width) / 2f, (height - paddingBottom).toFloat())
        if (Math.cos(Math.toRadians(rotationX.toDouble())) < 0) canvas.scale(1f, -1f, 0f, layout.height / 2f)
        layout.draw(canvas)
        canvas.restore()
    }
}
