/*
 * Pushes a Boolean LiveData value into the fragment's PlanRecyclerAdapter and redraws the list,
 * with the flag given at construction choosing which adapter switch is set. For SORT_DRAG it also
 * turns pull-to-refresh off and attaches the drag helper, or reverses both, so the fragment's
 * adapter, swipe layout and touch helper must exist before values arrive.
 */
package com.wellatec.myoperations.plan

import androidx.lifecycle.Observer

class FlagObserver(private val flag: Int, private val fragment: PlanTabListFragment) :
    Observer<Any> {
    override fun onChanged(valueToObserve: Any?) {
        // Flags other than the two constants do nothing, and each branch's cast requires a
        // non-null Boolean value.
        when (flag) {
            OTHERS -> {
                val editEnabled = valueToObserve as Boolean
                (fragment.adapter as PlanRecyclerAdapter).apply {
                    isPlanEditEnabled = editEnabled
                    notifyDataSetChanged()
                }
            }
            SORT_DRAG -> {
                val ordering = valueToObserve as Boolean
                (fragment.adapter as PlanRecyclerAdapter).run {
                    isOrderingEnabled = ordering
                    notifyDataSetChanged()
                }
                // While ordering, pull-to-refresh is off and the drag helper is attached.
                if (ordering) {
                    fragment.swipeRefreshLayout.isEnabled = false
                    fragment.touchHelper.attachToRecyclerView(fragment.recyclerView)
                } else {
                    fragment.swipeRefreshLayout.isEnabled = true
                    fragment.touchHelper.attachToRecyclerView(null)
                }
            }
        }
    }

    companion object {
        const val OTHERS = 0
        const val SORT_DRAG = 1
    }
}
