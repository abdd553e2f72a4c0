package app.lifecycle.observer

import app.viewmodel.mapping.PlannedWorkRateModel

/**
 * Groups the fields' rate lists (field server id to rates) by the rate of each field's first row.
 * Fields with no rate share the null key.
 */
class FieldRateGrouping(list: ArrayList<Pair<String, List<PlannedWorkRateModel>>>) :
    Grouping<Pair<String, List<PlannedWorkRateModel>>, Double?> {
    private val items: Iterable<Pair<String, List<PlannedWorkRateModel>>> = list

    override fun sourceIterator(): Iterator<Pair<String, List<PlannedWorkRateModel>>> = items.iterator()

    override fun keyOf(element: Pair<String, List<PlannedWorkRateModel>>): Double? = element.second.firstOrNull()?.rate
}
