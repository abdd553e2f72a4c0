package app.map

/**
 * Callbacks for dragging, focusing, scrolling, and expanding or collapsing the search-and-sort
 * area.
 */
interface SearchSortListener {
    fun onDrag()
    fun wantToExpandSearchAndSort()
    fun expandSearchAndSort()
    fun collapseSearchAndSort()
    fun focusSearch()
    fun setListScrollingEnabled(enabled: Boolean)
}
