/*
 * Mirrors the summary fragment's search field into the view model's searchQuery, first stripping
 * any wildcard text.
 */
package app.tankmixcreation

import android.text.Editable
import android.text.TextWatcher
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSummaryFragment

class LorneTroSearchWatcher(
  private val fragment: LorneTroCreationSummaryFragment,
) : TextWatcher {
  override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    // intentionally blank
  }

  override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    // intentionally blank
  }

  override fun afterTextChanged(editable: Editable?) {
    editable?.let {
      val query = it.toString()
      // The check is case-sensitive. When the wildcard is present, the regex matches are removed,
      // the field is rewritten and the cursor is moved to the end. setText runs this watcher again
      // on the stripped text, and the equality checks keep searchQuery from being set twice with
      // the same value.
      if (query.contains(fragment.wildcard, false)) {
        val newQuery = fragment.wildcardRegex.replace(query, "")
        fragment.binding.searchInput.apply {
          setText(newQuery)
          setSelection(newQuery.length)
        }
        fragment.viewModel.searchQuery.also {
          if (newQuery != it.value) it.value = newQuery
        }
      } else {
        fragment.viewModel.searchQuery.also {
          if (query != it.value) it.value = query
        }
      }
    }
  }

}
