/*
 * Resolves the transparent fill color of WorkType.NONE to a color int each time it is invoked.
 */
package app.map

import android.app.Application
import machine.status.WorkType

class TransparentFillColor(
    private val application: Application
) : () -> Int {
    override fun invoke(): Int {
        return application.getColor(WorkType.NONE.transparentFillColorRes)
    }
}
