package extensions

import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Called on every tab select, unselect and reselect of a fragment's tab row: closes the soft
 * keyboard, as the organization tabs do, so it does not stay over the next tab's content.
 */
fun Fragment.updateTabState() {
    val view = view ?: return
    requireContext().getSystemService(InputMethodManager::class.java)
        ?.hideSoftInputFromWindow(view.windowToken, 0)
}
