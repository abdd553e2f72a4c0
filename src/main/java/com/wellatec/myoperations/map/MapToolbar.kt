/*
 * A toolbar that inflates its map layout into itself and exposes the work selector, which
 * setWorkSelectorVisible shows or hides with GONE so it takes no space when hidden.
 */
package com.wellatec.myoperations.map

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.wellatec.myoperations.R

class MapToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet) : Toolbar(context, attrs) {

    val workSelectorView: View

    init {
        inflate(context, R.layout.toolbar_map, this)
        workSelectorView = findViewById(R.id.map_tab_work_selector)
    }

    fun setWorkSelectorVisible(visible: Boolean) {
        workSelectorView.apply {
            visibility =
                if (visible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }
}
