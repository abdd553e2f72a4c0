package app.viewmodel

/**
 * Implemented by the fragment that hosts a details page, so the page can close itself or go back
 * one step.
 */
interface TabsListener {
    fun closeDetails()

    fun navigateBack()
}
