/*
 * Shows or hides the floating action button, with the Material animation, for each emitted flag.
 */
package worklist

import com.google.android.material.floatingactionbutton.FloatingActionButton

internal class FabVisibilityBinder(private val button: FloatingActionButton) :
    Function1<Boolean, Unit> {
    override operator fun invoke(it: Boolean) {
        if (it) button.show() else button.hide()
    }
}
