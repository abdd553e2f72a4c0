/*
 * Toggles a material button between visible and gone from an observed boolean value.
 */
package operationdetails2

import android.view.View
import com.google.android.material.button.MaterialButton

class ButtonVisibilityBinder(
    private val button: MaterialButton
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        button.visibility = if (p1 as Boolean) View.VISIBLE else View.GONE
    }
}
