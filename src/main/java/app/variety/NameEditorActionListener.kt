/*
 * Ends editing of a text field on the keyboard's done action by hiding the soft keyboard and
 * clearing focus.
 */
package app.variety

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment

/** Hides the keyboard when the name field reports its done action. */
class NameEditorActionListener(private val fragment: Fragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Returning false leaves other actions to default handling, while true marks done as
        // consumed. requireContext throws if the fragment is detached.
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
        return true
    }
}
