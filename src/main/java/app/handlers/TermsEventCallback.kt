/*
 * Declares four callbacks that report dismissal, actions, messages and status as strings.
 */
package app.handlers

interface TermsEventCallback {
    fun onDismissed()
    fun onAction(action: String, value: String)
    fun onMessage(message: String)
    fun onStatus(status: String, message: String)
}
