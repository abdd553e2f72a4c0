/*
 * Feeds the search text into the view model's selected organization id on every keystroke and on
 * submit.
 */
package worklist

import androidx.appcompat.widget.SearchView

class SearchQueryListener(private val fragment: WorkListFragment) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        fragment.viewModel.selectedOrgIdState.value = query ?: ""
        // Returning false keeps SearchView's default handling.
        return false
    }

    override fun onQueryTextChange(query: String?): Boolean {
        fragment.viewModel.selectedOrgIdState.value = query ?: ""
        return false
    }

}
