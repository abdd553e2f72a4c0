/*
 * Runs the planned-work flow inside one bottom-sheet container. When a work id is passed, onCreate
 * puts the activity into the existing-work mode and shows a work-type fragment at once; without a
 * work id it starts a new work on field selection. In both cases onCreate copies the extras
 * written by Launcher into the shared WorkPlanViewModel. Observers on that view model then swap or
 * stack fragments as fields and plans are chosen. Closing goes through confirmClose, and accepting
 * a discard runs onInputAccepted, which undoes the current step's view-model edits based on which
 * fragment is showing.
 */
package com.wellatec.myoperations.plan

import android.app.ActivityOptions
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import base.BaseActivity
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldListObject
import com.wellatec.myoperations.data.pojo.PlanListObject
import com.wellatec.myoperations.utility.ConfirmationDialogFragment
import com.wellatec.myoperations.utility.WorkCreationSettings
import features.FeatureFlag
import features.FeatureFlags
import app.plan.FieldSelectionFragment
import app.plan.GuidanceLinesFragment
import app.plan.PlanViewActions
import app.plan.PlannedWorkPrescriptionMapFragment
import app.plan.WorkPlanViewModel
import mappers.PrescriptionListViewModel
import app.handlers.MyOperationViewModelFactory
import machine.status.WorkType
import app.lifecycle.observer.AutoPathFragment
import app.lifecycle.observer.HarvestFragment
import app.lifecycle.observer.ProductRateFragment
import app.lifecycle.observer.ProductSelectionFragment
import app.lifecycle.observer.SeedingFragment
import app.lifecycle.observer.TillageRateFragment
import app.lifecycle.observer.WorkPlanFragment
import app.listener.AddPlannedWorkFieldGuidanceFragment

/**
 * Activity used to create a new planned work or to edit and show an existing one.
 */
