/*
 * Models search filter updates as idle, a network status, or a farm or client name to filter by.
 */
package setuptab.landfields

sealed class SearchFilterState {
    object Idle : SearchFilterState()
    data class Network(val state: SelectClientStatus) : SearchFilterState()
    data class FarmName(val name: String) : SearchFilterState()
    data class ClientName(val name: String) : SearchFilterState()
}
