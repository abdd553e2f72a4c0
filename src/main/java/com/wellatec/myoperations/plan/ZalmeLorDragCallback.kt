/*
 * Reorders work definitions by vertical drag and disables swiping. Each move swaps the two list
 * entries in workDefinitionsLive and exchanges their sequence numbers. It then sets isLoading3,
 * records the moved item's new predecessor in selectedIdsMap and notifies the adapter.
 */
package com.wellatec.myoperations.plan

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class ZalmeLorDragCallback(private val planFragment: PlanWorkListFragment) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val planActivityViewModel = planFragment.planViewModel
        val fromPosition = viewHolder.bindingAdapterPosition
        val toPosition = target.bindingAdapterPosition

        val workDefinitions =
            planActivityViewModel.workDefinitionsLive.value
        // getOrNull returns null for an out-of-range position, and the safe calls below then skip
        // that item.
        val zalmeLorPojo = workDefinitions?.getOrNull(fromPosition)
        val fromSequenceNumber =
            zalmeLorPojo?.zalmeLorEntity?.zalmeLor?.sequenceNumber
        val zalmeLorPojo2 = workDefinitions?.getOrNull(toPosition)
        val toSequenceNumber =
            zalmeLorPojo2?.zalmeLorEntity?.zalmeLor?.sequenceNumber

        // Swaps sequence numbers; for example, 3 and 5 become 5 and 3.
        zalmeLorPojo?.zalmeLorEntity?.zalmeLor?.let { entity ->
            entity.sequenceNumber = toSequenceNumber
        }

        zalmeLorPojo2?.zalmeLorEntity?.zalmeLor?.let { entity ->
            entity.sequenceNumber = fromSequenceNumber
        }

        workDefinitions?.set(toPosition, zalmeLorPojo)
        workDefinitions?.set(fromPosition, zalmeLorPojo2)

        planActivityViewModel.isLoading3.value = true

        // map the moved item to the item now placed before it, or to itself when it is first
        zalmeLorPojo?.zalmeLorEntity?.zalmeLor?.erid?.let {
            // For example, moving an item to index 2 maps its erid to the erid now at index 1.
            if (toPosition == 0) {
                planActivityViewModel.selectedIdsMap[it] = it
            } else {
                workDefinitions?.get(toPosition - 1)?.zalmeLorEntity?.zalmeLor?.erid?.let { previousErid ->
                    planActivityViewModel.selectedIdsMap[it] = previousErid
                }
            }
        }
        target.bindingAdapter?.notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

}
