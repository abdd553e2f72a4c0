/*
 * Bottom sheet that hosts a tabbed AssetListFragment and gathers a machine, an operator and a list
 * of implements into one PlanTabDraft. onCreateView picks the draft: a new one when no tuple id is
 * passed, otherwise the matching entry in the activity-scoped WorkPlanViewModel; it then reads tab
 * types, per-tab bundles and options from the arguments and installs the child list. The child
 * callbacks write straight into that draft, so Save only has to dismiss. The companion flag
 * isDialogShowing is cleared on every dismissal.
 */
package com.wellatec.myoperations.generic_list

import android.app.Application
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.dispatch4.TabType
import app.flags.filter2.ImplementItemsListener
import app.handlers.MyOperationViewModelFactory
import app.lazylist.LayoutUtils
import app.model.EntityDraft
import app.model.MachineEntity
import app.model.MachineInfo
import app.plan.WorkPlanViewModel
import app.ui2.DismissibleBottomSheet
import app.viewmodel.mapping.PlanTabDraft
import com.wellatec.myoperations.R
import machinelist.MachineListItemClickListener
import operatorlist.OperatorSelectionListener

class AssetListDialogFragment : DismissibleBottomSheet(), MachineListItemClickListener, ImplementItemsListener, OperatorSelectionListener,
    GenericListFragment2.FlowInitiator {

    val viewModel by activityViewModels<WorkPlanViewModel> { MyOperationViewModelFactory(requireContext().applicationContext as Application) } // scope the view model to the activity that is initializing the dialog/fragment


    var tupleId: String? = null // id of tuple being edited during this session of the fragment
    /**
     * Stays null when a tuple id is given but no draft matches it; every callback below then does
     * nothing through the safe calls.
     */
    var selection: PlanTabDraft? = null
    /**
     * The same key is used to read the id from the arguments and to write it in
     * onSaveInstanceState.
     */
    private val tupleIdKey = "tuple id"

    override fun getFlowInitiatingFragment(): Fragment? {
        // Null when the sheet is attached directly to an activity.
        return parentFragment
    }

    override fun itemsSelected(items: List<MachineInfo>) {
    }

    override fun onAddOperatorSkipped() {
        // The skip is forwarded only if the parent implements the listener; the sheet is dismissed
        // either way.
        val listener: OperatorSelectionListener? = parentFragment as? OperatorSelectionListener
        listener?.onAddOperatorSkipped()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AssetList)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view: View = inflater.inflate(R.layout.fragment_asset_list_full_screen, container)
        // The "" default applies only when the key is missing; null arguments give null, and both
        // count as empty below.
        tupleId = arguments?.getString(tupleIdKey, "")
        if (tupleId.isNullOrEmpty()) {
            this.selection = PlanTabDraft()
        } else {
            // Takes the first draft whose uuid matches; when none does or the list has no value,
            // selection keeps its previous value.
            viewModel.planTabDrafts?.value?.find { it.uuid == tupleId }?.let {
                this.selection = it
            }
        }

        // INVISIBLE hides the close button but keeps its space in the layout.
        view.findViewById<View>(R.id.close_button).visibility = View.INVISIBLE
        val saveButton = view.findViewById<Button>(R.id.save_button)

        saveButton.visibility = View.VISIBLE
        saveButton.setOnClickListener {
            dismiss()

        }

        // Tab setup is read from the arguments. Per-tab extras are read under each
        // TabType name.
        var args = this.arguments ?: Bundle()
        val extras = mutableMapOf<TabType, android.os.Bundle>()
        // Each tab's optional extras bundle is stored under the enum constant's name, so renaming
        // a TabType changes the key.
        for (type in TabType.values()) {
            args.getParcelable<android.os.Bundle>(type.name)?.let {
                extras[type] = it
            }
        }
        // Names become TabType through valueOf, which throws IllegalArgumentException for an
        // unknown name; a missing array gives an empty list.
        val assetListTypes = args.getStringArray("ASSET_LIST_TYPES")
            ?.map { TabType.valueOf(it) } ?: listOf()

        childFragmentManager.beginTransaction()
            .replace(R.id.asset_list_content, AssetListFragment.newInstance(
                assetListTypes,
                args.getString("SHOULD_USE_COMPANION_SELECTED_INDEX"),
                args.getString("initialSelectedTab"),
                args.getBoolean("showTitleForMoreThanOneTab"),
                extras
            ))
            .commit()
        return view
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isDialogShowing = false
    }


    override fun onMachineListItemClicked(clickedMachine: MachineEntity) {
        selection?.selectedField = clickedMachine
    }

    override fun onOperatorSelected(selectedOperator: EntityDraft?) {
        this.selection?.selectedDefinition = selectedOperator
    }

    companion object {
        /**
         * Kept in the companion, so one value is shared by every instance in the process.
         */
        var isDialogShowing = false
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(this.tupleIdKey, this.tupleId)
    }

    override fun updateItem(implement: MachineInfo, isItemSelected: Boolean) {
        if (isItemSelected) {
            // The new implement goes first, followed by the earlier items, with no check for one
            // already present.
            val items = arrayListOf(implement)
            this.selection?.items?.let {
                items.addAll(it)
            }
            this.selection?.items = items
        } else {
            // Removes every item sharing the implement's organizationId: with items A and B in org
            // 1 and C in org 2, deselecting A leaves only C; null items leave nothing to change.
            this.selection?.items?.let { current ->
                this.selection?.items = current.filterNot { it.organizationId == implement.organizationId }
            }
        }
    }
}
