/*
 * Feeds a ViewPager2 with one fragment per entry in tabsToShow, passing the machine server id
 * through its arguments, plus the VIN for the work tab. Assigning a new tab list diffs it against
 * the old one and dispatches only the inserts, removals and moves to the adapter. Item ids come
 * from the enum constants' identity hashes. containsItem uses those ids to tell the state adapter
 * which saved fragments still belong to a shown tab.
 */
package app.machine.monitor

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.workhistory.MachineWorkFragment
import com.wellatec.myoperations.map.machine_details.alerts.MachineAlertsFragment
import machine.setup.MachineSetupFragment
import kotlin.properties.Delegates

class MachineTabsAdapter(
    fragment: Fragment,
    val machineServerId: String?,
    val machineVin: String?
) : FragmentStateAdapter(fragment) {
    /**
     * The observer runs after the field holds the new list, so the dispatched changes see the new
     * size through getItemCount.
     */
    var tabsToShow by Delegates.observable(emptyList<MachineTab>()) { _, old, new ->
        val tabDiffCallback = TabsDiffCallback(old, new)
        val diffResult = DiffUtil.calculateDiff(tabDiffCallback)
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    override fun createFragment(position: Int) = tabsToShow[position].toFragment()

    override fun getItemCount() = tabsToShow.size

    override fun containsItem(itemId: Long) = tabsToShow.any { it.id == itemId }

    override fun getItemId(position: Int) = tabsToShow[position].id

    // Item id of a tab is the identity hash of its enum constant.
    private val MachineTab.id: Long
        get() = System.identityHashCode(this).toLong()

    /**
     * Every tab needs a non-null server id and the work tab also a non-null VIN; the assertions
     * throw when a tab is created without them.
     */
    private fun MachineTab.toFragment(): Fragment = when (this) {
        MachineTab.RIGHT_NOW -> MachineDetailsRightNowFragment().apply {
            arguments = Bundle().apply { putString("machine server id", machineServerId!!) }
        }
        MachineTab.ALERTS -> MachineAlertsFragment().apply {
            arguments = Bundle().apply { putString("machine server id", machineServerId!!) }
        }

        MachineTab.TODAY -> MachineTodayFragment().apply {
            arguments = Bundle().apply { putString("machine server id", machineServerId!!) }
        }
        MachineTab.SETUP -> MachineSetupFragment().apply {
            arguments = Bundle().apply { putString("machine server id", machineServerId!!) }
        }

        MachineTab.WORK -> MachineWorkFragment().apply {
            arguments = Bundle().apply {
                putString("machine vin", machineVin!!)
                putString("machine server id", machineServerId!!)
            }
        }
    }

    class TabsDiffCallback(
        val oldList: List<MachineTab>,
        val newList: List<MachineTab>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        /**
         * Tabs match only as the same enum constant, and with no per-tab content a matching item
         * always counts as unchanged.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition] == newList[newItemPosition]

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            areItemsTheSame(oldItemPosition, newItemPosition)
    }
}
