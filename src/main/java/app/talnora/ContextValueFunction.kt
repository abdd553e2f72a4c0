package app.talnora

import app.operations2.MapLayer

/**
 * Secondary sort key: the layer's name localized with the comparator's context, or null for a null
 * layer.
 */
class ContextValueFunction(private val comparator: WorkTypeComparator) : (MapLayer?) -> Comparable<*>? {
    override fun invoke(it: MapLayer?): Comparable<*>? {
        return it?.localizedName(comparator.context)
    }

}
