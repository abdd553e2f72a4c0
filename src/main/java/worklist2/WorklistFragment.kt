package worklist2

import android.view.View
import androidx.fragment.app.Fragment

/** The work list panel that its header click collapses or expands (TaggedClickListener kind 21). */
class WorklistFragment : Fragment() {
    var isCollapsed = false
        private set

    fun expand() {
        isCollapsed = false
        view?.visibility = View.VISIBLE
    }

    fun collapse() {
        isCollapsed = true
        view?.visibility = View.GONE
    }
}
