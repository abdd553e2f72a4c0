/*
 * Edits a set of field operations whose IDs arrive as navigation arguments, showing them in a list
 * with a bottom bar of apply, close and area actions. onCreateView binds the layout's views by
 * hand and gets a fragment-scoped view model, so it must run before onViewCreated, which wires the
 * adapter, tabs, click handlers and LiveData observers and feeds rows from the DAO into the view
 * model's editingOperations. The adapter calls back through EditingHandler: each callback finds
 * the edited item in editingOperations, changes it in place, posts the same list again and sets
 * isDirtyArea. The bindings exist only between onCreateView and onDestroyView.
 */
package com.wellatec.myoperations.data_editing.editing_flow.edit_operation

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.oblanex.transfer.FragmentBelroZaAreaEditBinding
import app.handlers.ClickHandler
import app.handlers.MyOperationViewModelFactory
import app.mapping2.EditOperationAdapter
import app.mapping2.BelroZaItem
import app.mapping2.BelroZaOperationEditViewModel
import app.mapping2.BelroZaOperationEditFragmentArgs
import app.mapping2.EditingHandler
import app.model.FieldOperationSummary2
import app.ui.BottomBarBinding
import viewmodel.FilterViewModel
import com.wellatec.api.axiom.generated.v3.FieldOperationMeasurement
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.DataEditingType
import com.wellatec.myoperations.utility.NumberFormatter
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import app.listeners.FailedCountDialogFragment

/**
 * The fragment is both the TabLayout listener and the adapter's EditingHandler, so tab taps and
 * row edits both land in the methods below.
 */
class BelroZaOperationEditFragment : Fragment(), TabLayout.OnTabSelectedListener, EditingHandler {
    /**
     * Scoped to this fragment through ViewModelProvider(this), so it is kept across configuration
     * changes, unlike the views and bindings.
     */
    internal lateinit var viewModel: BelroZaOperationEditViewModel

