/*
 * Returns one Boolean for each entry in list. If selectedList is non-empty, every entry is true.
 * Otherwise an entry is true only when some prescription's details.defaultUri equals it. For
 * example, list ["a","b"] with URIs ["b"] gives [false, true].
 */
package app.plan

import mappers.Prescription

class PrescriptionMatchLambda(val list: List<String>) {
    operator fun invoke(prescriptionItems: List<Prescription>, selectedList: List<*>): List<Boolean> {
        val selectedPrescriptionItems = when {
            selectedList.isNotEmpty() -> this.list.map { true }
            else -> this.list.map { s ->
                val collection = prescriptionItems.mapNotNull { it.details?.defaultUri }
                collection.contains(s)
            }
        }
        return selectedPrescriptionItems
    }
}
