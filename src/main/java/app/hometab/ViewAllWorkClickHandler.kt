/*
 * On a view-all tap, logs VIEW_ALL_WORK_TAPPED through the application's analytics manager, then
 * shows a new WorkListFragment dialog.
 */
package app.hometab

import com.wellatec.myoperations.MyOperationApplication
import ui.home.ViewAllWorkListener
import worklist.WorkListFragment

class ViewAllWorkClickHandler(
        private val fragment: HomeTabFragment2
) : ViewAllWorkListener {
    override fun onViewAllClick() {
        // requireContext throws IllegalStateException if the fragment is not attached.
        val context = fragment.requireContext()
        val appContext = context.applicationContext
        (appContext as MyOperationApplication).analyticsManager
            .logEvent(null, "VIEW_ALL_WORK_TAPPED")
        val dialog = WorkListFragment()
        val fm = fragment.childFragmentManager
        // Using the child manager ties the dialog to this fragment; with a null tag, each tap adds
        // a new dialog.
        dialog.show(fm, null)
    }
}
