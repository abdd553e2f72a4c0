/*
 * Adapts the shared crop list screen for the editing flow. It gets a FilterViewModel scoped to the
 * host activity and supplies ActionCallbacks as the handler for crop item actions.
 */
package com.wellatec.myoperations.data_editing.editing_flow.crop_selection

import androidx.fragment.app.activityViewModels
import app.callbacks.ActionCallbacks
import app.croplist.CropListFragment
import app.dispatch4.ItemActionListener
import app.model.CropTypeData
import viewmodel.FilterViewModel

class BelroZaCropListFragment : CropListFragment() {

    /**
     * Scoped to the activity, so other fragments in the same activity share this instance.
     */
    val viewModel: FilterViewModel by activityViewModels()

    override fun createItemActionListener(): ItemActionListener<CropTypeData> {
        return ActionCallbacks(this, 1) as ItemActionListener<CropTypeData>
    }
}
