package com.wellatec.myoperations.operations.operationdetails

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Pulls each page towards the current one by the card offset plus margin, so the neighbouring
 * work totals cards peek in at the sides.
 */
class OffsetPageTransformer(private val pageOffset: Int) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.translationX = -pageOffset * position
    }
}
