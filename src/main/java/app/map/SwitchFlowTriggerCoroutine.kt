/*
 * Pairs a string with an optional point, both unchanged, as one value.
 */
package app.map

import com.wellatec.myoperations.data.pojo.Point

internal object SwitchFlowTriggerCoroutine {
    @JvmStatic
    fun switchFlowTrigger(
        t: String,
        point: Point?
    ): Pair<String, Point?> {
        return Pair(t, point)
    }
}
