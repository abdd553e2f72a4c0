/*
 * Returns true when the saved and typed client names differ.
 */
package app.clientdetails

class ClientNameChangedCheck {
    suspend fun invoke(savedName: String, clientName: String): Boolean {
        return savedName != clientName
    }
}
