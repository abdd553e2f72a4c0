package app.ui

/** An activity whose toolbar the dashboard asks to redraw when its tab changes. */
interface ToolbarHost {
    fun refreshToolbar()
}
