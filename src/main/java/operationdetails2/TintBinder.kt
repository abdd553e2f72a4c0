/*
 * Tints the image view's background with a single color, wrapped in a ColorStateList so every
 * state uses it.
 */
package operationdetails2

import android.content.res.ColorStateList
import android.widget.ImageView

class TintBinder(
    private val imageView: ImageView
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val color = p1 as Int
        val colorStateList = ColorStateList.valueOf(color)
        imageView.backgroundTintList = colorStateList
    }
}
