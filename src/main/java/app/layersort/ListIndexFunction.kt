/*
 * Index of the layer's name in order; unlisted or null names get Int.MAX_VALUE, sorting last.
 */
package app.layersort

import app.operations2.MapLayer

class ListIndexFunction(private val order: List<String>) : (MapLayer?) -> Int {
    override fun invoke(it: MapLayer?): Int {
        val name = it?.name
        return if (order.contains(name)) order.indexOf(name) else Int.MAX_VALUE
    }
}
