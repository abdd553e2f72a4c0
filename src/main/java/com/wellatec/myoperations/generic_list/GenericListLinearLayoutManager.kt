/*
 * A LinearLayoutManager whose vertical scrolling can be switched off at runtime by setting
 * scrollEnabled to false.
 */
package com.wellatec.myoperations.generic_list

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class GenericListLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    var scrollEnabled = true

    override fun canScrollVertically(): Boolean {
        // When enabled the answer still comes from the orientation, so a horizontal manager
        // reports false either way.
        return when(scrollEnabled) {
            true -> super.canScrollVertically()
            else -> scrollEnabled
        }
    }
}
