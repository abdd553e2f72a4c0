package app.runnables

import app.dispatch4.TabType
import app.creatework.CreateWorkFragment
import com.wellatec.myoperations.generic_list.AssetListDialog

/**
 * Work posted a moment after a create-work event: opens the asset picker for [types] (kind 3, the
 * only kind built), unless the fragment has left its activity meanwhile.
 */
class DelayedRunnable(private val types: List<TabType>, private val fragment: CreateWorkFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 3 && fragment.isAdded) {
            AssetListDialog.Factory.newInstance(types)?.show(fragment.childFragmentManager, null)
        }
    }
}
