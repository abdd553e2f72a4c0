package xi

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/**
 * Skeleton drawable set as a view's foreground. While on, it paints the view's background shape
 * over the content and a bone (rounded block) over each registered view, or over each child when
 * none is registered; while off it draws the view's own foreground [b].
 */
class i_2(val e: w_2) : GradientDrawable() {
    val f_4 = Manager()
    var b: Drawable? = null
    var c: Drawable? = null
    var d: View? = null
    private var on = false

    fun a(on: Boolean) {
        this.on = on
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        if (!on) {
            b?.let { it.bounds = bounds; it.draw(canvas) }
            return
        }
        val m = f_4.j
        while (m.a.isNotEmpty()) m.a.removeAt(0).run()
        super.draw(canvas)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = m.b.s?.a ?: 0xFFE0E0E0.toInt() }
        val radius = m.b.g?.a?.get(0) ?: 0f
        val host = d as? ViewGroup ?: return
        m.d.ifEmpty { host.children.toList() }.filter { it.visibility == View.VISIBLE }.forEach {
            val rect = Rect()
            it.getDrawingRect(rect)
            if (it !== host) host.offsetDescendantRectToMyCoords(it, rect)
            canvas.drawRoundRect(RectF(rect), radius, radius, paint)
        }
    }

    /** Shape of the covered view ([g]) and the registrations and settings of the bones ([j]). */
    class Manager {
        val g = Shape()
        val j = Registry()
    }

    class Shape {
        val b = yi.c_2(0f)
    }

    /** Registrations [a] run before the next draw; they fill the bone settings and views. */
    class Registry {
        val a = mutableListOf<Runnable>()
        val b = vi.a_2.Props()
        val c = wi.b_2.Props()
        val d = mutableListOf<View>()
    }
}
