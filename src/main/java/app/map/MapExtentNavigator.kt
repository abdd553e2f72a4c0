/*
 * One operation that takes an Extent; implementations decide how to zoom to it.
 */
package app.map

import com.wellatec.myoperations.data.pojo.Extent

interface MapExtentNavigator {
    fun zoomToExtent(extent: Extent)
}
