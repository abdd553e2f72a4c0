/*
 * Declares a single callback that receives a string code per message.
 */
package setuptab.landfields

internal interface MessageCallback {
    fun onMessage(code: String)
}
