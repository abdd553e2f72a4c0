/*
 * Shows step 2 of 5 of inline product creation as a single-choice list of product types built on
 * GenericListFragment2's hooks. createViewModel gets a fragment-scoped EvsaNiaListViewModel, sets
 * its filter flags from the navigation arguments and then calls setupSources. onCreateView wraps
 * the base class's view and binds the step header and bottom buttons to it. onViewCreated sets up
 * Next and the secondary button and observes the type list and selected-type LiveData. Search,
 * sort, add and editing are turned off through the boolean overrides, and accepting a confirmation
 * dialog ends the activity as cancelled.
 */
package com.wellatec.myoperations.inline_creation.product

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.bottombuttons.MergeBottomButtonsBinding
import app.callback.CallbackDispatcher
import app.ui.RepositoryStore
import app.handlers.ClickHandler
import app.handlers.LiveDataObserver2
import app.handlers.MyOperationViewModelFactory
import app.handlers.ObserverDispatcher
import app.handlers.OnClickDispatcher
import analytics.AnalyticsBridge
import app.dispatch4.GenericListAdapter
import app.dispatch4.ItemActionListener
import app.dispatch4.ListViewModel
import androidx.navigation.NavArgsLazy as NavigationArgsHolder
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.generic_list.GenericListFragment2
import com.wellatec.myoperations.inline_creation.InlineCreationActivity
import com.wellatec.myoperations.utility.ConfirmationDialogFragment
import com.google.android.material.button.MaterialButton
import app.operations.EvsaNiaListViewModel
import app.operations.ProductCreationTypeListFragmentArgs
import app.operations.SelectableStringAdapter

open class ProductCreationTypeListFragment :
    GenericListFragment2<String>(), ConfirmationDialogFragment.Listener {

    /**
     * All three view bindings are created in onCreateView and nulled in onDestroyView, so !! reads
     * are valid only while the view exists.
     */
    private var analyticsBridge: AnalyticsBridge? = null
    var mergeStepBinding: RepositoryStore? = null
    private val navArgs: NavigationArgsHolder<ProductCreationTypeListFragmentArgs> =
        NavigationArgsHolder(ProductCreationTypeListFragmentArgs::class) {
            arguments ?: throw IllegalStateException("Fragment $this has null arguments")
        }

    @JvmField
    var listBinding: MergeBottomButtonsBinding? = null
    private lateinit var productCreationTypeListViewModel: EvsaNiaListViewModel

    /**
     * The action bar is hidden only when the host is InlineCreationActivity; any other host keeps
     * it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? InlineCreationActivity)?.supportActionBar?.hide()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base layout from getLayoutResId must have a ConstraintLayout root, or this cast
        // throws.
        analyticsBridge = AnalyticsBridge(super.onCreateView(inflater, container, savedInstanceState) as ConstraintLayout)
        mergeStepBinding = RepositoryStore.bind(analyticsBridge!!.root)
        listBinding = MergeBottomButtonsBinding.bind(analyticsBridge!!.root)
        return analyticsBridge!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        analyticsBridge = null
        listBinding = null
        mergeStepBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Next starts disabled, and its enabled state is left to the selection observer.
        super.onViewCreated(view, savedInstanceState)
        (listBinding!!.primaryButton as MaterialButton).setText(R.string.NEXT)
        (listBinding!!.primaryButton as MaterialButton).isEnabled = false
        (listBinding!!.primaryButton as MaterialButton).setOnClickListener(ClickHandler(this, 11))

        (mergeStepBinding!!.entries as TextView).text =
            getString(R.string.STEP_OF).replace("{1}", "2").replace("{2}", "5")
        (listBinding!!.secondaryButton as MaterialButton).setOnClickListener(OnClickDispatcher(this, 9))

        // lateinit, so createViewModel must have run before this point or the read throws
        // UninitializedPropertyAccessException.
        productCreationTypeListViewModel.typeList.observe(viewLifecycleOwner, LiveDataObserver2(this, 7))
        (listViewModel as? EvsaNiaListViewModel)?.selectedTypeLiveData?.observe(
            viewLifecycleOwner,
            ObserverDispatcher(this, 11)
        )
        // Clears focus so the search field does not take focus when the list first shows.
        searchView.clearFocus()
    }

    override fun getAddCellTypeRes(): Int = R.string.PRODUCT

    override fun hasAddButton(): Boolean = false

    override fun isSearchEnabled(): Boolean = false

    override fun isSortEnabled(): Boolean = false

    override fun getEmptyStateIconRes(): Int = R.drawable.icon_products_corn_colors_white_avg

    override fun getSearchEmptyTextRes(): Int = R.string.no_results_found

    /**
     * The sort handler is cast to an item listener, and the adapter shares the same view model
     * instance as the list.
     */
    override fun createAdapter(): GenericListAdapter<String> =
        SelectableStringAdapter(createSortHandler() as ItemActionListener<String?>, productCreationTypeListViewModel)

    override fun initViewModels() {}

    override fun createViewModel(): ListViewModel<String> {
        productCreationTypeListViewModel =
            ViewModelProvider(
                this,
                MyOperationViewModelFactory(requireContext().applicationContext as MyOperationApplication)
            ).get(EvsaNiaListViewModel::class.java)
        // Both flags are set before setupSources so the sources are built with them in place.
        // restrictToFertilizers is written only for the chemical (false) and fertilizer (true)
        // flows, and other flow types keep the view model's current value.
        productCreationTypeListViewModel.showAllTypes = navArgs.value.isFromSetupTab

        if (navArgs.value.creationFlowType == "chemical_creation_flow") {
            productCreationTypeListViewModel.restrictToFertilizers = false
        } else if (navArgs.value.creationFlowType == "fertilizers_creation_flow") {
            productCreationTypeListViewModel.restrictToFertilizers = true
        }

        productCreationTypeListViewModel.setupSources()
        return productCreationTypeListViewModel
    }

    override fun createSelectionHandler(): ItemActionListener<String> = CallbackDispatcher(this, 8) as ItemActionListener<String>

    override fun isEditable(): Boolean = false

    override fun getEmptyTextRes(): Int = R.string.NO_PRODUCTS_MESSAGE

    override fun onDialogCancel(requestCode: Int) {}

    /**
     * Any accepted confirmation, whatever its requestCode or input, sets RESULT_CANCELED and
     * closes the host activity.
     */
    override fun onInputAccepted(requestCode: Int, input: String) {
        requireActivity().setResult(Activity.RESULT_CANCELED)
        requireActivity().finish()
    }

    override fun getLayoutResId(): Int
        = R.layout.fragment_inline_creation_list

    override fun onNeutralClick(requestCode: Int) {
        //No Implementation
    }

    companion object {

        const val DEFAULT_REQUEST_CODE = 0
    }
}
