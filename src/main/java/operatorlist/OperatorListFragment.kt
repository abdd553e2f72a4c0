/*
 * Shows a searchable, non-editable list of operators and passes picks to the parent fragment when
 * that parent implements OperatorSelectionListener. createViewModel reads the arguments for the
 * empty-list message and the initially selected operator guid. onCreateView observes that guid and
 * copies it into the adapter and the reset radio button. setSelectedOperator and the observer both
 * keep one rule: the reset button is checked exactly when no operator id is selected. Results from
 * another screen reach the parent through onActivityResult.
 */
package operatorlist

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import app.adjust.TaggedClickListener
import app.dispatch.ActionDispatcher
import app.dispatch4.GenericListAdapter
import app.dispatch4.ItemActionListener
import app.dispatch4.ListViewModel
import app.dispatch4.TabSpec
import app.handlers.MyOperationViewModelFactory
import app.mapping2.ThunkObserverA
import app.model.EntityDraft
import app.operator.name.AddOperatorFragment
import app.ui.dispatch.CallbackDispatcher
import com.wellatec.myoperations.R
import com.wellatec.myoperations.generic_list.GenericListFragment2
import com.google.android.material.button.MaterialButton
import operatorsort.OperatorSorter
import operatorsort.SortPreferenceStore

class OperatorListFragment : GenericListFragment2<EntityDraft>() {
    /**
     * Replaced in createViewModel when a non-zero "empty Operator list msg id" argument is passed.
     */
    private var emptyTextRes = R.string.NO_OPERATORS_MESSAGE

    companion object{
        /**
         * Serves both as "no empty-state icon" and as the "no message given" value of the message
         * argument.
         */
        const val noneValue = 0
    }

    override fun isSearchEnabled() = true

    override fun isSortEnabled(): Boolean { return false}

    override fun getAddCellTypeRes(): Int {return R.string.OPERATORS}

    override fun getEmptyStateIconRes(): Int { return noneValue }


    override fun getSearchEmptyTextRes(): Int {return R.string.no_results_found}

    override fun getEmptyTextRes() = emptyTextRes

    override fun onAfterDataLoaded() {
        // The tag lookup keeps repeated calls from stacking a second add-operator dialog.
        if(childFragmentManager.findFragmentByTag("adding operator from operator list") ==null){
            AddOperatorFragment().show(childFragmentManager, "adding operator from operator list")
        }
    }

    override fun isEditable(): Boolean { return false}

    override fun onSearchCleared() {
        // Clearing the search also clears the selection, first in the parent and then locally.
        // requireParentFragment throws if this fragment has no parent.
        val parentFragment = requireParentFragment()
        (if (parentFragment is OperatorSelectionListener) parentFragment else null)?.onOperatorSelected(null)
        setSelectedOperator(null)
    }

    override fun createAdapter(): GenericListAdapter<EntityDraft> {
        // The sort handler is cast to CallbackDispatcher and becomes the click listener of every
        // operator row.
        return OperatorListAdapter(createSortHandler() as CallbackDispatcher)
    }

    override fun initViewModels() {
        sortViewModel.setController(SortPreferenceStore())
        sortViewModel.options = OperatorSorter.SortType.values() as Array<TabSpec>
    }

    override fun createSelectionHandler(): ItemActionListener<EntityDraft> {
        return ActionDispatcher(this, 5)
    }

    override fun createViewModel(): ListViewModel<EntityDraft> {
        val provider = ViewModelProvider(this,
            MyOperationViewModelFactory(requireContext().applicationContext as Application)
        )
        // Bundle.getInt returns 0 for a missing key, which equals noneValue, so the default
        // message is kept.
        arguments?.getInt("empty Operator list msg id")?.let{
            if(it != noneValue) emptyTextRes = it
        }
        val viewModel = provider.get(OperatorListViewModel::class.java)
        val selectedOperator = arguments?.getString("initial Selected Operator guid", null)
        resetRadioButton?.isChecked = selectedOperator.isNullOrEmpty()
        // Only a non-empty guid is pushed to the view model, and the observer added in
        // onCreateView applies it to the adapter.
        if(!selectedOperator.isNullOrEmpty()){
            viewModel.selectedOperatorGuid.value = selectedOperator
        }
        viewModel.setupSources()
        return viewModel
    }


    /**
     * The previously checked row isn't tracked, so every row is redrawn to uncheck it.
     */
    fun setSelectedOperator(operator: EntityDraft?){
        val adapter = adapter as OperatorListAdapter
        adapter.selectedOperatorId = operator?.description
        resetRadioButton?.isChecked = operator == null
        adapter.notifyDataSetChanged()
    }

    override fun getLayoutResId(): Int {
        return R.layout.operator_list_fragment
    }

    override fun hasAddButton(): Boolean {
        return false
    }

    /**
     * An OK result with data builds an operator from the operatorName and operatorId extras. A
     * CANCELED result does nothing. Any other code, or OK without data, reports no selection.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val operator = EntityDraft()
        if(resultCode == Activity.RESULT_OK && data != null){
            data.getStringExtra("operatorName")?.let { name->
                operator.name = name
            } ?: kotlin.run {
                operator.name = ""
            }
            data.getStringExtra("operatorId")?.let { id->
                operator.serverId = id
            }
            val parentFragment = requireParentFragment()
            val selectionHandler = if (parentFragment is OperatorSelectionListener) parentFragment else null
            selectionHandler?.onOperatorSelected(operator)

        }else if(resultCode == Activity.RESULT_CANCELED){
            return
        }else{
            val parentFragment = requireParentFragment()
            val selectionHandler = if (parentFragment is OperatorSelectionListener) parentFragment else null
            selectionHandler?.onOperatorSelected(null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // The safe cast gives null for any other view model type, and no observer is added then.
        val listViewModel = listViewModel as? OperatorListViewModel?
        listViewModel?.selectedOperatorGuid?.let { selectedGuidLiveData ->
            selectedGuidLiveData.observe(viewLifecycleOwner, ThunkObserverA(4) {
                val adapter = adapter as? OperatorListAdapter?
                adapter?.selectedOperatorId = it as String?
                resetRadioButton?.isChecked = (it as String?).isNullOrEmpty()
            })
        }

        val arguments = arguments
        arguments?.let {
            // getBoolean returns false for a missing key, so the skip button stays hidden unless
            // this argument is passed.
            val showSkip = arguments.getBoolean("show manual entry")
            if(showSkip){
                val buttons = rootView?.findViewById<LinearLayout?>(R.id.add_operator_buttons)
                buttons?.visibility = View.VISIBLE
                rootView?.apply {
                    val mark = findViewById<MaterialButton?>(R.id.operator_entry_skip) as MaterialButton
                    mark.visibility = View.VISIBLE
                    mark.setOnClickListener(TaggedClickListener(this@OperatorListFragment, 2))
                }
            }

            val showResetButtonContainer = arguments.getBoolean("show reset operator list item", false)
            // Only ever made visible here; the shown code never hides it again.
            if(showResetButtonContainer)  resetSelectedItemContainer.visibility = View.VISIBLE
        }
        return rootView
    }
}
