/*
 * Shows a searchable list of fields to pick group-by entries from, and hands the chosen ids back
 * to the previous navigation entry. onCreateView inflates the layout, resolves each child view
 * into the binding, creates the view model through the application's factory and seeds it with the
 * path and operation ids from the navigation arguments. onViewCreated then wires the adapter,
 * search listener and buttons, and observes the view model so the list, the Apply button and the
 * previous entry's saved state follow the selection. Search text goes into viewModel.searchQuery,
 * and ticks from the adapter come back through onSelectionChanged. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.wellatec.myoperations.data_editing.editing_flow.field_selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.belroza.BelroZaGroupBySelectionFragmentArgs
import app.belroza.BelroZaGroupBySelectionViewModel
import app.belroza.FieldSelectionAdapter
import app.belroza.SelectionHandler
import app.belroza.ViewClickDispatcher
import app.handlers.ClickRouter
import app.handlers.MyOperationViewModelFactory
import app.mapping2.FragmentUpdateDispatcher
import app.ui.FragmentEditingFlowGroupBySelectionBinding as NorsaVoBinding
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.google.android.material.button.MaterialButton

class BelroZaGroupBySelectionFragment : Fragment(), SelectionHandler, SearchView.OnQueryTextListener {
    internal val navArgs by navArgs<BelroZaGroupBySelectionFragmentArgs>()
    internal var binding: NorsaVoBinding? = null
    lateinit var viewModel: BelroZaGroupBySelectionViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // With a null parent the root's layout_ attributes are not applied, and the view is
        // returned unattached for the fragment to add.
        val view = inflater.inflate(R.layout.fragment_editing_flow_group_by_selection, null, false)
        // Every child view of the layout is required
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Each lookup falls back to missingView, so a layout lacking any of these five ids fails
        // here with the resource name instead of later with a bare null.
        val applyButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.apply_button)
            ?: missingView(R.id.apply_button)
        val bottomSeparatorView = ViewBindings.findChildViewById<View>(view, R.id.bottom_separator_view)
            ?: missingView(R.id.bottom_separator_view)
        val closeButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.close_button)
            ?: missingView(R.id.close_button)
        val editSearch = ViewBindings.findChildViewById<SearchView>(view, R.id.edit_search)
            ?: missingView(R.id.edit_search)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
            ?: missingView(R.id.recycler_view)
        // The cast requires the layout root to be a ConstraintLayout; any other root throws
        // ClassCastException.
        binding = NorsaVoBinding(view as ConstraintLayout, applyButton, bottomSeparatorView, closeButton, editSearch, recyclerView)
        val application = requireContext().applicationContext as MyOperationApplication
        // The provider is scoped to this fragment, so the same view model survives a configuration
        // change, and the two lines below rewrite its inputs each time the view is created.
        viewModel = ViewModelProvider(this, MyOperationViewModelFactory(application))[BelroZaGroupBySelectionViewModel::class.java]
        viewModel.groupByPath = navArgs.groupByPath
        viewModel.groupByFieldOperationsLiveData.value = navArgs.groupByFieldOperationIds.toMutableList()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The !! uses in onQueryTextSubmit and onViewCreated rely on these being called only while
        // the view exists.
        binding = null
    }

    /**
     * Returning true marks the submit as handled, so SearchView does nothing further with it.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        binding!!.editSearch.clearFocus()
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Every change, including clearing the field, is pushed; newText may be null.
        viewModel.searchQuery.value = newText
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!
        b.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val adapter = FieldSelectionAdapter(requireContext(), this)
        b.recyclerView.adapter = adapter
        b.editSearch.setOnQueryTextListener(this)
        // The step starts the flow: ViewClickDispatcher kind 0 closes it.
        b.closeButton.setOnClickListener(ViewClickDispatcher(this, 0))
        // The ids and a changed flag are written into the previous entry's saved state before
        // navigateUp, so that screen can read them when it returns; with no previous entry only
        // navigateUp runs, and ClickRouter then gets the click too.
        b.applyButton.setOnClickListener {
            findNavController().run {
                previousBackStackEntry?.savedStateHandle?.run {
                    set(Constants.BUNDLE_KEY_MULTI_SELECT_FIELD_BOUNDARY_IDS, viewModel.selectedFieldIds.value)
                    set(Constants.BUNDLE_KEY_MULTI_SELECT_FIELD_BOUNDARY_IDS_CHANGED, true)
                }
                navigateUp()
            }
            // As the flow's first step there is no screen to go up to: the ticked groups' operations open in the
            // edit (ClickRouter kind 3 collects their ids, FragmentUpdateDispatcher kind 1 below navigates on).
            ClickRouter(this, 3).onClick(it)
        }
        viewModel.selectedFieldIds.observe(viewLifecycleOwner) {
            // An empty selection is not written, so the value last stored in the previous entry
            // stays there, and no changed flag is set here.
            if (it.isNotEmpty()) {
                findNavController().previousBackStackEntry?.savedStateHandle?.run {
                    set(Constants.BUNDLE_KEY_MULTI_SELECT_FIELD_BOUNDARY_IDS, it)
                }
            }
        }
        viewModel.chosenFieldIds.observe(viewLifecycleOwner, FragmentUpdateDispatcher(this, 1))
        viewModel.hasSelection.observe(viewLifecycleOwner) {
            // Looked up through the view rather than the binding; both point at the same button.
            view.findViewById<View>(R.id.apply_button).isEnabled = it
        }
        viewModel.filteredOperations.observe(viewLifecycleOwner) {
            // The adapter's list is replaced whole and every row is redrawn.
            adapter.operations = it; adapter.notifyDataSetChanged()
        }
        viewModel.selectedKeysLiveData.observe(viewLifecycleOwner) {
            adapter.selectedKeys = it
        }
        viewModel.selectedKeysSet.observe(viewLifecycleOwner) {
            // When the set empties, the adapter gets a fresh empty set instead of the view model's
            // object.
            if (it.isEmpty()) {
                adapter.selectedKeys = mutableSetOf()
            }
        }
    }

    /**
     * The current set is changed in place and then reassigned so observers fire; if the live data
     * has no value yet the change is dropped, and adding a present key or removing an absent one
     * still re-emits.
     */
    override fun onSelectionChanged(key: String, selected: Boolean) {
        val selectedKeys = viewModel.selectedKeysLiveData
        val current = selectedKeys.value ?: return
        if (selected) current.add(key) else current.remove(key)
        selectedKeys.value = current
    }
}
