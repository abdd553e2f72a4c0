package imaging

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/** Draws views into bitmaps, e.g. a layout for a PDF page. */
object BitmapUtilities {
    /** Lays the view out at exactly width x height and draws it into a new bitmap of that size. */
    @JvmStatic
    fun getBitmapForView(view: View, width: Int, height: Int): Bitmap {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
