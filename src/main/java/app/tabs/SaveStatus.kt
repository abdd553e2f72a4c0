/*
 * Stages of a save, paired with a message in SnackbarInformation.
 */
package app.tabs

enum class SaveStatus {
    SAVE_IN_PROGRESS,
    SAVE_ERROR,
    SAVE_SUCCESSFUL,
}
