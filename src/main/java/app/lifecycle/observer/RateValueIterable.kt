/*
 * Adapts a list of field and rate-model pairs to Kotlin's Grouping, so eachCount, fold or reduce
 * bucket them by rate without building lists first.
 */
package app.lifecycle.observer

import app.viewmodel.mapping.PlannedWorkRateModel
import com.wellatec.myoperations.data.pojo.FieldListObject

// Groups field/product pairs by the rate of their product entry.
class RateValueIterable(
    private val items: ArrayList<Pair<FieldListObject, PlannedWorkRateModel>>
) : Grouping<Pair<FieldListObject, PlannedWorkRateModel>, Double?> {

    override fun sourceIterator(): Iterator<Pair<FieldListObject, PlannedWorkRateModel>> = items.iterator()

    /**
     * Entries with a null rate share the single null-key group.
     */
    override fun keyOf(element: Pair<FieldListObject, PlannedWorkRateModel>): Double? =
        element.second.rate
}
