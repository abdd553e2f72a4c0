/*
 * Lets the user give a rate and unit to each chosen chemical as step 4 of 6, and checks the rates
 * before moving on. onCreateView inflates the layout by hand, requires the recycler view and gets
 * a fragment-scoped view model. onViewCreated keeps Next disabled, wires the buttons, routes the
 * view model's load event to either publishing the selected rates or a validation dialog, and sets
 * up the rate adapter. It sets chemicalIds from the navigation arguments only after every observer
 * is attached. showUnitPicker writes a small argument bundle, and onItemSelected reads the same
 * keys back to apply the chosen unit either to the overall rate or to one chemical's rates.
 */
package com.wellatec.myoperations.inline_creation.tank_mix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.tankmixcreation.RateValidationErrorDialog
import com.wellatec.myoperations.utility.ConsumableValue
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bottombuttons.MergeBottomButtonsBinding
import app.ui.callbacks.DispatchListener
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.UnitOfMeasure
import com.wellatec.myoperations.utility.ConfirmationDialogFragment
import app.handlers.ClickDispatcher
import app.handlers.ViewClickDispatcher as ClickForwarder
import app.handlers.LiveDataObserver2
import app.handlers.MyOperationViewModelFactory
import app.handlers.ObserverDispatcher
import app.handlers.OnClickDispatcher
import fields.sorting.ViewPair
import observers.DispatchObserver
import app.listeners.FunctionObserver
import app.selection.ui.SelectionBottomSheet
import app.selection.ui.UnitOfMeasureSelectionSheet
import app.tankmixcreation.RatesPresenceObserver
import app.tankmixcreation.SolutionRateAdapter
import app.tankmixcreation.SolutionRatesFragmentArgs
import app.tankmixcreation.LorneTroSolutionRateViewModel
import app.ui.RepositoryStore
import views.ViewBindingUtils as ViewLookup

class LorneTroCreationSolutionRatesFragment : Fragment(), ConfirmationDialogFragment.Listener, SelectionBottomSheet.ItemSelectedListener<UnitOfMeasure> {

