/*
 * Implemented by the target fragment to hear that the user confirmed the delete.
 */
package app.listeners

interface DeleteConfirmationDialogListener {
    fun onDeleteConfirmed()
}
