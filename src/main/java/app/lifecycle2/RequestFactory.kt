/*
 * Turns an image request and a resolved target size into the decoding Options the loader uses, and
 * builds ErrorResults for failed requests. The bitmap pool is picked once per factory, and its
 * canUse check together with isConfigAllowed decides whether the requested bitmap config is kept
 * or replaced by ARGB_8888.
 */
package app.lifecycle2

import android.graphics.Bitmap
import android.os.Build
import app.imageloader.BitmapPoolSettings
import app.imageloader.ConfigUtils
import app.imageloader.ImageLoader
import app.imageloader.LoaderOptions
import app.imageloader.Utils
import app.imageloader.size.Dimension
import app.imageloader.size.Scale
import app.imageloader.size.Size
import app.pagecache.BitmapPool
import app.pagecache.LegacyBitmapPool

internal class RequestFactory(val imageLoader: ImageLoader, val options: LoaderOptions) {

    /**
     * With pooling disabled this is BitmapPool(false); API 26 and 27 get LegacyBitmapPool; every
     * other level gets BitmapPool(true).
     */
    val bitmapPool = when {
        BitmapPoolSettings.isBitmapPoolDisabled -> BitmapPool(false)
        Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27 -> LegacyBitmapPool()
        else -> BitmapPool(true)
    }

    /**
     * Example: HARDWARE with allowHardware false, transformations with a config outside
     * ALLOWED_CONFIGS, or a size the pool cannot use all decode as ARGB_8888; otherwise
     * request.config is kept.
     */
    @Suppress("NAME_SHADOWING")
    fun createOptions(request: ImageRequest, size: Size) : Options {
        // Fall back to ARGB_8888 if the requested config can't be used for this request.
        val config = if ((request.transformations.isNotEmpty() && request.config !in ConfigUtils.ALLOWED_CONFIGS) ||
                 !isConfigAllowed(request, request.config) ||
                 !bitmapPool.canUse(size)) {
            Bitmap.Config.ARGB_8888
        } else {
            request.config
        }
        val precision = if (options.allowInexactSize) request.precision else Precision.DISABLED
        // Scale is forced to FIT when either dimension is Dimension.Original, and hardware bitmaps
        // need allowHardware, no transformations and a config other than ALPHA_8.
        return Options(
                context = request.context,
                config = config,
                colorSpace = request.colorSpace,
                targetSize = size,
                scale = if (size.width == Dimension.Original || size.height == Dimension.Original) Scale.FIT else request.scale,
                allowRgb565 = Utils.allowRgb565(request),
                allowHardware = request.allowHardware && request.transformations.isEmpty() && config != Bitmap.Config.ALPHA_8,
                returnCompleteDataAsStream = request.returnCompleteDataAsStream,
                premultipliedAlpha = request.premultipliedAlpha,
                diskCachePolicy = request.diskCachePolicy,
                networkCachePolicy = request.networkCachePolicy,
                memoryCachePolicy = request.memoryCachePolicy,
                placeholderData = request.placeholder,
                errorData = request.error,
                precision = precision,
        )
    }


    companion object {
        fun createErrorResult(request: ImageRequest, throwable: Throwable): ErrorResult {
            // A NullRequestDataException tries the fallback drawable, then the error drawable if
            // none resolves; any other throwable goes straight to the error drawable, which may
            // also resolve to null.
            val error = if (throwable is NullRequestDataException) {
                Utils.getDrawable(request, request.fallbackDrawable, request.fallbackResId, request.defaults.fallback)
                        ?: Utils.getDrawable(request, request.errorDrawable, request.errorResId, request.defaults.error)
            } else {
                Utils.getDrawable(request, request.errorDrawable, request.errorResId, request.defaults.error)
            }
            return ErrorResult(error, request, throwable)
        }

        /**
         * Only HARDWARE can be refused: it needs allowHardware, and a ViewTarget whose view is
         * attached but not hardware accelerated rules it out, while a detached view passes.
         */
        fun isConfigAllowed(request: ImageRequest, config: Bitmap.Config): Boolean {
            if (config == Bitmap.Config.HARDWARE) {
                if (!request.allowHardware) {
                    return false
                }
                val target = request.target
                if (target is app.imageloader.callback.ViewTarget<*>) {
                    val view = target.view
                    if (view.isAttachedToWindow && !view.isHardwareAccelerated) {
                        return false
                    }
                }
            }
            return true
        }
    }
}
