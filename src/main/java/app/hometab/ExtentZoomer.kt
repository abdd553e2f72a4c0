/*
 * Passes zoom requests to the fragment's activity, dropping them when it is null or not a
 * MapExtentNavigator.
 */
package app.hometab

import app.map.MapExtentNavigator
import com.wellatec.myoperations.data.pojo.Extent

class ExtentZoomer(private val fragment: HomeTabFragment2): MapExtentNavigator {

  override fun zoomToExtent(extent: Extent) {
    (fragment.activity as? MapExtentNavigator)?.zoomToExtent(extent)
  }
}
