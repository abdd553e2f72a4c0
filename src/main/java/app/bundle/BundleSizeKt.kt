/*
 * Java-callable static helpers that store a Size or SizeF in a Bundle under the given key.
 */
package app.bundle

import android.os.Bundle
import android.util.Size
import android.util.SizeF

object BundleSizeKt {
    @JvmStatic
    fun putSize(bundle: Bundle, key: String, size: Size?) = bundle.putSize(key, size)

    @JvmStatic
    fun putSizeF(bundle: Bundle, key: String, sizeF: SizeF?) = bundle.putSizeF(key, sizeF)
}
