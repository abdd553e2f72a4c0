package ui.home

/**
 * Called when the "view all work" row of the home tab is tapped.
 */
interface ViewAllWorkListener {
    fun onViewAllClick()
}
