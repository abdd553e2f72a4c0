package app.map

/**
 * Callback for bottom-sheet expansion changes and slide offset updates.
 */
interface BottomSheetCallback  {
    fun sheetIsExpanded(expanded: Boolean)
    fun sheetDidSlide(slideOffset: Float)
}
