package com.wellatec.myoperations.view.tabs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.tabs.TabLayout
import selection.GroupBySelectedListener

/**
 * Tab layout whose tabs each stand for an item (a filter or a group-by column, kept as the tab's
 * tag). Selecting a tab hands its item to the GroupBySelectedListener.
 */
class MyOpsTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TabLayout(context, attrs) {

    private var groupBySelectedListener: GroupBySelectedListener? = null

    /** The views of the tabs, in tab order. */
    val tabViews: List<View>
        get() = (0 until tabCount).mapNotNull { getTabAt(it)?.view }

    /** Starts from no tabs, with the tabs scrolling when they do not fit. */
    fun setupTabs() {
        removeAllTabs()
        tabMode = MODE_SCROLLABLE
    }

    /** Adds a tab labelled label for item. */
    fun addTab(item: Any, label: String): Tab {
        val tab = newTab().setText(label).setTag(item)
        addTab(tab, false)
        return tab
    }

    /** Adds a tab labelled label for a group-by column's field path. */
    fun addGroupByTab(path: String, label: String): Tab = addTab(path, label)

    /**
     * Selects the tab whose item is the group-by field path; an already selected tab is left
     * alone, so the listener is not called again for it. An unknown path selects nothing.
     */
    fun setSelectedGroupByPath(path: String?) {
        val tab = (0 until tabCount).mapNotNull { getTabAt(it) }.firstOrNull { it.tag?.toString() == path }
        if (tab != null && !tab.isSelected) selectTab(tab)
    }

    fun setGroupBySelectedListener(listener: GroupBySelectedListener) {
        groupBySelectedListener = listener
        clearOnTabSelectedListeners()
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                tab.tag?.let { groupBySelectedListener?.onSelected(it) }
            }

            override fun onTabUnselected(tab: Tab) {}

            override fun onTabReselected(tab: Tab) {
                tab.tag?.let { groupBySelectedListener?.onSelected(it) }
            }
        })
    }
}
