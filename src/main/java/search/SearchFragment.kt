package search

import android.widget.EditText
import androidx.fragment.app.Fragment

/** A fragment with a search field; its clear button empties the field and reloads the results. */
abstract class SearchFragment : Fragment() {
    var searchEditText: EditText? = null

    abstract fun clearAndRefresh()
}
