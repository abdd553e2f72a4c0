package com.wellatec.myoperations.plan

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Plan selection step of the create planned work flow, shown in the bottom sheet while no plan of
 * WorkPlanViewModel.planSelectionLive is selected.
 */
class PlanSelectionFragment : Fragment() {
    companion object {
        /** Adds the step to the given container of the activity's bottom sheet. */
        fun show(fragmentManager: FragmentManager, containerId: Int) {
            fragmentManager.beginTransaction()
                .replace(containerId, PlanSelectionFragment())
                .addToBackStack(null)
                .commit()
        }
    }
}
