package views

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Looks up a view binding's child views by id; null when the root holds no such view.
 */
object ViewBindingUtils {
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)
}
