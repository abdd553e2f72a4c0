/*
 * Groups field and rate pairs by their planned rate, so pairs with an equal rate share one key and
 * a null rate forms its own group.
 */
package app.lifecycle.observer

import com.wellatec.myoperations.data.pojo.FieldListObject
import app.viewmodel.mapping.PlannedWorkRateModel

class RateGrouping(list: ArrayList<Pair<FieldListObject, PlannedWorkRateModel>>) :
    Grouping<Pair<FieldListObject, PlannedWorkRateModel>, Double?> {
    private val items: Iterable<Pair<FieldListObject, PlannedWorkRateModel>> = list

    override fun sourceIterator(): Iterator<Pair<FieldListObject, PlannedWorkRateModel>> {
        return items.iterator()
    }

    override fun keyOf(element: Pair<FieldListObject, PlannedWorkRateModel>): Double? {
        return element.second.rate
    }
}