class CreatePlannedWorkActivity : BaseActivity(), PlanViewActions,
    ConfirmationDialogFragment.Listener {

    val viewModel by viewModels<WorkPlanViewModel> {
        MyOperationViewModelFactory(applicationContext as Application)
    }
    /**
     * This holds the Lazy itself rather than delegating with "by", so callers read the model
     * through value, which creates it on first access.
     */
    @JvmField val inlineViewModel = viewModels<PrescriptionListViewModel> {
        MyOperationViewModelFactory(applicationContext as Application)
    }


    /**
     * A null canEdit does not match false, so it falls through to the unsaved-changes check. With
     * nothing to lose, this calls onInputAccepted directly, so the same per-fragment unwinding
     * runs as after the user confirms the dialog.
     */
    override fun confirmClose() {
        when {
            viewModel.canEdit.value == false -> close()
            hasUnsavedChanges -> ConfirmationDialogFragment.Factory.newInstanceWithDefaults(
                R.string.are_you_sure, R.string.INFORMATION_WILL_BE_DISCARDED,
                R.string.IWP_DISCARD, R.string.CANCEL, DISCARD_REQUEST_CODE
            )
                .show(supportFragmentManager, null)
            else -> onInputAccepted(DISCARD_REQUEST_CODE, "")
        }
    }

    /**
     * Picks the work-type fragment from the WORK_TYPE extra and passes it an editable flag under
     * editableKey. For example, an extra equal to WorkType.HARVEST.workName gives HarvestFragment.
     * A missing or unrecognised name gives TillageRateFragment. New works (isLoading false) are
     * always editable.
     */
    fun createWorkFragment(): WorkPlanFragment {

        val editable = if (viewModel.isLoading) {
            // getBoolean returns false when the extras exist but lack EDIT_WORK; the true fallback
            // applies only when there are no extras at all.
            intent.extras?.getBoolean(EDIT_WORK) ?: true
        } else {
            true
        }

        val fragmentName = intent.extras?.getString(WORK_TYPE)

        return when (fragmentName) {
            WorkType.APPLICATION.workName -> AutoPathFragment()
            WorkType.SEEDING.workName -> SeedingFragment()
            WorkType.HARVEST.workName -> HarvestFragment()
            WorkType.TILLAGE.workName -> TillageRateFragment()
            else -> TillageRateFragment()
        }.apply {
            arguments = Bundle().apply {
                putBoolean(editableKey, editable)
            }
        }

    }

    override fun close() {
        // The result is set only when this feature flag is on; otherwise the caller receives the
        // default canceled result.
        if (FeatureFlags.isEnabled(FeatureFlag.SHOW_STARTED_COMPLETED_FEATURE)) {
            setResult(RESULT_OK)
        }
        finish()
    }

    override fun onNeutralClick(requestCode: Int) {
    }

    override fun onBackPressed() {
        // After the state is saved, showing the dialog or committing a fragment transaction would
        // throw, so back is ignored until the state is restored.
        if (!supportFragmentManager.isStateSaved) {
            confirmClose()
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.actionButton.visibility = View.GONE
        // Marks any inline creation started from here as coming from the planned-work flow.
        WorkCreationSettings.defaultSource =
            WorkCreationSettings.InlineCreationSource.INLINE_CREATION_INITIATED_FROM_PLANNED_WORK_FLOW
        val workId = intent.extras?.getString(WORK_ID)
        // Existing-work mode: isLoading becomes true here and later selects the work fragment
        // instead of field selection. canEdit is posted, so its value can still be null right
        // after this block.
        if (workId != null) {
            intent?.extras?.let {
                val canEdit = it.getBoolean(EDIT_WORK)
                viewModel.canEdit.postValue(canEdit)
            }
            viewModel.workIdLive.value = workId
            viewModel.workLoadState.loaded = true
            viewModel.isLoading = true
        }
        // New-work mode: the type and season come from startForSeason's extras, and fromWorkName
        // receives null if WORK_TYPE is missing.
        if (workId == null) {
            val workName = intent.extras?.getString(WORK_TYPE)
            val workSeason = intent.extras?.getString(WORK_SEASON)
            viewModel.workTypeLiveData.value = WorkType.fromWorkName(workName)
            viewModel.seasonLive.value = workSeason
            viewModel.isLoading = false
        }
        // This runs only on first creation; after recreation the fragment manager restores the
        // container's fragment itself.
        if (savedInstanceState == null) {
            var fragment: Fragment = FieldSelectionFragment()
            if (viewModel.isLoading) {
                fragment = createWorkFragment()
            }

            supportFragmentManager.beginTransaction()
                .add(R.id.bottom_sheet_fragment_container, fragment)
                .commit()
        }

        // While field selection is visible, any change in selected fields moves on to the work
        // fragment. Tillage waits for at least one field, so a tillage update with an empty list
        // stays put. The replace is not added to the back stack.
        val fieldSelectionObserver = Observer<List<FieldListObject>> { fields ->
            if (supportFragmentManager.findFragmentById(R.id.bottom_sheet_fragment_container) is FieldSelectionFragment) {
                if (fields.isNotEmpty() || !viewModel.isTillage) {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.bottom_sheet_fragment_container, createWorkFragment())
                        .commit()
                }
            }
        }
        viewModel.fieldSelectionLive.observe(this, fieldSelectionObserver)
        // The plan's steps (field list, tillage depth, product selection, field rates) open their screens.
        viewModel.guidanceTrackMessage.observe(this, app.handlers.LiveDataObserver(this, 10))

        // Offers plan selection only over a bare field-selection screen: nothing is stacked yet
        // and no plan is selected. The empty back stack check keeps it from opening a second time
        // on top of itself.
        val planSelectionObserver = Observer<List<PlanListObject>> {
            val visibleFragment =
                supportFragmentManager.findFragmentById(R.id.bottom_sheet_fragment_container)
            if (visibleFragment is FieldSelectionFragment) {
                if (supportFragmentManager.backStackEntryCount == 0) {
                    if (!it.any { plan -> plan.isSelected }) {
                        PlanSelectionFragment.show(
                            supportFragmentManager,
                            R.id.bottom_sheet_fragment_container
                        )
                    }
                }
            }
        }
        viewModel.planSelectionLive.observe(this, planSelectionObserver)

        // The empty observer keeps orgLive active for as long as the activity is started.
        viewModel.orgLive.observe(this) {}

    }


    override fun onPause() {
        super.onPause()
        // Tracks whether the screen is in the foreground: false on pause, true again on resume.
        viewModel.screenVisibility.visibleValue = false
    }

    override fun onResume() {
        super.onResume()
        viewModel.screenVisibility.visibleValue = true

    }

    override fun onDialogCancel(requestCode: Int) {
        // Cancelling the discard dialog keeps the current step and only reports that navigation
        // was handled.
        if (requestCode == DISCARD_REQUEST_CODE)
            onNavigationHandled()
    }


    override fun dismiss() {
        // Routed through back handling so the saved-state check and the discard confirmation
        // apply.
        onBackPressed()
    }

    /**
     * Undo depends on the visible step. Product steps drop the selected product, and most steps
     * pop to the "summary" back-stack entry, which is kept because the flag 0 is not inclusive.
     * Unlisted fragments end the activity through finish rather than close, so RESULT_OK is not
     * set.
     */
    override fun onInputAccepted(requestCode: Int, input: String) {
        if (requestCode == DISCARD_REQUEST_CODE)
            when (val fragment =
                supportFragmentManager.findFragmentById(R.id.bottom_sheet_fragment_container)) {
                is ProductSelectionFragment -> {
                    viewModel.removeProduct(viewModel.selectedProductRates.productId)
                    viewModel.removeFieldsForProduct(viewModel.selectedProductRates.productId)
                    // This calls the superclass back handling, which bypasses this class's
                    // onBackPressed, so no second confirmation appears.
                    super.onBackPressed()
                    onNavigationHandled()
                }
                is ProductRateFragment -> {
                    viewModel.removeProduct(viewModel.selectedProductRates.productId)
                    supportFragmentManager.popBackStack(SUMMARY, 0)
                    onNavigationHandled()
                }
                is PlannedWorkPrescriptionMapFragment -> {
                    viewModel.removeProduct(viewModel.selectedProductRates.productId)
                    // Removes the prescriptions mapped to the selected field. For example, with
                    // {p1→f1, p2→f2, p3→f1} and field f1, p1 and p3 are removed. The keys are
                    // collected into a new map first, so removal does not touch the map being
                    // filtered.
                    val fieldId = viewModel.selectedField.value?.field?.serverId

                    if (fieldId != null) {
                        // drop the prescriptions assigned to the selected field
                        val maps = viewModel.fieldPrescriptionMap
                        val addedPrescriptions =
                            maps.filterValues { it == fieldId }.keys.associateWith { maps[it] }
                        for (id in addedPrescriptions.keys) {
                            maps.remove(id)
                        }
                    }

                    supportFragmentManager.popBackStack(SUMMARY, 0)
                    onNavigationHandled()
                }
                is GuidanceLinesFragment -> {
                    // No product step, no "summary" entry: back to the field list.
                    if ((0 until supportFragmentManager.backStackEntryCount).none { supportFragmentManager.getBackStackEntryAt(it).name == SUMMARY }) supportFragmentManager.popBackStack()
                    // Runs after the optional single pop above and returns to the summary entry
                    // when one exists.
                    supportFragmentManager.popBackStack(SUMMARY, 0)
                    onNavigationHandled()
                }
                // The field list's Save and Back go back to the plan, which keeps the chosen guidance lines.
                is AddPlannedWorkFieldGuidanceFragment -> {
                    supportFragmentManager.popBackStack()
                    onNavigationHandled()
                }
                else -> {
                    finish()
                }
            }
    }

    override fun refresh() {
        // Refresh asks before closing, exactly like back.
        confirmClose()
    }

    /**
     * Two entry points: startForWork writes WORK_ID, which selects the existing-work mode in
     * onCreate, and startForSeason omits it, which starts a new work on field selection.
     */
    object Launcher {
        fun startForWork(
            activity: FragmentActivity,
            workId: String,
            editable: Boolean,
            workType: WorkType
        ) {

            val intent = Intent(activity, CreatePlannedWorkActivity::class.java)
            intent.putExtra(WORK_ID, workId)
            intent.putExtra(EDIT_WORK, editable)
            intent.putExtra(WORK_TYPE, workType.workName)

            activity.startActivity(
                intent,
                ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
            )

        }

        fun startForSeason(
            activity: FragmentActivity,
            workType: WorkType,
            workSeason: String
        ) {
            val intent = Intent(activity, CreatePlannedWorkActivity::class.java)
            intent.putExtra(WORK_TYPE, workType.workName)
            intent.putExtra(WORK_SEASON, workSeason)

            activity.startActivity(
                intent,
                ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
            )
        }

    }

    companion object {

        const val DEFAULT_VALUE = 0
        /**
         * Identifies discard-dialog callbacks in onInputAccepted and onDialogCancel; other request
         * codes are ignored there.
         */
        private const val DISCARD_REQUEST_CODE = 100
        private const val WORK_ID = "work id"
        private const val EDIT_WORK = "edit_work"
        private const val WORK_TYPE = "work type"
        private const val WORK_SEASON = "work season"
        /**
         * Back-stack entry name that discard handling pops back to.
         */
        private const val SUMMARY = "summary"
    }
}
