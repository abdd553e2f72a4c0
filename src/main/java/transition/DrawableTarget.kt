/*
 * An image request listener that also exposes its current drawable, if any.
 */
package transition

import android.graphics.drawable.Drawable
import app.imageloader.callback.ImageRequestListener

interface DrawableTarget : ImageRequestListener {
    val drawable: Drawable?
}