  private var recyclerBinding: ViewPair? = null
  private var stepBinding: RepositoryStore? = null
  private var buttonsBinding: MergeBottomButtonsBinding? = null
  @JvmField
  var adapter: SolutionRateAdapter? = null
  private val navArgs: SolutionRatesFragmentArgs by navArgs()
  lateinit var viewModel: LorneTroSolutionRateViewModel

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // Inflated without a parent, so the root's layout parameters are not resolved against
    // container; the fragment manager attaches the returned view.
    val view = inflater.inflate(R.layout.fragment_solution_rates, null, false)
    val root = view as ConstraintLayout
    // Fails at once with the resource name of the missing id, rather than with a later null
    // dereference.
    val recyclerView = ViewLookup.findChildViewById(R.id.generic_recycler_view, view) as RecyclerView?
      ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.generic_recycler_view)}")
    recyclerBinding = ViewPair(root, recyclerView)
    stepBinding = RepositoryStore.bind(root)
    buttonsBinding = MergeBottomButtonsBinding.bind(recyclerBinding!!.layout as View)
    val application = requireContext().applicationContext as MyOperationApplication
    val factory = MyOperationViewModelFactory(application)
    // Created here rather than in onCreate; ViewModelProvider still hands back the same instance
    // for this fragment each time the view is rebuilt.
    viewModel = ViewModelProvider(this, factory)[LorneTroSolutionRateViewModel::class.java]
    return recyclerBinding!!.layout as View
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // All view-bound references are dropped with the view, including the adapter, which is rebuilt
    // in onViewCreated.
    adapter = (null)
    recyclerBinding = (null)
    buttonsBinding = (null)
    stepBinding = (null)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    buttonsBinding!!.nextButton.setText(R.string.NEXT)
    // Next starts disabled; the isLoading observer attached to the button a few lines below is
    // what updates it afterwards.
    buttonsBinding!!.nextButton.isEnabled = false
    (stepBinding!!.entries as android.widget.TextView).text = getString(R.string.STEP_OF).replace("{1}", "4").replace("{2}", "6")
    buttonsBinding!!.backButton.setOnClickListener(ClickForwarder(this, 8))
    buttonsBinding!!.nextButton.setOnClickListener(ClickDispatcher(this, 6))
    viewModel.isLoading.observe(viewLifecycleOwner, LiveDataObserver2(buttonsBinding!!.nextButton, 6))
    // The lambda is bound to viewLifecycleOwner, so it is detached with the view and attached
    // again on the next onViewCreated.
    viewModel.loadEvent.observe(viewLifecycleOwner) { event ->
      // A valid sum of rates moves on with the selected rates; otherwise the validation dialog shows.
      when (event.consume()) {
        // orEmpty sends an empty list when no rates are selected, so observers of the event never
        // get null.
        true -> viewModel.solutionRateListEvent.value = ConsumableValue(viewModel.selectedSolutionRates.value.orEmpty())
        // The dialog gets the message's string resource id under "message" and is shown on the
        // parent fragment manager.
        false -> RateValidationErrorDialog().apply { arguments = Bundle().apply { putInt("message", R.string.TANK_MIX_RATE_VALIDATION_ERROR_MESSAGE) } }.show(parentFragmentManager, "a")
        null -> {}
      }
    }
    viewModel.solutionRateListEvent.observe(viewLifecycleOwner, DispatchObserver(this, 7))
    adapter = SolutionRateAdapter(
      requireContext(),
      DispatchListener(this, 4) as app.dispatch4.ItemActionListener<com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCreationSolutionRateBundle>,
      OnClickDispatcher(this, 10),
      object : () -> Unit {
        override fun invoke() {
          val viewModel = this@LorneTroCreationSolutionRatesFragment.viewModel
          // isLoading is a MediatorLiveData. addSource throws if selectedSolutionRates is already
          // registered with a different observer, so any earlier registration is removed first.
          viewModel.isLoading.removeSource(viewModel.selectedSolutionRates)
          viewModel.isLoading.addSource(viewModel.selectedSolutionRates, FunctionObserver(10, RatesPresenceObserver(viewModel)))
        }
      })
    (recyclerBinding!!.recyclerView as RecyclerView).adapter = adapter
    (recyclerBinding!!.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(requireContext())
    viewModel.selectedSolutionRates.observe(viewLifecycleOwner, LiveDataObserver2(this, 9))
    viewModel.solutionRateBundles.observe(viewLifecycleOwner, ObserverDispatcher(this, 12))
    // Assigned last, once every observer and the adapter are in place; the array argument becomes
    // a List.
    viewModel.chemicalIds.value = navArgs.chemicalIds.toList()
  }

  override fun onNeutralClick(requestCode: Int) {}

  override fun onDialogCancel(requestCode: Int) {}

  /**
   * Reads the "overall rate" and "chemical id" keys written by showUnitPicker's createSheetArgs; a
   * null bundle makes the selection a no-op.
   */
  override fun onItemSelected(bundle: Bundle?, requestCode: Int, item: UnitOfMeasure) {
    if (bundle != null) {
      val isTotalRate = bundle.getBoolean("overall rate")
      val chemicalId = bundle.getString("chemical id") ?: ""
      if (isTotalRate) {
        // A missing value means the selection is ignored rather than creating new bundles.
        val bundles = viewModel.solutionRateBundles.value
        if (bundles != null) {
          bundles.unit = item
          // The same object is assigned back because changing a field in place does not notify
          // LiveData observers.
          viewModel.solutionRateBundles.value = bundles
        }
      } else {
        val bundles = viewModel.selectedSolutionRates.value
        if (bundles != null) {
          // Every selected rate whose chemical's serverId equals the id from the sheet arguments
          // gets the unit, so duplicates of one chemical all change together.
          bundles.filter { (it.chemicalEntity?.serverId ?: "") == chemicalId }.forEach { it.unit = item }
          viewModel.selectedSolutionRates.value = bundles
        }
      }
    }
  }

  fun showUnitPicker(
    unitsOfMeasure: MutableList<UnitOfMeasure>,
    currentUnit: UnitOfMeasure,
    isTotalRate: Boolean,
    chemicalId: String,
  ) {
    fun createSheetArgs(): Bundle {
      return if (isTotalRate) {
        Bundle().apply { putBoolean("overall rate", true) }
      } else {
        // Only the per-chemical case stores an id; the overall-rate case relies on the boolean
        // alone.
        Bundle().apply { putBoolean("overall rate", false)
          putString("chemical id", chemicalId)
        }
      }
    }

    val sheetArgs = createSheetArgs()
    // The initial selection is the position of currentUnit in unitsOfMeasure, found with indexOf.
    UnitOfMeasureSelectionSheet.UnitOfMeasureSheetFactory.newInstance(
      requireContext(),
      sheetArgs,
      unitsOfMeasure,
      unitsOfMeasure.indexOf(currentUnit),
    ).show(childFragmentManager, "unit selection")
  }

  /**
   * Any accepted confirmation finishes the host activity with RESULT_CODE, whatever the request
   * code or input.
   */
  override fun onInputAccepted(requestCode: Int, input: String) {
    requireActivity().setResult(RESULT_CODE)
    requireActivity().finish()
  }

  companion object {

    const val RESULT_CODE = 0
  }
}
