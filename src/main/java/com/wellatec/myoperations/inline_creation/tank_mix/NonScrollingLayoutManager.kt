package com.wellatec.myoperations.inline_creation.tank_mix

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * LinearLayoutManager that disables scrolling: [LinearLayoutManager.canScrollVertically] and
 *   [LinearLayoutManager.canScrollHorizontally] both return false.
 * @param context - Context.
 */
class NonScrollingLayoutManager(context: Context?) : LinearLayoutManager(context) {
  /**
   * Returning false makes RecyclerView ignore drag and fling gestures along this axis.
   */
  override fun canScrollVertically(): Boolean {
    return false
  }

  override fun canScrollHorizontally(): Boolean {
    return false
  }
}
