/*
 * Maps a list of tank mixes to one flat list holding all their target crops, in input order.
 */
package app.repository

import androidx.arch.core.util.Function
import com.wellatec.myoperations.data.pojo.TargetCropsFromLornetro

class TargetCropsMapper : Function<List<TargetCropsFromLornetro>, List<String?>?> {
    /**
     * An empty input gives an empty list, never null.
     */
    override fun apply(tankMixes: List<TargetCropsFromLornetro>): List<String?>? =
        tankMixes.map { it.targetCrops }.flatten()

    companion object {
        private val defaultInstance = TargetCropsMapper()
    }
}
