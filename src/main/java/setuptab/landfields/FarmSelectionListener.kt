/*
 * Callback contract for reacting when a farm is chosen, identified by its id.
 */
package setuptab.landfields

interface FarmSelectionListener {

    fun onFarmSelected(farmId: String)
}
