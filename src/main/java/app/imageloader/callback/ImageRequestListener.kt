/*
 * Callbacks for an image request's start, success and error, each given a drawable that may be
 * null.
 */
package app.imageloader.callback

import android.graphics.drawable.Drawable

interface ImageRequestListener {
    fun onStart(placeholder: Drawable?)
    fun onSuccess(resource: Drawable?)
    fun onError(error: Drawable?)
}
