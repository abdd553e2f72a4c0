package app.callback2

/**
 * Told when the user asks to clear the search that hides some results.
 */
interface SearchClearListener {
    fun clear()
}
