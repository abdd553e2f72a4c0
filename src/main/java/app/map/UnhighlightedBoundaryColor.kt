/*
 * Resolves the gray un-highlighted boundary color resource to a color int each time it is invoked.
 */
package app.map

import android.app.Application
import com.wellatec.myoperations.R

class UnhighlightedBoundaryColor(
    private val application: Application
) : () -> Int {
    override fun invoke(): Int {
        return application.getColor(R.color.gray_un_highlighted_boundary)
    }
}
