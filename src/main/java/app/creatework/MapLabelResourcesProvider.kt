/*
 * Supplies string resource ids for two map labels per call.
 */
package app.creatework

import com.wellatec.myoperations.R

object MapLabelResourcesProvider : () -> List<Int> {
  override fun invoke() = listOf(
      R.string.WET_MASS_MAP, R.string.YIELD_BUSHELS
  )
}
