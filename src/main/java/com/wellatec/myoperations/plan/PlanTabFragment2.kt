/*
 * Runs the plan tab: it adds a work-list child fragment, binds the header, status tabs, season
 * button, prioritize button and floating add button to LiveData from an activity-scoped
 * PlanTabViewModel, and turns view-model events into confirmation dialogs, snackbars and a send
 * dialog. Most actions make a round trip: a view-model event reaches an observer here, which opens
 * a ConfirmationDialogFragment carrying a request code. The dialog answers through onNeutralClick
 * or onInputAccepted, which call the view model to complete, move or delete the selected works and
 * then clear the selection. The open status tab is stored in a SharedPreferences file, and that
 * stored index decides both the restored tab and whether the prioritize button shows.
 * onViewCreated must run before any callback, because the callbacks use the lateinit view model
 * and views it assigns.
 */
package com.wellatec.myoperations.plan

import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.wellatec.api.axiom.generated.v3.FieldOperation
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.BannerMessage
import com.wellatec.myoperations.data.pojo.MessageType
import com.wellatec.myoperations.generic_list.AssetListDialog
import com.wellatec.myoperations.generic_list.filter.Filter
import com.wellatec.myoperations.utility.ConfirmationDialogFragment
import com.wellatec.myoperations.utility.ConnectivityUtils
import com.wellatec.myoperations.utility.ConsumableValue
import com.wellatec.myoperations.utility.OperationColors
import com.wellatec.myoperations.view.tabs.MyOpsTabLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import app.plan.MultiCallbackHandler
import app.handlers.AnalyticsHelper
import app.handlers.ClickHandler
import app.handlers.MyOperationViewModelFactory
import app.creatework.CreateWorkFragment
import app.viewmodel.DashboardTab
import selection.GroupBySelectedListener
import app.mapping2.ViewClickHandler
import app.adjust.TaggedClickListener
import app.dispatch4.TabType
import app.newfeature.NewFeatures
import app.viewmodel.mapping.PlanTabViewModel
import app.selection.ui.SelectionBottomSheet
import app.plan.send.SendToGen4Fragment
import app.plan.send.SendToGen4ViewModel
import app.settings.AppSettings
import features.FeatureFlag
import features.FeatureFlags
import snackbar.SnackbarFactory
import snackbar.createSnackbar
import app.sync.SyncStatus
import machine.status.WorkType
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import kotlin.math.roundToInt

/**
 * Master fragment for the plan tab.
 */
