/*
 * Shows a list of strings as the next screen of the inline product creation flow, labelled step 4
 * of 5, with search and sorting turned off. createViewModel creates a
 * ProductCreationFormListViewModel scoped to this fragment, which both the adapter and
 * onViewCreated rely on. onCreateView binds the step label and bottom buttons, and onViewCreated
 * starts with the next button disabled. It then hands that button to a typeList observer and
 * subscribes this fragment to the labels stream. No refresh indicator is started here, and
 * accepting the confirmation dialog cancels and closes the hosting activity.
 */
package com.wellatec.myoperations.inline_creation.product

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import analytics.AnalyticsBridge
import app.callback.CallbackDispatcher
import app.dispatch4.GenericListAdapter
import app.dispatch4.ItemActionListener
import app.dispatch4.ListViewModel
import app.handlers.ClickHandler
import app.handlers.LiveDataObserver2
import app.handlers.MyOperationViewModelFactory
import app.handlers.ObserverDispatcher
import app.handlers.OnClickDispatcher
import app.ui.RepositoryStore
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.generic_list.GenericListFragment2
import com.wellatec.myoperations.inline_creation.InlineCreationActivity
import com.wellatec.myoperations.utility.ConfirmationDialogFragment
import com.google.android.material.button.MaterialButton
import app.bottombuttons.MergeBottomButtonsBinding
import app.operations.ProductCreationFormListFragmentArgs
import app.operations.ProductCreationFormListViewModel
import app.operations.SelectableStringAdapter

class ProductCreationFormListFragment :
  GenericListFragment2<String>(),
  ConfirmationDialogFragment.Listener {

  companion object {
    const val DEFAULT_INDEX = 0
  }

  /**
   * A lateinit field set only by createViewModel; createAdapter and onViewCreated throw if they
   * run before it is set.
   */
  private lateinit var productCreationFormListViewModel: ProductCreationFormListViewModel
  /**
   * Valid only between onCreateView and onDestroyView; all three bindings are reset to null when
   * the view is destroyed.
   */
  private var rootBinding: AnalyticsBridge? = null
  private var stepBinding: RepositoryStore? = null
  private var mergeBottomButtons: MergeBottomButtonsBinding? = null

  private val args: ProductCreationFormListFragmentArgs by navArgs()

  override fun isEditable(): Boolean = false

  override fun isSearchEnabled(): Boolean = false
  override fun isSortEnabled(): Boolean = false

  @StringRes
  override fun getAddCellTypeRes(): Int = R.string.PRODUCT

  override fun getEmptyTextRes(): Int = R.string.NO_PRODUCTS_MESSAGE

  @DrawableRes
  override fun getEmptyStateIconRes(): Int = R.drawable.icon_products_corn_colors_white_avg

  @StringRes
  override fun getSearchEmptyTextRes(): Int = R.string.no_results_found

  /**
   * Reads the lateinit view model, so the base class must call createViewModel first.
   */
  override fun createAdapter(): GenericListAdapter<String> =
    SelectableStringAdapter(createSortHandler(), productCreationFormListViewModel)

  override fun createSelectionHandler(): ItemActionListener<String> =
    CallbackDispatcher(this, 7)

  override fun initViewModels() {
  }

  override fun createViewModel(): ListViewModel<String> {
    val application = requireContext().applicationContext as MyOperationApplication
    val factory = MyOperationViewModelFactory(application)
    // Scoped to this fragment, so the same instance survives configuration changes, while
    // setupSources is called again on each invocation.
    productCreationFormListViewModel = ViewModelProvider(this, factory)
      .get(ProductCreationFormListViewModel::class.java)
    productCreationFormListViewModel.setupSources()
    return productCreationFormListViewModel
  }

  override fun getLayoutResId(): Int = R.layout.fragment_inline_creation_list

  /**
   * The safe cast means a host other than InlineCreationActivity keeps its action bar.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    (activity as? InlineCreationActivity)?.supportActionBar?.hide()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val binding = super.onCreateView(inflater, container, savedInstanceState)
    // The inflated root must be a ConstraintLayout, or this cast throws.
    rootBinding = AnalyticsBridge(binding as ConstraintLayout)
    stepBinding = RepositoryStore.bind(rootBinding!!.root)
    mergeBottomButtons = MergeBottomButtonsBinding.bind(rootBinding!!.root)
    return rootBinding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing the bindings stops them from holding the old view after it is destroyed.
    rootBinding = null
    mergeBottomButtons = null
    stepBinding = null
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)

    // These casts depend on the bindings made in onCreateView; a null binding would throw rather
    // than skip.
    val nextButton = mergeBottomButtons?.applyButton as MaterialButton
    val step = stepBinding?.entries as TextView
    val closeButton = mergeBottomButtons?.closeButton as MaterialButton

    nextButton.setText(R.string.NEXT)
    // The button starts disabled; the typeList observer below receives this same button.
    nextButton.isEnabled = false
    nextButton.setOnClickListener(ClickHandler(this, 10))

    // Each literal {1} becomes 4 and each {2} becomes 5, so a template "Step {1} of {2}" reads
    // "Step 4 of 5".
    step.text = getString(R.string.STEP_OF).replace("{1}", "4").replace("{2}", "5")

    closeButton.setOnClickListener(OnClickDispatcher(this, 8))

    productCreationFormListViewModel.typeList.observe(
      viewLifecycleOwner,
      LiveDataObserver2(nextButton, 6),
    )

    // Gives null when the base class's view model is not a ProductCreationFormListViewModel, and
    // the labels stream is then not observed.
    val formViewModel = listViewModel as? ProductCreationFormListViewModel
    formViewModel?.labels?.observe(
      viewLifecycleOwner,
      ObserverDispatcher(this, 10),
    )

    // Drops focus from the search view even though search is disabled for this list.
    searchView.clearFocus()
  }

  override fun onNeutralClick(requestCode: Int) {}

  override fun onDialogCancel(requestCode: Int) {}

  override fun hasAddButton(): Boolean = false

  /**
   * Both arguments are ignored: any accepted dialog cancels the activity with RESULT_CANCELED and
   * finishes it.
   */
  override fun onInputAccepted(
    requestCode: Int,
    input: String,
  ) {
    requireActivity().setResult(Activity.RESULT_CANCELED)
    requireActivity().finish()
  }
}
