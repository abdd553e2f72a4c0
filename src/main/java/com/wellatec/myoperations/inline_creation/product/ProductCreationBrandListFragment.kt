/*
 * Shows a list of strings as one screen of the inline product creation flow, labelled step 3 of 5,
 * with search turned on and no add button. createViewModel builds a ProductCompanyListViewModel
 * and stores it in a lateinit field that createAdapter and onViewCreated both read, so it must run
 * before either. onCreateView wraps the inflated root and binds the step label and bottom buttons.
 * onViewCreated then wires those views and shows a refresh indicator until the view model reports
 * it is ready. Accepting the confirmation dialog cancels and closes the hosting activity.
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
import app.calendar.ClickDispatcher
import app.calendar.ViewClickListener
import app.callbacks.ViewCallbacks
import app.dispatch4.GenericListAdapter
import app.dispatch4.ItemActionListener
import app.dispatch4.ListViewModel
import app.handlers.MyOperationViewModelFactory
import app.listeners.UiStateObserver
import app.ui.RepositoryStore
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.generic_list.GenericListFragment2
import com.wellatec.myoperations.inline_creation.InlineCreationActivity
import com.wellatec.myoperations.utility.ConfirmationDialogFragment
import com.google.android.material.button.MaterialButton
import app.bottombuttons.MergeBottomButtonsBinding
import fieldworklist.ObserverForwarder
import app.operations.ProductCompanyListViewModel
import app.operations.ProductCreationBrandListFragmentArgs
import app.operations.StringRadioListAdapter

class ProductCreationBrandListFragment :
  GenericListFragment2<String>(),
  ConfirmationDialogFragment.Listener {

  companion object {
    const val DEFAULT_INDEX = 0
  }

  /**
   * Assigned only in createViewModel; any read before that throws because the property is
   * lateinit.
   */
  lateinit var productCreationBrandListViewModel: ProductCompanyListViewModel
  /**
   * These three bindings are set in onCreateView and cleared in onDestroyView, so they are null
   * outside that window.
   */
  private var rootBinding: AnalyticsBridge? = null
  private var stepBinding: RepositoryStore? = null
  private var mergeBottomButtons: MergeBottomButtonsBinding? = null

  val args: ProductCreationBrandListFragmentArgs by navArgs()

  override fun isEditable(): Boolean = false

  override fun isSearchEnabled(): Boolean = true
  override fun isSortEnabled(): Boolean = false

  @StringRes
  override fun getAddCellTypeRes(): Int = R.string.PRODUCT

  override fun getEmptyTextRes(): Int = R.string.NO_BRANDS_AVAILABLE

  @DrawableRes
  override fun getEmptyStateIconRes(): Int = R.drawable.icon_products_corn_colors_white_avg

  @StringRes
  override fun getSearchEmptyTextRes(): Int = R.string.no_results_found

  /**
   * Passes the lateinit view model to the adapter, so createViewModel must already have run when
   * this is called.
   */
  override fun createAdapter(): GenericListAdapter<String> =
    StringRadioListAdapter(createSortHandler(), productCreationBrandListViewModel)

  override fun createSelectionHandler(): ItemActionListener<String> =
    ViewCallbacks(this, 4) as ItemActionListener<String>

  override fun initViewModels() {
  }

  override fun createViewModel(): ListViewModel<String> {
    val application = requireContext().applicationContext as MyOperationApplication
    val factory = MyOperationViewModelFactory(application)
    // The provider is scoped to this fragment, so repeated calls return the same instance while
    // the fragment lives, yet setupSources runs again on every call to createViewModel.
    productCreationBrandListViewModel = ViewModelProvider(this, factory)
      .get(ProductCompanyListViewModel::class.java)
    productCreationBrandListViewModel.setupSources()
    return productCreationBrandListViewModel
  }

  override fun getLayoutResId(): Int = R.layout.fragment_inline_creation_list

  /**
   * The safe cast hides the action bar only when the host is an InlineCreationActivity and leaves
   * any other host unchanged.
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
    // Throws ClassCastException unless the view returned by the base class is a ConstraintLayout.
    rootBinding = AnalyticsBridge(binding as ConstraintLayout)
    stepBinding = RepositoryStore.bind(rootBinding!!.root)
    mergeBottomButtons = MergeBottomButtonsBinding.bind(rootBinding!!.root)
    return rootBinding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the bindings here keeps the fragment from holding the destroyed view hierarchy
    // while it waits on the back stack.
    rootBinding = null
    mergeBottomButtons = null
    stepBinding = null
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)

    // These casts depend on the bindings made in onCreateView; if a binding were null, the cast
    // would throw instead of yielding null.
    val nextButton = mergeBottomButtons?.applyButton as MaterialButton
    val step = stepBinding?.entries as TextView
    val closeButton = mergeBottomButtons?.closeButton as MaterialButton

    nextButton.setText(R.string.NEXT)
    // The button starts disabled, and the displayedName observer below is handed this same button.
    nextButton.isEnabled = false
    nextButton.setOnClickListener(ViewClickListener(this, 9))

    // Fills the placeholders in the localized template: each literal {1} becomes 3 and each {2}
    // becomes 5, so "Step {1} of {2}" would read "Step 3 of 5".
    step.text = getString(R.string.STEP_OF).replace("{1}", "3").replace("{2}", "5")

    closeButton.setOnClickListener(ClickDispatcher(this, 7))

    // Observers are tied to viewLifecycleOwner, so they are removed with the view and registered
    // again on each new onViewCreated.
    productCreationBrandListViewModel.displayedName.observe(
      viewLifecycleOwner,
      UiStateObserver(nextButton, 4),
    )

    // The indicator stays on until isReady emits true.
    setRefreshing(true)
    searchView.clearFocus()

    productCreationBrandListViewModel.isReady.observe(
      viewLifecycleOwner,
      ObserverForwarder(9) { ready: Boolean ->
        if (ready) {
          setRefreshing(false)
        }
      },
    )
  }

  override fun onNeutralClick(requestCode: Int) {}

  override fun onDialogCancel(requestCode: Int) {}

  override fun hasAddButton(): Boolean = false

  /**
   * Ignores both requestCode and input: any accepted dialog ends the whole activity with
   * RESULT_CANCELED.
   */
  override fun onInputAccepted(
    requestCode: Int,
    input: String,
  ) {
    requireActivity().setResult(Activity.RESULT_CANCELED)
    requireActivity().finish()
  }
}