    /** Java callers cannot reach the internal property's getter by this name. */
    fun getViewModel(): BelroZaOperationEditViewModel = viewModel
    internal lateinit var adapter: EditOperationAdapter
    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! use below throws if it
     * runs outside that span.
     */
    internal var binding: FragmentBelroZaAreaEditBinding? = null
    internal var bottomBarBinding: BottomBarBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_editing_flow_area_edit, container, false)
        // Searches the inflated hierarchy for the ID; a missing view fails at once with the
        // resource name rather than later as a null.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recycler_view))
        val tabs = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabs)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tabs))
        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        val root = view as ConstraintLayout
        binding = FragmentBelroZaAreaEditBinding(2, root, recyclerView, tabs)

        // The bottom bar views live in the same layout as the list
        val applyButton = ViewBindings.findChildViewById<MaterialButton>(root, R.id.apply_button)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.apply_button))
        // The separator is only checked for presence; no reference to it is kept.
        if (ViewBindings.findChildViewById<View>(root, R.id.bottom_separator_view) == null) {
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.bottom_separator_view))
        }
        val closeButton = ViewBindings.findChildViewById<MaterialButton>(root, R.id.close_button)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.close_button))
        val fieldBoundaryAreaLabel = ViewBindings.findChildViewById<TextView>(root, R.id.field_boundary_area_label)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.field_boundary_area_label))
        val fieldBoundaryAreaValue = ViewBindings.findChildViewById<TextView>(root, R.id.field_boundary_area_value)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.field_boundary_area_value))
        val lastSeededAreaLabel = ViewBindings.findChildViewById<TextView>(root, R.id.last_seeded_area_label)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.last_seeded_area_label))
        val lastSeededAreaValue = ViewBindings.findChildViewById<TextView>(root, R.id.last_seeded_area_value)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.last_seeded_area_value))
        bottomBarBinding = BottomBarBinding(
            applyButton,
            closeButton,
            fieldBoundaryAreaLabel,
            fieldBoundaryAreaValue,
            lastSeededAreaLabel,
            lastSeededAreaValue
        )

        val app = requireContext().applicationContext as MyOperationApplication
        // The factory receives the Application, and the provider returns the same instance while
        // this fragment lives.
        viewModel = ViewModelProvider(this, MyOperationViewModelFactory(app)).get(BelroZaOperationEditViewModel::class.java)
        // Copied from the arguments on each view creation, so the view model always carries the
        // type this screen was opened with.
        viewModel.editingType = navArgs.editType
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view on the back stack, so both bindings are dropped here
        // to stop them holding destroyed views.
        binding = null
        bottomBarBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val editingType = navArgs.editType
        // Tabs are made visible only for HARVEST_POST_CAL; for other types they keep the
        // visibility the layout gives them.
        if (editingType == DataEditingType.HARVEST_POST_CAL) {
            binding!!.tabs.visibility = View.VISIBLE
        }
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // Passing this makes the adapter's row edits call back into the on*Changed and item
        // methods of this fragment.
        adapter = EditOperationAdapter(requireContext(), editingType, navArgs.operationType, this)
        binding!!.recyclerView.adapter = adapter

        bottomBarBinding!!.closeButton.setOnClickListener(ClickHandler(this, 3))

        // ViewClickDispatcher kind 1 saves and stays: the save's outcome (LiveDataObserver2 kind 1 below) closes the flow, or
        // keeps the form with the failed count. Going up first would pop the form, and its save, back to a group-by step.
        bottomBarBinding!!.applyButton.setOnClickListener(app.handlers.ViewClickDispatcher(this, 1))

        // For the three area-edit types, tapping either the label or the value triggers the same
        // apply call; for all other types those four views are hidden.
        if (showsExtraButtons(editingType)) {
            bottomBarBinding!!.fieldBoundaryAreaLabel.setOnClickListener {
                viewModel.applyFieldBoundaryArea()
            }
            bottomBarBinding!!.fieldBoundaryAreaValue.setOnClickListener {
                viewModel.applyFieldBoundaryArea()
            }
            bottomBarBinding!!.lastSeededAreaLabel.setOnClickListener {
                viewModel.applyLastSeededArea()
            }
            bottomBarBinding!!.lastSeededAreaValue.setOnClickListener {
                viewModel.applyLastSeededArea()
            }
        } else {
            bottomBarBinding!!.fieldBoundaryAreaLabel.visibility = View.GONE
            bottomBarBinding!!.fieldBoundaryAreaValue.visibility = View.GONE

            bottomBarBinding!!.lastSeededAreaValue.visibility = View.GONE
            bottomBarBinding!!.lastSeededAreaLabel.visibility = View.GONE
        }

        // Registered after the adapter is assigned, because onTabSelected and onTabReselected use
        // the adapter.
        binding!!.tabs.addOnTabSelectedListener(this)

        // Observers use the view lifecycle so they are removed with the view; this one gets the
        // save's outcome (true: saved), and LiveDataObserver2 kind 1 hands the result back and closes the flow.
        viewModel.displayedFieldOperations.observe(this.viewLifecycleOwner, app.handlers.LiveDataObserver2(this, 1))

        // A null value counts as false, and the dirty setter then clears the adapter's pending
        // focus; true changes nothing.
        viewModel.isDirtyOther.observe(viewLifecycleOwner, { dirty ->
            adapter.dirty = dirty ?: false
        })

        // The apply button is enabled only on true; a null emission disables it.
        viewModel.saveEnabled.observe(viewLifecycleOwner, { value ->
            bottomBarBinding!!.applyButton.setEnabled(value ?: false)
        })

        // The summary itself is not read here; any new value just rebinds every row.
        viewModel.operationsSummary.observe(viewLifecycleOwner, {
            adapter.notifyDataSetChanged()
        })

        // Only for the three area-edit types, the selected operation's area is formatted into the
        // last-seeded value; a null emission leaves the text unchanged.
        viewModel.selectedFieldOperation.observe(viewLifecycleOwner, { opsSum ->
            if (showsExtraButtons(navArgs.editType)) {
                opsSum?.let {
                    val area = NumberFormatter().formatUnitValue(it.area)
                    bottomBarBinding!!.lastSeededAreaValue.setText(area)
                }
            }
        })

        // FragmentUpdateDispatcher kind 0 shows the operations and applies a crop picked in the crop list.
        viewModel.editingOperations.observe(viewLifecycleOwner, app.mapping2.FragmentUpdateDispatcher(this, 0))

        val model = viewModel
        // Converting the argument array to a List makes the comparison below structural, so the
        // same IDs in the same order count as unchanged.
        val fieldOperationIds = navArgs.fieldOperationIds.toList()
        // Only load again when the requested operations changed
        if (fieldOperationIds != model.fieldOperationIds) {
            val repository = model.repository
            @Suppress("UNCHECKED_CAST")
            val source = repository.fieldOperationDao.observeByIds(fieldOperationIds) as LiveData<List<FieldOperationWithEmbeds>>
            val operations = model.editingOperations
            // Each loaded row is wrapped in an BelroZaItem; every later database emission
            // replaces the whole editing list.
            operations.addSource(source) { loaded ->
                operations.value = loaded.map { BelroZaItem(it) }
            }
            // Stored after the source is added, so a later onViewCreated with the same IDs, for
            // example after returning from the crop list, adds no second source.
            model.fieldOperationIds = fieldOperationIds
        }
    }

    companion object {
        val defaultTabIndex = 0
        /**
         * True only for APPLICATION_AREA_EDIT, TILLAGE_AREA_EDIT and HARVEST_POST_CAL; it decides
         * both the area buttons and the last-seeded area text.
         */
        fun showsExtraButtons(type: DataEditingType): Boolean {
            return type == DataEditingType.APPLICATION_AREA_EDIT || type == DataEditingType.TILLAGE_AREA_EDIT || type == DataEditingType.HARVEST_POST_CAL
        }
    }

    /**
     * The delegate reads the fragment's arguments on first access, which is in onCreateView.
     */
    internal val navArgs: BelroZaOperationEditFragmentArgs by navArgs()

    /** Java callers cannot reach the internal property's getter by this name. */
    fun getNavArgs(): BelroZaOperationEditFragmentArgs = navArgs


    /** The adapter is dirty while a row holds a pending edit; a clean state (after a save) drops that focus. */
    private var EditOperationAdapter.dirty: Boolean
        get() = pendingEdit != null
        set(value) { if (!value) clearPendingFocus() }

    fun onEditingFinished() {}
    /**
     * Marks the area data dirty without touching the list.
     */
    override fun onEditingDone() {
        viewModel.isDirtyArea.value = true
    }

    /**
     * Pending focus is cleared before the rebind, then the tab position becomes the adapter's
     * harvestType, so the second tab gives harvestType 1 and all rows rebind.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        adapter.clearPendingFocus()
        tab?.position?.let {
            adapter.harvestType = it
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Unselecting needs no work; the newly selected tab's callback does the update.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    /**
     * Repeats the onTabSelected steps, so tapping the current tab also clears focus and rebinds.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
        adapter.clearPendingFocus()
        tab?.position?.let {
            adapter.harvestType = it
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * indexOf relies on BelroZaItem equality; an item that is not in the current list leaves
     * everything untouched, including the dirty flag.
     */
    override fun onAreaChanged(fieldOperationWithEmbeds: BelroZaItem, newValue: Double) {
        viewModel.editingOperations.let { opsVal ->
            opsVal.value?.let { ops ->
                ops.indexOf(fieldOperationWithEmbeds).takeIf { it >= 0 }?.let { index ->
                    ops[index].updateValue(newValue)
                    // The same list instance is set again; LiveData still dispatches it, so
                    // observers of editingOperations see the in-place change.
                    opsVal.value = ops
                    viewModel.isDirtyArea.value = true
                }
            }
        }
    }

    /**
     * Writes the new value into the wet mass of the item's HarvestWetMassResult measurement; if
     * the item has none, the list is still posted again and marked dirty.
     */
    override fun onRateChanged(fieldOperationWithEmbeds: BelroZaItem, newValue: Double) {
        viewModel.editingOperations.let { opsVal ->
            opsVal.value?.let { ops ->
                ops.indexOf(fieldOperationWithEmbeds).takeIf { it >= 0 }?.let { index ->
                    val measurement: FieldOperationMeasurement? = FieldOperationSummary2.findMeasurement("HarvestWetMassResult", ops[index].fieldOperationWithEmbeds.fieldOperation.measurementTypes)
                    // Nothing is written when findMeasurement returns null.
                    measurement?.apply {
                        this.wetMass.value = newValue
                        this.wetMass = this.wetMass

                    }
                    opsVal.value = ops
                    viewModel.isDirtyArea.value = true
                }
            }
        }
    }

    /**
     * Despite the method name, the value goes into the yield of the HarvestYieldResult
     * measurement; with no such measurement only the re-post and dirty flag happen.
     */
    override fun onDepthChanged(fieldOperationWithEmbeds: BelroZaItem, newValue: Double) {
        viewModel.editingOperations.let { opsVal ->
            opsVal.value?.let { ops ->
                ops.indexOf(fieldOperationWithEmbeds).takeIf { it >= 0 }?.let { index ->
                    val measurement: FieldOperationMeasurement? = FieldOperationSummary2.findMeasurement("HarvestYieldResult", ops[index].fieldOperationWithEmbeds.fieldOperation.measurementTypes)
                    measurement?.apply {
                        this.yield.value = newValue
                        this.yield = this.yield
                    }
                    opsVal.value = ops
                    viewModel.isDirtyArea.value = true
                }
            }
        }
    }

    /**
     * The value goes into averageMoisture of the HarvestMoistureResult measurement; with no such
     * measurement only the re-post and dirty flag happen.
     */
    override fun onYieldChanged(fieldOperationWithEmbeds: BelroZaItem, newValue: Double) {
        viewModel.editingOperations.let { opsVal ->
            opsVal.value?.let { ops ->
                ops.indexOf(fieldOperationWithEmbeds).takeIf { it >= 0 }?.let { index ->
                    val measurement: FieldOperationMeasurement? = FieldOperationSummary2.findMeasurement("HarvestMoistureResult", ops[index].fieldOperationWithEmbeds.fieldOperation.measurementTypes)
                    measurement?.apply {
                        this.averageMoisture.value = newValue
                        this.averageMoisture = this.averageMoisture
                    }
                    opsVal.value = ops
                    viewModel.isDirtyArea.value = true
                }
            }
        }
    }

    /**
     * A null item is ignored. Otherwise the crop season is parsed as an integer and stored one
     * higher as a string, so "7" becomes "8"; a null season stays null, and a non-numeric one
     * makes toInt throw NumberFormatException.
     */
    override fun onItemSelected(item: BelroZaItem?) {
        item ?: return
        viewModel.editingOperations.let { opsVal ->
            opsVal.value?.let { ops ->
                ops.indexOf(item).takeIf { it >= 0 }?.let { index ->
                    ops[index].fieldOperationWithEmbeds.fieldOperation.cropSeason = ops[index].fieldOperationWithEmbeds.fieldOperation.cropSeason?.toInt()?.plus(1)?.toString()
                    opsVal.value = ops
                    viewModel.isDirtyArea.value = true
                }
            }
        }
    }

    /**
     * The reverse of onItemSelected: "8" becomes "7", a null season stays null, and a non-numeric
     * season throws from toInt.
     */
    override fun onItemDeleted(item: BelroZaItem) {
        viewModel.editingOperations.let { opsVal ->
            opsVal.value?.let { ops ->
                ops.indexOf(item).takeIf { it >= 0 }?.let { index ->
                    ops[index].fieldOperationWithEmbeds.fieldOperation.cropSeason = ops[index].fieldOperationWithEmbeds.fieldOperation.cropSeason?.toInt()?.minus(1)?.toString()
                    opsVal.value = ops
                    viewModel.isDirtyArea.value = true
                }
            }
        }
    }

    /**
     * A null item is ignored; otherwise the item goes into the activity-scoped view model before
     * navigating, so it stays reachable after this fragment's view is gone.
     */
    override fun onFieldTapped(item: BelroZaItem?) {
        item ?: return
        sharedViewModel.service = item
        findNavController().navigate(ActionOnlyNavDirections(R.id.action_belroZaAreaEditFragment_to_cropListFragment))
    }


    private val tag = FailedCountDialogFragment::class.java.simpleName
    /** The same tag, under the name app/handlers/LiveDataObserver2 kind 1 shows the dialog with. */
    @JvmField val dialogTag: String = FailedCountDialogFragment::class.java.simpleName

    /**
     * Activity scope means any fragment of the same activity that asks for FilterViewModel gets
     * this same instance.
     */
    internal val sharedViewModel: FilterViewModel by activityViewModels()
}
