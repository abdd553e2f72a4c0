package app.listeners2

/**
 * Told when the user asks to show the results the search hides, by clearing the search.
 */
interface ClearSearchListener {
    fun onShowHiddenResults()
}
