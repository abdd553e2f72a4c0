/*
 * Adds to the generic list a search header whose query view switches between focused search and
 * the expanded search-and-sort layout as focus changes; subclasses supply the hint text.
 */
package com.wellatec.myoperations.generic_list

import android.view.View

abstract class SearchListFragment<T> : GenericListFragment2<T>() {
	abstract val queryHint: String

	override fun setupSearchHeader(view : View){
        super.setupSearchHeader(view)

        // Focus drives expansion: gaining focus calls focusSearch, and losing it calls
        // expandSearchAndSort.
        searchView.apply {
            // Both focus flags are set so that touch can focus the view and fire the listener
            // below.
            isFocusable = true
            isFocusableInTouchMode = true

            setOnQueryTextFocusChangeListener { _, hasFocus ->

                if (hasFocus) {
                    focusSearch()
                } else {
                    expandSearchAndSort()
                }
            }
        }
	}
}
