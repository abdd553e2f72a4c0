/*
 * Feeds SearchView text into the view model's searchText, where a null query counts as empty text,
 * and scrolls the list to the top on every change or submit.
 */
package app.filter.crop

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.scrollToTop

class CropQueryListener(
    private val recycler: RecyclerView,
    private val fragment: CropFilterFragment
) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean {
        recycler.scrollToTop(fragment.lifecycleScope)
        fragment.viewModel.searchText.value = query ?: ""
        // Returning false leaves the SearchView's default handling in place.
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        recycler.scrollToTop(fragment.lifecycleScope)
        fragment.viewModel.searchText.value = newText ?: ""
        return false
    }
}
