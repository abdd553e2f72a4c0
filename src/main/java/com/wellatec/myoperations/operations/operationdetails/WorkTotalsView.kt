/*
 * Hosts a ViewPager2 of work totals cards with a tab strip. Init installs a ResultFilter page
 * transformer sized from a dimension resource. Callers then use setAdapter to supply the pages and
 * link the tabs, with ReportStructure configuring each tab.
 */
package com.wellatec.myoperations.operations.operationdetails

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2

import com.wellatec.myoperations.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import tabs.ReportStructure

import com.wellatec.myoperations.operations.operationdetails.OffsetPageTransformer as ResultFilter
import operationdetails2.WorkTotalsAdapter

class WorkTotalsView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {
    private val pager: ViewPager2
    val tabLayout: TabLayout

    init {
        View.inflate(context, R.layout.work_totals_view, this)
        pager = findViewById(R.id.work_totals_view_pager)
        tabLayout = findViewById(R.id.tab_layout)
        val pageMargin = resources.getDimensionPixelOffset(R.dimen.work_totals_card_offset_plus_margin)
        val offsetPageTransformer = ResultFilter(pageMargin)
        pager.setPageTransformer(offsetPageTransformer)
    }

    fun setAdapter(pagerAdapter: WorkTotalsAdapter) {
        pager.adapter = pagerAdapter
        // Keeps up to three pages on each side of the current one created, so neighboring cards
        // exist while the transformer offsets them.
        pager.offscreenPageLimit = 3
        val reportStructure = ReportStructure()
        // Attach only after the adapter is set, since TabLayoutMediator throws if the pager has
        // none.
        TabLayoutMediator(tabLayout, pager, reportStructure).attach()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
