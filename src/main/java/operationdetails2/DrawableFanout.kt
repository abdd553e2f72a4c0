/*
 * Casts the observed value to a drawable and sets that same instance as the background of all four
 * totals adapters.
 */
package operationdetails2

import android.graphics.drawable.Drawable

class DrawableFanout(
    private val cellOne: WorkTotalsAdapter,
    private val cellTwo: WorkTotalsAdapter,
    private val cellThree: WorkTotalsAdapter,
    private val cellFour: WorkTotalsAdapter
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val drawable = p1 as Drawable
        cellOne.setBackground(drawable)
        cellTwo.setBackground(drawable)
        cellThree.setBackground(drawable)
        cellFour.setBackground(drawable)
    }
}
