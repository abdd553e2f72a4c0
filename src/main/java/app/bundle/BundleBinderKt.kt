/*
 * Exposes Bundle.putBinder to Java as a static call that takes the Bundle explicitly.
 */
package app.bundle

import android.os.Bundle
import android.os.IBinder

object BundleBinderKt {
    @JvmStatic
    fun putBinder(bundle: Bundle, key: String, binder: IBinder?) = bundle.putBinder(key, binder)
}
