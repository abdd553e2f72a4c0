/*
 * Yields the string ResourceLookup finds for a layer's name via the comparator's context; null if
 * layer, name or context is null.
 */
package app.layersort

import app.operations2.MapLayer
import app.resources.ResourceLookup

class ContextValueFunction(private val comparator: WorkTypeComparator) : (MapLayer?) -> Comparable<*>? {
    override fun invoke(it: MapLayer?): Comparable<*>? {
        return it?.name?.let { name -> comparator.context?.let { context -> ResourceLookup.findString(context, name) } }
    }

}
