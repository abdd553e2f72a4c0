/*
 * Callback a parent implements to receive a saved client's id.
 */
package setuptab.landfields

interface ClientSelectionListener {
    fun onClientSelected(clientId: String)
}
