/*
 * Maps a nullable boolean to the item view's visibility: true shows it, false sets it gone, and
 * null leaves the current visibility unchanged.
 */
package operationdetails2

import android.view.View
import com.wellatec.myoperations.operations.operationdetails.WorkDetailsItemView

class WorkDetailsVisibilityBinder(
    private val view: WorkDetailsItemView
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (p1 as Boolean?) {
            true -> {
                view.visibility = View.VISIBLE
            }
            false -> {
                view.visibility = View.GONE
            }
            else -> {
            }
        }
    }
}
