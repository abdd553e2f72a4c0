package app.compose.helpers

import android.widget.ImageView
import coil.ImageLoader
import coil.request.ImageRequest

/**
 * Loads an image request into an image view with the given loader.
 */
object ImageLoading {
    @JvmStatic
    fun load(imageRequest: ImageRequest.Builder, imageView: ImageView, imageLoader: ImageLoader) {
        imageLoader.enqueue(imageRequest.target(imageView).build())
    }
}
