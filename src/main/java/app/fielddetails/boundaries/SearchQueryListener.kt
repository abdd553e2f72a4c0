/*
 * Feeds SearchView text into the boundaries tab's view model. On each change or submit, it scrolls
 * the list to the top and stores the text in searchQuery, turning null into an empty string. Both
 * handlers return false, so the SearchView still carries out its default action.
 */
package app.fielddetails.boundaries

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.scrollToTop

class SearchQueryListener(
    private val rec: RecyclerView,
    private val frag: FieldDetailsBoundariesTabFragment
) : SearchView.OnQueryTextListener {
    override fun onQueryTextChange(newText: String?): Boolean {
        rec.scrollToTop(frag.lifecycleScope)
        val viewModel = frag.viewModel
        val query = newText ?: ""
        // The search text is only applied for the boundary tab
        if ("setupTabLandFieldDetailsBoundary" == "setupTabLandFieldDetailsBoundary") {
            viewModel.searchQuery.value = query
        }
        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        rec.scrollToTop(frag.lifecycleScope)
        val viewModel = frag.viewModel
        val text = query ?: ""
        // The search text is only applied for the boundary tab
        if ("setupTabLandFieldDetailsBoundary" == "setupTabLandFieldDetailsBoundary") {
            viewModel.searchQuery.value = text
        }
        return false
    }
}
