/*
 * Shows one Material Chip per adapter item inside a ChipGroup and rebuilds all chips whenever the
 * adapter is set or reports a change. setItemsEnabled and checkChipByValue ask the adapter for a
 * fresh view and swap it into the child at the same index, relying on children staying in adapter
 * order as populateFromAdapter adds them.
 */
package com.wellatec.myoperations.manual_documentation

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet

import app.creatework.ChipBaseAdapter

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class ChipSelectionView(context: Context, attrs: AttributeSet?) : ChipGroup(context, attrs, 0) {

    /**
     * Only items whose label is in disableValues are replaced; every other chip keeps its current
     * state.
     */
    fun setItemsEnabled(disableValues: List<String>, enabled: Boolean) {
        adapter?.run {
            (0 until count).forEach { index ->
                val view = getView(index, null, this@ChipSelectionView)
                if (disableValues.contains(getLabel(index))) {
                    removeViewAt(index)
                    view.isEnabled = enabled
                    addView(view, index)
                }
            }
        }
    }

    private val adapterObserver = object : DataSetObserver() {
        override fun onChanged() {
            super.onChanged()
            populateFromAdapter()
        }
    }

    public var adapter: ChipBaseAdapter? = null
        set(value) {
            field?.unregisterDataSetObserver(adapterObserver)
            field = value
            populateFromAdapter()
            // Each assignment moves the observer to the new adapter, so any later data change
            // rebuilds every chip.
            field?.registerDataSetObserver(adapterObserver)
        }

    /**
     * Every existing chip is dropped first, so state set on old chips, such as checked or enabled,
     * is lost.
     */
    fun populateFromAdapter() {
        removeAllViews()
        adapter?.run {
            (0 until count).forEach { index ->
                addView(getView(index, null, this@ChipSelectionView))
            }
        }
    }

    /**
     * Out-of-range indices and children that are not Chips are ignored.
     */
    fun checkChipAt(index:Int) {
        if (index < 0 || index >= childCount)
            return
        (getChildAt(index) as? Chip)?.run { isChecked = true }

    }

    fun checkChipByValue(value:String) {
        adapter?.run {
            (0 until count).forEach { index ->
                val view = getView(index, null, this@ChipSelectionView)
                // Every item whose label equals value is checked, so duplicate labels check
                // several chips.
                if (value == getLabel(index)) {
                    removeViewAt(index)
                    view.isChecked = true
                    addView(view, index)
                }
            }
        }
    }
}