class PlanTabFragment2 : Fragment(), View.OnClickListener, ConfirmationDialogFragment.Listener,
    CreateWorkFragment.CreateWorkListener, SelectionBottomSheet.ItemSelectedListener<Filter>, SendToGen4Fragment.SendToGen4Listener {

    /**
     * Root of the plan tab inside the inflated layout; both header views are looked up under it
     * rather than under the fragment view.
     */
    lateinit var rootView: View
    lateinit var selectedItemsHeader: View
    lateinit var selectedItemNameFromWorkMenuLabel: TextView
    /**
     * Assigned in onViewCreated from the activity's ViewModelProvider, so the same instance is
     * shared with any other fragment of this activity that asks for PlanTabViewModel, and it
     * outlives this fragment's view.
     */
    lateinit var viewModel: PlanTabViewModel
    lateinit var viewModelSendToGen4: SendToGen4ViewModel
    lateinit var snackbarContainer: CoordinatorLayout
    lateinit var noSelectionHeader: View
    lateinit var operationTypeImageView: ImageView
    lateinit var seasonSelectionButton: MaterialButton
    lateinit var selectAll: ExtendedFloatingActionButton
    /**
     * Nullable and always used with safe calls, unlike the lateinit views above, so
     * setPrioritizeVisible can be called from observers without a guard.
     */
    var planTabHeader: ConstraintLayout? = null
    var prioritizeButton: MaterialButton? = null
    lateinit var tabLayout: MyOpsTabLayout

    /**
     * Opened when the fragment object is constructed, before any view exists. It holds the last
     * open status tab index under LAST_PLAN_TAB_OPEN, and onViewCreated reads the saved work type
     * from the same file.
     */
    val prefs: SharedPreferences = AppSettings.getInstance().fetchSharedPreferences(PREF_FILE)

    /**
     * Refers to the OperationColors object; only its createTintedBackground is used, to tint the
     * operation-type icon background by work name.
     */
    val workIcons = OperationColors

    /**
     * Registered as a property initializer so registration happens while the fragment is
     * constructed, which the Activity Result API requires before the fragment reaches CREATED;
     * results are delivered to a MultiCallbackHandler that wraps this fragment.
     */
    val tabSelectLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        MultiCallbackHandler(this)
    )

    /**
     * Called by the season SelectionBottomSheet with the chosen Filter. The bundle and request
     * code are ignored: the filter is applied as the work type filter, then saved together with
     * the current calendar year and the filter's display string.
     */
    override fun onItemSelected(bundle: Bundle?, requestCode: Int, item: Filter) {
        getFirebaseAnalytics()?.logEvent(null, "PLAN_CHANGE_SEASON")
        viewModel.setWorkTypeFilter(item)
        viewModel.saveSelectedSeason(DateTime.now().year, item.displayString)
    }

    /**
     * Cancelling a confirmation dialog does nothing, so the current selection is kept.
     */
    override fun onDialogCancel(requestCode: Int) {
    }

    /**
     * Only MARK_WORK_COMPLETE and MOVE_WORK_TO_PLANNED are acted on here; any other request code,
     * such as DELETE_WORK, is ignored. Both handled branches end by clearing the selection.
     */
    override fun onNeutralClick(requestCode: Int) {
        if (requestCode == MARK_WORK_COMPLETE) {
            getFirebaseAnalytics()?.logEvent(null, "PLAN_COMPLETE_WORK")
            viewModel.completeSelectedWork()
            viewModel.clearSelection()
        } else if (requestCode == MOVE_WORK_TO_PLANNED) {
            // The selection is read into list before launching, so the coroutine works on the
            // works selected at click time even though clearSelection is called right after the
            // launch call.
            val list = viewModel.selectedWorks.value
            // Resets the flag that the deleteMessage observer sets to true when the
            // ACTION_MOVE_TO_PLAN event arrives.
            viewModel.isCompleting.value = false
            // GlobalScope ties the coroutine to no lifecycle, so the move continues even if this
            // fragment or its view is destroyed first.
            GlobalScope.launch(viewModel.dispatcherProvider.main()) {
                viewModel.markMoveToPlan(list)
            }
            viewModel.clearSelection()
        }
    }

    /**
     * Callback from SendToGen4Fragment. The result picks the string resource and message type as a
     * pair; the snackbar is queued through uiMessageService rather than shown directly, and the
     * selection is cleared on both success and failure.
     */
    override fun onSendResult(success: Boolean) {
        val message: Pair<Int, MessageType> = if (success) {
            Pair(R.string.IWP_SETUP_FILE_NAME_CREATION_MESSAGE, MessageType.SUCCESS)
        } else {
            Pair(R.string.IWP_SEND_TO_GEN4_ERROR_MESSAGE, MessageType.ERROR)
        }

        SnackbarFactory.createSnackbar(
            requireContext(),
            snackbarContainer,
            message.first,
            message.second
        ).let {
            viewModel.uiMessageService.enqueue(it)
        }
        viewModel.clearSelection()
    }

    /**
     * Only two ids are handled and any other click is ignored; a null view gives a null id, which
     * matches neither.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.overflow_work_cancel_button) {
            viewModel.clearSelection()
        } else if (id == R.id.prioritize_button) {
            getFirebaseAnalytics()?.logEvent(null, "PLAN_PRIORITIZE_WORK")
            val bundle = Bundle()
            bundle.putBoolean("show handle", true)
            val selectedTabType = TabType.PLAN_COMPLETED
            // Opens the asset list for the single tab type PLAN_COMPLETED, with a bundle whose
            // "show handle" flag is true. The factory result is nullable, so nothing is shown when
            // it returns null.
            val dialog = AssetListDialog.Factory.newInstance(listOf(selectedTabType), null, null, false, mapOf(Pair(selectedTabType, bundle)), true, true)
            dialog?.show(childFragmentManager, null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate and setup views here
        val view = inflater.inflate(R.layout.fragment_plan_tab, container, false)
        // The work-list child is added only on first creation. With saved state, the child
        // fragment manager restores the existing child, and adding another here would stack a
        // second list in the same container.
        if (savedInstanceState == null) {
            // Add child fragments here
            val fragmentManager = childFragmentManager
            val beginTransaction = fragmentManager.beginTransaction()
            val newInstance = PlanWorkListFragment.Factory.newInstance(null)
            beginTransaction.add(R.id.list_fragment, newInstance, null)
            beginTransaction.commit()
        }
        return view
    }

    /**
     * Callback from CreateWorkFragment; a null operation is dropped silently, otherwise s1 is
     * passed as the second argument of createFieldOperation on the main dispatcher in GlobalScope.
     */
    override fun onCreateWork(s1: String, fieldOperation: FieldOperation?) {
        fieldOperation ?: return
        GlobalScope.launch(viewModel.dispatcherProvider.main()) {
            viewModel.createFieldOperation(fieldOperation, s1)
        }
    }

    override fun onCreateWorkError() {
        // Shown directly on the fragment view instead of through uiMessageService, so it does not
        // wait in the message queue; requireView throws if the view is gone.
        Snackbar.make(requireView(), getString(R.string.COULD_NOT_RECORD_WORK), Snackbar.LENGTH_LONG).show()
    }

    /**
     * Accept-button path of the confirmation dialogs: MARK_WORK_COMPLETE emits the selected work
     * (the 'with documentation' or 'with details' choice in the single-work dialogs) and
     * DELETE_WORK deletes the selected works. The input text is unused, and MOVE_WORK_TO_PLANNED
     * has no branch here.
     */
    override fun onInputAccepted(requestCode: Int, input: String) {
        when (requestCode) {
            MARK_WORK_COMPLETE -> {
                getFirebaseAnalytics()?.logEvent(null, "PLAN_COMPLETE_WORK")
                viewModel.emitSelectedWork()
            }

            DELETE_WORK -> viewModel.deleteSelectedWorks()
        }
    }


    override fun onPause() {
        super.onPause()
        // Paired with onResume, which passes the opposite value to the same queue; the two must
        // change together to keep the queue's behaviour tied to the fragment's visibility.
        viewModel.uiMessageService.setPaused(false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.uiMessageService.setPaused(true)
        // On every resume, a pending new-feature overlay for the PLAN dashboard tab is built on
        // snackbarContainer and queued like any other message, not shown immediately.
        NewFeatures.findPendingFeature(DashboardTab.PLAN)?.let { feature ->
            val snackbar = NewFeatures.createFeatureOverlay(
                requireContext(),
                feature,
                snackbarContainer,
                parentFragmentManager
            )
            viewModel.uiMessageService.enqueue(snackbar)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        snackbarContainer = view.findViewById(R.id.snackbar_container)
        rootView = view.findViewById(R.id.plan_tab_root)

        // Layout that replaces the no-selection header when fieldsEmpty is false.
        val failedToViewPermissionLayout: View = view.findViewById(R.id.permission_denied_to_view_work_layout)

        // Obtain the view models from the activity scope
        val factory = MyOperationViewModelFactory(requireContext().applicationContext as MyOperationApplication)
        // Both view models come from the activity's store with the same factory, built from the
        // application object; the cast fails if the application class is a different type.
        viewModel = ViewModelProvider(requireActivity(), factory)[PlanTabViewModel::class.java]
        viewModelSendToGen4 = ViewModelProvider(requireActivity(), factory)[SendToGen4ViewModel::class.java]

        noSelectionHeader = rootView.findViewById(R.id.plan_tab_header_no_selections)
        selectedItemsHeader = rootView.findViewById(R.id.plan_tab_header_with_selections)
        // True shows the no-selection header and hides the permission-denied layout, and false
        // swaps them; the syncCompleted and selectedWorks observers below also toggle the
        // no-selection header, so the last update to fire wins.
        viewModel.fieldsEmpty.observe(viewLifecycleOwner) { viewPermission ->
            if (viewPermission) {
                noSelectionHeader.visibility = View.VISIBLE
                failedToViewPermissionLayout.visibility = View.GONE
            } else {
                noSelectionHeader.visibility = View.GONE
                failedToViewPermissionLayout.visibility = View.VISIBLE
            }
        }
        selectedItemNameFromWorkMenuLabel = view.findViewById(R.id.plan_tab_selected_item_name_from_work_menu)
        val cancelButton: MaterialButton = view.findViewById(R.id.overflow_work_cancel_button)
        cancelButton.setOnClickListener(this)
        selectAll = view.findViewById(R.id.select_all_work)
        // The cast throws if the layout's plan_tab_header is not a ConstraintLayout.
        planTabHeader = view.findViewById<View>(R.id.plan_tab_header) as ConstraintLayout

        val backgroundDrawable = requireContext().getDrawable(R.drawable.rounded_bottom_corner_10_radius_gray)
        planTabHeader?.background = backgroundDrawable

        // Uses the system display density, not this context's. For example, a density of 2.0 gives
        // a radius of 6 px, and 2.625 gives 7.875, which toInt truncates to 7.
        val scale = Resources.getSystem().displayMetrics.density
        selectAll.cornerRadius = (3 * scale).toInt()

        // The click goes through a ViewClickHandler carrying VIEW_TYPE_SELECT_ALL rather than
        // through onClick here.
        selectAll.setOnClickListener(ViewClickHandler(this, VIEW_TYPE_SELECT_ALL))

        prioritizeButton = view.findViewById(R.id.prioritize_button)
        prioritizeButton?.setOnClickListener(this)

        // Runs on every change to the filtered list. During a sync the button is only disabled and
        // its visibility is left alone. With no active org and fieldsEmpty true, it is hidden.
        // Otherwise it is shown, still subject to the planned-tab check in setPrioritizeVisible,
        // and enabled only for two or more items: a list of 1 gives disabled with alpha 0.5, and a
        // list of 3 gives enabled with alpha 1.
        viewModel.filteredItems.let {
            it.observe(viewLifecycleOwner) { list ->
                val value = viewModel.fieldsSyncManager.syncStatus.value
                if (value === SyncStatus.SYNC_IN_PROGRESS) {
                    prioritizeButton?.isEnabled = false
                } else if (!viewModel.hasActiveOrg() && viewModel.fieldsEmpty.value == true) {
                    setPrioritizeVisible(false)
                } else {
                    setPrioritizeVisible(true)
                    prioritizeButton?.isEnabled = list.size > 1
                    prioritizeButton?.alpha = if (list.size > 1) 1f else 0.5f
                }
            }
        }

        // With an active org, the button is shown only when isSelectAll is exactly false; a null
        // or true value hides it, as does having no active org.
        viewModel.activeOrg.observe(viewLifecycleOwner) {
            if (viewModel.hasActiveOrg()) {
                if (viewModel.isSelectAll.value == false) {
                    setPrioritizeVisible(true)
                } else {
                    setPrioritizeVisible(false)
                }
            } else {
                setPrioritizeVisible(false)
            }
        }

        val fab = view.findViewById<FloatingActionButton>(R.id.add_plan_fab)

        // True shows the floating add button and false removes it from layout.
        viewModel.addButtonVisibility().observe(viewLifecycleOwner) { isEnlarged ->
            if (isEnlarged) {
                fab.visibility = View.VISIBLE
            } else {
                fab.visibility = View.GONE
            }
        }
        // Only whether consume() returns a value matters; its content is never read, and any value
        // opens the equipment-limit dialog with an OK button.
        viewModel.messageCode.observe(viewLifecycleOwner) { res ->
            val consume = res.consume()
            if (consume != null) {
                ConfirmationDialogFragment.Factory.newInstanceWithDefaults(0, EQUIPMENT_LIMIT_EXCEEDED_MESSAGE, R.string.OK, 0, 0).show(childFragmentManager, null)
            }
        }

        // The FAB click is routed through a ClickHandler carrying CLICK_FLOATING_ACTION_BUTTON,
        // not through onClick.
        fab.setOnClickListener(ClickHandler(
            this,
            CLICK_FLOATING_ACTION_BUTTON
        ))
        fab.scaleType = ImageView.ScaleType.CENTER
        operationTypeImageView = view.findViewById(R.id.plan_tab_operation_type)
        // The icon tint is chosen once from the current work type's name when the view is created.
        val workName = viewModel.getSelectedWorkType().workName
        val context = requireContext()
        operationTypeImageView.background = workIcons.createTintedBackground(context, workName)
        tabLayout = view.findViewById(R.id.plan_tabs)
        tabLayout.setupTabs()

        // One tab per work status filter, in filter order. Tab positions therefore follow that
        // order, and updateStatusFilter treats position 0 as planned and every other position as
        // completed.
        for(filter in viewModel.workStatusFilter.filters) {
            tabLayout.addTab(filter, filter.displayString)
        }

        // The saved work type is read from the same preferences file as prefs, defaulting to
        // TILLAGE's dtiWorkType. A null string or a null context means no work type filter is
        // applied here.
        val selectedFilters = AppSettings.getInstance().fetchSharedPreferences(PREF_FILE).getString(
            "myoperation.planTabfragment.selectedWorkType",
            WorkType.TILLAGE.dtiWorkType
        )

        this.context?.let {
            val filter  =  selectedFilters?.let { string->
                Filter(it, string)
            }

            filter?.let { workTypeFilterItem ->
                viewModel.applyWorkTypeFilter(workTypeFilterItem)
            }
        }

        // Selection listener for the status tabs. Analytics, the stored index and
        // selectedStatusIndex are updated only when the position differs from the stored one. The
        // query and status filter are applied on every call, including a repeat of the same tab.
        // For example, with 0 stored and tab 1 picked, 1 is saved, selectedStatusIndex becomes 1
        // and the query becomes COMPLETED.
        tabLayout.setGroupBySelectedListener(object : GroupBySelectedListener {

            override fun onSelected(item: Any) {
                val currentIndex =
                    prefs.getInt(LAST_PLAN_TAB_OPEN, DEFAULT_TAB_INDEX)
                if (currentIndex != tabLayout.selectedTabPosition) {
                    getFirebaseAnalytics()?.logEvent(null, "PLAN_CHANGE_WORK_TYPE")
                    prefs.edit().putInt(
                        LAST_PLAN_TAB_OPEN,
                        tabLayout.selectedTabPosition
                    ).apply()
                    viewModel.selectedStatusIndex.value = tabLayout.selectedTabPosition
                }

                updateStatusFilter(tabLayout.selectedTabPosition)
                viewModel.applyWorkStatusFilter(item as Filter)
            }
        })

        // Restores the last status tab. getTabAt returns null for an index past the last tab. The
        // stored index is also pushed to selectedStatusIndex and the work query directly, in
        // addition to the tab selection.
        val index = prefs.getInt(LAST_PLAN_TAB_OPEN, DEFAULT_TAB_INDEX)

        tabLayout.selectTab(tabLayout.getTabAt(index), true)

        viewModel.selectedStatusIndex.value = index

        updateStatusFilter(index)

        viewModel.hasSelectedFilters.observe(viewLifecycleOwner) {
        }

        seasonSelectionButton = view.findViewById(R.id.plan_tab_season_selector)

        // With the flag on, the season button reads the field name followed by the work name
        // capitalised for the current locale. The icon is hidden, and the button gets a left
        // margin of 20 raw pixels, not dp. The layout-params cast assumes the button sits in a
        // ConstraintLayout.
        if (FeatureFlags.isEnabled(FeatureFlag.SHOW_STARTED_COMPLETED_FEATURE)) {
            viewModel.getSelectedFieldLiveData().observe(viewLifecycleOwner) { fieldName ->
                val work: String = viewModel.getSelectedWorkType().workName
                seasonSelectionButton.text = fieldName + " " + work.capitalize(Locale.current)
            }
            operationTypeImageView.visibility = View.GONE
            val layoutParams: ViewGroup.LayoutParams? = seasonSelectionButton.layoutParams
            (layoutParams as ConstraintLayout.LayoutParams).leftMargin = 20
            seasonSelectionButton.layoutParams = layoutParams
        } else {
            // With the flag off, the button reads the field name followed by the localised work
            // plan label.
            viewModel.getSelectedFieldLiveData().observe(viewLifecycleOwner) { s3 ->
                seasonSelectionButton.text = s3 + " " + getString(R.string.WORK_PLAN)
            }
        }

        // Runs on every selection change. The label shows the count, for example "2 " plus the
        // selected text. With a non-empty selection the selected header replaces the plain one,
        // and the select-all button is touched only when the filtered list has more than one item;
        // with one filtered item its visibility is left as it was.
        viewModel.selectedWorks.observe(viewLifecycleOwner) { list ->
            selectedItemNameFromWorkMenuLabel.text = list.size.toString() + " " + getString(R.string.SELECTED)
            if (list.isNotEmpty()) {
                planTabHeader?.setBackgroundColor(requireContext().getColor(R.color.gray50))
                noSelectionHeader.visibility = View.INVISIBLE
                selectedItemsHeader.visibility = View.VISIBLE
                val value = viewModel.filteredItems.value
                if ((value?.size ?: 0) > 1) {
                    selectAll.visibility = View.VISIBLE
                    // Two or more selected turns the button into deselect-all. Exactly one
                    // selected offers select-all: with 5 filtered items, 1 selected shows
                    // select-all and 2 selected shows deselect-all.
                    if (list.size > 1) {
                        selectAll.setText(R.string.IWP_DESELECT_ALL)
                        selectAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_close_grey, 0, 0, 0)
                    } else {
                        selectAll.setText(R.string.SELECT_ALL)
                        selectAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_checkmark_colors_white_avg, 0, 0, 0)
                    }
                }
            } else {
                // With nothing selected, the plain header returns, prioritize follows the active
                // org, and the rounded gray background replaces the flat gray colour set above.
                selectAll.visibility = View.GONE

                noSelectionHeader.visibility = View.VISIBLE
                selectedItemsHeader.visibility = View.INVISIBLE

                if (viewModel.hasActiveOrg()) {
                    setPrioritizeVisible(true)
                } else {
                    setPrioritizeVisible(false)
                }

                val backgroundDrawable = requireContext().getDrawable(R.drawable.rounded_bottom_corner_10_radius_gray)
                planTabHeader?.background = backgroundDrawable
            }
        }

        // A null tabViews list leaves the tabs unchanged.
        viewModel.tabsEnabled.observe(viewLifecycleOwner) { isRefresh ->
            tabLayout.tabViews?.forEach { view1 ->
                view1.isEnabled = isRefresh
            }
        }

        // Season clicks go through a TaggedClickListener carrying VIEW_TYPE_SELECT_SEASON.
        seasonSelectionButton.setOnClickListener(TaggedClickListener(this, VIEW_TYPE_SELECT_SEASON))

        // Result of a delete. False queues the delete-failure snackbar. True shows a success
        // message only with the feature flag on: a banner for more than one work, a snackbar
        // otherwise. The selection is cleared in every case, after the message text has taken its
        // count.
        viewModel.completedWorksLive.observe(viewLifecycleOwner) { isSuccess ->
            if (!isSuccess) {
                val msg = createSnackbar(
                    requireContext(),
                    snackbarContainer,
                    getString(R.string.IWP_DELETE_WORK_FAILURE),
                    MessageType.ERROR
                )
                viewModel.uiMessageService.enqueue(msg)
            } else {
                if (FeatureFlags.isEnabled(FeatureFlag.SHOW_STARTED_COMPLETED_FEATURE)) {
                    if ((viewModel.selectedWorks.value?.size ?: 0) > 1) {
                        val workPlanPlural = (requireContext().applicationContext as MyOperationApplication).getString(
                            R.string.IWP_DELETE_WORK_PLANS_SUCCESS_MESSAGE
                        )
                        // postValue delivers the banner later on the main thread, but the count is
                        // inserted into the text now, so clearing the selection below does not
                        // change it. The bannerMessage observer clears the selection again when it
                        // runs.
                        viewModel.bannerMessage.postValue(
                            ConsumableValue(
                                BannerMessage(
                                    MessageType.SUCCESS,
                                    workPlanPlural.replace(
                                        "{0}",
                                        viewModel.selectedWorks.value?.size.toString()
                                    )
                                )
                            )
                        )
                    } else {
                        val workPlanSuccessMessage =
                            getString(R.string.IWP_DELETE_WORK_PLAN_SUCCESS_MESSAGE)
                        val msg = createSnackbar(
                            requireContext(),
                            snackbarContainer,
                            workPlanSuccessMessage,
                            MessageType.SUCCESS
                        )
                        viewModel.uiMessageService.enqueue(msg)
                    }
                }
            }
            viewModel.clearSelection()
        }

        // Chooses the confirmation dialog once consume() returns true. The choice depends on the
        // feature flag, whether exactly one work is selected, and the status tab index (0 planned,
        // 1 completed; any other index shows nothing in the flag-on path). Complete dialogs carry
        // MARK_WORK_COMPLETE and move dialogs carry MOVE_WORK_TO_PLANNED, so the answers come back
        // to onNeutralClick or onInputAccepted.
        viewModel.actionResult.observe(viewLifecycleOwner) { action ->
            if (action.consume() == true) {
                if (FeatureFlags.isEnabled(FeatureFlag.SHOW_STARTED_COMPLETED_FEATURE)) {
                    // Any count other than 1, including zero or a null selection, takes the plural
                    // dialogs with the count put in place of {0}.
                    if (viewModel.selectedWorks.value?.size != 1) {
                        if (viewModel.selectedStatusIndex.value == 0) {
                            val completeWorkPlans = (requireContext().applicationContext as MyOperationApplication).getString(R.string.IWP_COMPLETE_WORK_PLANS_CONFIRMATION)
                            val completedWorkPlanMessage = completeWorkPlans.replace("{0}", viewModel.selectedWorks.value?.size.toString())
                            ConfirmationDialogFragment().apply {
                                arguments = Bundle().apply {
                                    putInt("title", R.string.IWP_COMPLETE_WORK_PLANS)
                                    putString("message", completedWorkPlanMessage)
                                    putInt("negative_button_title", R.string.COMPLETE)
                                    putInt("neutral_button_title", R.string.CANCEL)
                                    putInt("request_code", MARK_WORK_COMPLETE)
                                }
                            }.show(childFragmentManager, null)
                        } else {
                            if (viewModel.selectedStatusIndex.value == 1) {
                                val moveWorkPlans = (requireContext().applicationContext as MyOperationApplication).getString(R.string.IWP_MOVE_TO_PLANNED_CONFIRMATION_MESSAGE_FOR_WORK_PLANS)
                                val moveToPlanWorkPlanMessage = moveWorkPlans.replace("{0}", viewModel.selectedWorks.value?.size.toString())
                                ConfirmationDialogFragment().apply {
                                    arguments = Bundle().apply {
                                        putInt("title", R.string.IWP_MOVE_TO_PLANNED_CONFIRMATION_TITLE_FOR_WORK_PLANS)
                                        putString("message", moveToPlanWorkPlanMessage)
                                        putInt("negative_button_title", R.string.IWP_MOVE_TO_PLANNED)
                                        putInt("neutral_button_title", R.string.CANCEL)
                                        putInt("request_code", MOVE_WORK_TO_PLANNED)
                                    }
                                }.show(childFragmentManager, null)
                            }
                        }
                    } else {
                        if (viewModel.selectedStatusIndex.value == 0) {
                            // Progress is rounded before the zero test: 0.4 rounds to 0 and gets
                            // the three-button dialog, while 0.6 rounds to 1 and gets the simple
                            // one. A missing work or progress also counts as 0.
                            val progressPercent: Int = viewModel.selectedWorks.value?.get(0)?.progressPercent?.roundToInt() ?: 0
                            if (progressPercent != 0) {
                                val progressWorkPlan = (requireContext().applicationContext as MyOperationApplication).getString(R.string.IWP_COMPLETE_WORK_PLAN_WITH_PROGRESS_CONFIRMATION)
                                ConfirmationDialogFragment().apply {
                                    arguments = Bundle().apply {
                                        putInt("title", R.string.IWP_COMPLETE_WORK_PLAN)
                                        putString("message", progressWorkPlan)
                                        putInt("negative_button_title", R.string.COMPLETE)
                                        putInt("neutral_button_title", R.string.CANCEL)
                                        putInt("request_code", MARK_WORK_COMPLETE)
                                    }
                                }.show(childFragmentManager, null)
                            } else {
                                // Three-button variant: neutral cancels, negative completes
                                // without documentation through onNeutralClick, and accept
                                // completes with documentation through onInputAccepted.
                                ConfirmationDialogFragment().apply {
                                    arguments = Bundle().apply {
                                        putInt("title", R.string.IWP_COMPLETE_WORK_PLAN)
                                        putInt("message_res", R.string.IWP_COMPLETE_WORK_PLAN_CONFIRMATION)
                                        putInt("neutral_button_title", R.string.CANCEL)
                                        putInt("negative_button_title", R.string.IWP_COMPLETE_WORK_WITHOUT_DOCUMENTATION)
                                        putInt("accept_button_title", R.string.IWP_COMPLETE_WORK_WITH_DOCUMENTATION)
                                        putInt("request_code", MARK_WORK_COMPLETE)
                                    }
                                }.show(childFragmentManager, null)
                            }
                        } else {
                            if (viewModel.selectedStatusIndex.value == 1) {
                                ConfirmationDialogFragment().apply {
                                    arguments = Bundle().apply {
                                        putInt("title", R.string.IWP_MOVE_TO_PLANNED_CONFIRMATION_TITLE_FOR_WORK_PLAN)
                                        putInt("message_res", R.string.IWP_MOVE_TO_PLANNED_CONFIRMATION_MESSAGE_FOR_WORK_PLAN)
                                        putInt("negative_button_title", R.string.IWP_MOVE_TO_PLANNED)
                                        putInt("neutral_button_title", R.string.CANCEL)
                                        putInt("request_code", MOVE_WORK_TO_PLANNED)
                                    }
                                }.show(childFragmentManager, null)
                            }
                        }
                    }
                } else {
                    // With the flag off, one template serves both cases: "(s)" is removed and {0}
                    // becomes the count, so 2 selected puts "2" in the text.
                    val completeWorkMessage = (requireContext().applicationContext as MyOperationApplication).getString(R.string.IWP_COMPLETE_WORK_CONFIRMATION)
                    val message = completeWorkMessage.replace("(s)", "")
                        .replace("{0}", viewModel.selectedWorks.value?.size.toString())
                    if (viewModel.selectedWorks.value?.size != 1) {
                        ConfirmationDialogFragment().apply {
                            arguments = Bundle().apply {
                                putInt("title", R.string.IWP_MARK_COMPLETE)
                                putString("message", message)
                                putInt("negative_button_title", R.string.yes)
                                putInt("neutral_button_title", R.string.no)
                                putInt("request_code", MARK_WORK_COMPLETE)
                            }
                        }.show(childFragmentManager, null)
                    } else {
                        // A single selection adds an accept button offering completion with
                        // details, which reaches onInputAccepted; the negative button completes
                        // without details.
                        ConfirmationDialogFragment().apply {
                            arguments = Bundle().apply {
                                putInt("title", R.string.IWP_MARK_COMPLETE)
                                putString("message", message)
                                putInt("neutral_button_title", R.string.no)
                                putInt("negative_button_title", R.string.IWP_COMPLETE_WORK_WITHOUT_DETAILS)
                                putInt("accept_button_title", R.string.IWP_COMPLETE_WORK_WITH_DETAILS)
                                putInt("request_code", MARK_WORK_COMPLETE)
                            }
                        }.show(childFragmentManager, null)
                    }
                }
            }
        }

        // Any null along consume(), zalmeLor or uuid ends the handler without opening the
        // create-work dialog.
        viewModel.createWorkEvent.observe(viewLifecycleOwner) { definitionConsumableValue ->
            val a0 = definitionConsumableValue.consume() ?: return@observe
            val a1 = a0.zalmeLor ?: return@observe
            val a2u = a1.uuid ?: return@observe
            // A new create-work dialog is made for each event and shown in the child fragment
            // manager, so it is a child of this fragment.
            val createWorkFragment = CreateWorkFragment()
            val extras = Bundle()
            // The work definition's uuid is passed under the key zalmeLorLocalId.
            extras.putString("zalmeLorLocalId", a2u)
            createWorkFragment.arguments = extras
            createWorkFragment.show(childFragmentManager, null)
        }

        // An empty message skips the snackbar, but the selection is still cleared, so every
        // consumed banner ends selection mode.
        viewModel.bannerMessage.observe(viewLifecycleOwner) { messageConsumableValue ->
            val message = messageConsumableValue.consume() ?: return@observe
            if (message.message.isNotEmpty()) {
                val msg = createSnackbar(
                    requireContext(),
                    snackbarContainer,
                    message.message,
                    message.type
                )
                viewModel.uiMessageService.enqueue(msg)
            }
            viewModel.clearSelection()
        }

        // True shows the plain header and false shows the selected-items header, overriding
        // whatever the selection observer last set.
        viewModel.syncCompleted.observe(viewLifecycleOwner) { seasonSelectionButtonVisibility ->
            if (seasonSelectionButtonVisibility) {
                noSelectionHeader.visibility = View.VISIBLE
                selectedItemsHeader.visibility = View.INVISIBLE
            } else {
                noSelectionHeader.visibility = View.INVISIBLE
                selectedItemsHeader.visibility = View.VISIBLE
            }
        }

        // Permissions are logged only while the fragment is resumed, so org changes that arrive in
        // the background are not logged. The work runs in viewModelScope on the IO dispatcher, not
        // in the fragment's scope.
        viewModel.orgLive.observe(viewLifecycleOwner) {
            if (isResumed) {
                viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
                    viewModel.logPermissions()
                }
            }

        }

        // Dispatches user actions once consume() returns a value. With no network, each action
        // opens the same offline dialog under SEND_TO_GEN4_TAG. Complete and move-to-plan both
        // only raise actionResult and set isCompleting, and the actionResult observer then picks
        // the dialog from the tab index. Delete builds its own confirmation, and send opens the
        // send dialog.
        viewModel.deleteMessage.observe(viewLifecycleOwner) { action ->
            val work = action.consume()
            if (work != null) {
                if (ConnectivityUtils.isNetworkConnected(requireContext())) {
                    when (work) {
                        ACTION_COMPLETE -> {
                            viewModel.actionResult.value = ConsumableValue(true)
                            viewModel.isCompleting.value = true
                        }
                        ACTION_MOVE_TO_PLAN -> {
                            viewModel.actionResult.value = ConsumableValue(true)
                            viewModel.isCompleting.value = true
                        }
                        ACTION_DELETE -> {
                            viewModel.isSelectionMode.value = true
                            if (FeatureFlags.isEnabled(FeatureFlag.SHOW_STARTED_COMPLETED_FEATURE)) {
                                // Stays empty when the tab index is neither 0 nor 1, including
                                // when it is null.
                                var msg = ""
                                if (viewModel.selectedStatusIndex.value == 0) {
                                    if ((viewModel.selectedWorks.value?.size ?: 0) > 1) {
                                        val workPlanPlural =
                                            (requireContext().applicationContext as MyOperationApplication).getString(
                                                R.string.IWP_DELETE_WORK_PLANS_CONFIRMATION_MESSAGE
                                            )
                                        msg = workPlanPlural.replace(
                                            "{0}",
                                            viewModel.selectedWorks.value?.size.toString()
                                        )
                                    } else {
                                        msg =
                                            (requireContext().applicationContext as MyOperationApplication).getString(
                                                R.string.IWP_DELETE_WORK_PLAN_CONFIRMATION_MESSAGE
                                            )
                                    }
                                } else {
                                    if (viewModel.selectedStatusIndex.value == 1) {
                                        if ((viewModel.selectedWorks.value?.size ?: 0) > 1) {
                                            val workPlanPlural =
                                                (requireContext().applicationContext as MyOperationApplication).getString(
                                                    R.string.IWP_DELETE_COMPLETED_WORK_PLANS_CONFIRMATION_MESSAGE
                                                )
                                            msg = workPlanPlural.replace(
                                                "{0}",
                                                viewModel.selectedWorks.value?.size.toString()
                                            )
                                        } else {
                                            msg =
                                                (requireContext().applicationContext as MyOperationApplication).getString(
                                                    R.string.IWP_DELETE_COMPLETED_WORK_PLAN_CONFIRMATION_MESSAGE
                                                )
                                        }
                                    }
                                }

                                // Any count of 0 or 1 takes the singular title; only more than one
                                // takes the plural.
                                val title: Int = if ((viewModel.selectedWorks.value?.size
                                        ?: 0) > 1
                                ) {
                                    R.string.IWP_DELETE_WORK_PLANS_TITLE
                                } else {
                                    R.string.IWP_DELETE_WORK_PLAN_TITLE
                                }

                                ConfirmationDialogFragment().apply {
                                    this.arguments = Bundle().apply {
                                        putInt("title", title)
                                        // No message resource is given; the text is supplied as a
                                        // string after the bundle is built.
                                        putInt("message_res", 0)
                                        putInt(
                                            "accept_button_title",
                                            R.string.DELETE
                                        )
                                        putInt(
                                            "cancel_button_title",
                                            R.string.CANCEL
                                        )

                                        putBoolean("is_cancel_on_back_enabled", true)
                                        putBoolean("include_edit_text", false)
                                        putInt(
                                            "request_code",
                                            DELETE_WORK
                                        )
                                    }


                                    // Writes into the same bundle assigned just above, adding the
                                    // composed text under "message".
                                    this.arguments?.putString("message", msg)
                                }.show(childFragmentManager, null)

                            } else {
                                // With the flag off, one template serves all counts, and the count
                                // replaces {0} under a plain delete title.
                                val updatedText = (requireContext().applicationContext as MyOperationApplication).getString(
                                    R.string.IWP_DELETE_WORK_CONFIRMATION
                                ).replace("{0}", viewModel.selectedWorks.value?.size.toString())


                                ConfirmationDialogFragment().apply {
                                    this.arguments = Bundle().apply {
                                        putInt("title", R.string.DELETE)
                                        putInt("message_res", 0)
                                        putInt(
                                            "accept_button_title",
                                            R.string.DELETE
                                        )
                                        putInt(
                                            "cancel_button_title",
                                            R.string.CANCEL
                                        )

                                        putBoolean("is_cancel_on_back_enabled", true)
                                        putBoolean("include_edit_text", false)
                                        putInt(
                                            "request_code",
                                            DELETE_WORK
                                        )
                                    }
                                    this.arguments?.putString("message", updatedText)
                                }.show(childFragmentManager, null)
                            }
                        }

                        ACTION_SEND -> {
                            val tag = SEND_TO_GEN4_TAG
                            // An existing fragment with this tag blocks a second send dialog. The
                            // offline dialog uses the same tag, so while that dialog is still
                            // attached, a send action opens nothing.
                            if (childFragmentManager.findFragmentByTag(tag) == null) {
                                // collectWorkIds returns a pair of work ids and field ids, and
                                // collectOrderIds supplies the machine ids.
                                val workIdsContainer = viewModel.collectWorkIds()
                                val machineIds = viewModel.collectOrderIds()
                                val workIds = workIdsContainer.first
                                val workType: String = viewModel.getSelectedWorkTypeName()
                                val flurIds = workIdsContainer.second

                                val extras = Bundle()
                                extras.putStringArray("SELECTED_MACHINES", machineIds)
                                extras.putStringArray("SELECTED_WORK", workIds)
                                extras.putString("WORK_TYPE", workType)

                                // The fields key is added only when there are field ids, so the
                                // dialog finds no SELECTED_FIELDS array otherwise.
                                if (flurIds.isNotEmpty()) {
                                    extras.putStringArray("SELECTED_FIELDS", flurIds)
                                }

                                val dialog = SendToGen4Fragment().apply {
                                    arguments = extras
                                }
                                dialog.show(childFragmentManager, tag)
                            }
                        }
                    }
                } else {
                    ConfirmationDialogFragment.Factory.newInstanceWithDefaults(
                        0,
                        R.string.IWP_PLANNED_WORK_OFFLINE_TITLE,
                        R.string.ok,
                        0,
                        0
                    )
                        .show(childFragmentManager, SEND_TO_GEN4_TAG)
                }
            }
        }

        // Only a true result clears the selection here; onSendResult clears it on both outcomes.
        viewModelSendToGen4.sendSuccess.observe(viewLifecycleOwner) {
            if(it) {
                viewModel.clearSelection()
            }
        }
    }

    /**
     * Position 0 maps to PLANNED and every other position to COMPLETED. postValue applies the
     * value later on the main thread, not at once.
     */
    fun updateStatusFilter(index: Int) {
        if (index == 0) {
            viewModel.workQuery.postValue("PLANNED")
        } else {
            viewModel.workQuery.postValue("COMPLETED")
        }
    }

    /**
     * Returns the application's analyticsManager; requireContext throws if the fragment is not
     * attached.
     */
    fun getFirebaseAnalytics(): AnalyticsHelper? {
        return (requireContext().applicationContext as MyOperationApplication).analyticsManager
    }

    // The prioritize button is only shown on the planned tab
    fun setPrioritizeVisible(visible: Boolean) {
        // Uses the stored tab index, not the tab layout's live position, so visibility follows the
        // last saved tab: visible true with 1 stored still gives INVISIBLE. Hidden means
        // INVISIBLE, which keeps the button's space in the layout.
        val currentIndex = prefs.getInt(LAST_PLAN_TAB_OPEN, DEFAULT_TAB_INDEX)
        if (visible && currentIndex == 0) {
            prioritizeButton?.visibility = View.VISIBLE
        } else {
            prioritizeButton?.visibility = View.INVISIBLE
        }
    }

    /**
     * Request codes must stay distinct from one another, because the dialog callbacks tell actions
     * apart only by these values. The action strings must match what the view model posts to
     * deleteMessage.
     */
    companion object {
        /**
         * Preference key for the last open status tab, used by the listener, setPrioritizeVisible
         * and the tab restore.
         */
        private const val LAST_PLAN_TAB_OPEN = "myoperation.planTabfragment.lastOpenOperationTab."
        /**
         * Index 0 is the planned tab, the only one where prioritize can show.
         */
        const val DEFAULT_TAB_INDEX = 0
        private const val CLICK_FLOATING_ACTION_BUTTON = 17
        private const val VIEW_TYPE_SELECT_ALL = 9
        private const val VIEW_TYPE_SELECT_SEASON = 10
        private const val MARK_WORK_COMPLETE = 11
        private const val DELETE_WORK = 12
        private const val MOVE_WORK_TO_PLANNED = 13
        private const val ACTION_COMPLETE = "ACTION_COMPLETE"
        private const val ACTION_DELETE = "ACTION_DELETE"
        private const val ACTION_SEND = "ACTION_SEND"
        private const val SEND_TO_GEN4_TAG = "Send To Gen4"
        private const val EQUIPMENT_LIMIT_EXCEEDED_MESSAGE =
            R.string.IWP_SEND_TO_EQUIPMENT_LIMIT_EXCEED_ERROR_MESSAGE
        private const val PREF_FILE = "myoperation.plantabfragment.prefs.file"
        private const val ACTION_MOVE_TO_PLAN = "ACTION_MOVE_TO_PLAN"
        const val flags = 0
    }
}
