/*
 * Closed set of four stateless statuses: idle, loading, empty and failed.
 */
package setuptab.landfields

sealed class SelectClientStatus {
    object Idle: SelectClientStatus()
    object Loading: SelectClientStatus()
    object Empty: SelectClientStatus()
    object Failed: SelectClientStatus()
}
