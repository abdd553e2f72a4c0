/*
 * Contract a list adapter fulfils so StickyHeaderDecoration can find, inflate and bind section
 * headers.
 */
package app.ui2

import android.view.View

interface StickyHeaderAdapter {
    fun getHeaderLayoutId(): Int

    fun bindHeader(position: Int, headerView: View)

    fun isHeaderPosition(position: Int): Boolean

    fun invalidateHeaders()

    fun getHeaderPosition(position: Int): Int
}
