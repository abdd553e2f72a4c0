/*
 * Lets the user tick several chemicals as a step of LorneTro creation that comes before the
 * carrier step. The fragment-scoped LorneTroDaldeRixViewModel drives the screen: filteredChemicals
 * enables Next, chemicals drives the checkmarks, and chemicalsResult and progress are passed to
 * DispatchObserver and LiveDataObserver2. Cancel opens a confirmation dialog, and the activity
 * ends with RESULT_CANCELED only when that dialog, matched by requestCode, is accepted. The
 * layout, step label and bottom-button bindings exist only between onCreateView and onDestroyView.
 */
package com.wellatec.myoperations.inline_creation.tank_mix

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import analytics.AnalyticsBridge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgsLazy
import app.bottombuttons.MergeBottomButtonsBinding
import app.dalderix.DaldeRixFragment
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.inline_creation.InlineCreationActivity
import com.wellatec.myoperations.utility.ConfirmationDialogFragment
import com.google.android.material.button.MaterialButton
import app.ui.RepositoryStore
import app.dispatch.ActionDispatcher
import app.tankmixcreation.ChemicalCheckmarkAdapter
import app.handlers.ActionObserver
import app.handlers.LiveDataObserver2
import app.handlers.ViewClickHandler
import observers.DispatchObserver
import app.handlers.MyOperationViewModelFactory
import app.dispatch4.GenericListAdapter
import app.dispatch4.ItemActionListener
import app.dispatch4.ValueBox
import app.model.ChemicalEntity
import lornetro.LorneTroDaldeRixFragmentArgs
import app.tankmixcreation.LorneTroDaldeRixViewModel

/**
 * DaldeRixFragment used to select the chemicals when creating a new LorneTro.
 */
class LorneTroCreationDaldeRixFragment : DaldeRixFragment(),
  ConfirmationDialogFragment.Listener {
  /**
   * Reads the navigation arguments lazily and throws IllegalStateException if it is read while the
   * fragment has no arguments.
   */
  val viewModelDelegate = NavArgsLazy(LorneTroDaldeRixFragmentArgs::class) {
    arguments ?: throw IllegalStateException("Fragment $this has null arguments")
  }
  lateinit var lorneTroCreationDaldeRixViewModel: LorneTroDaldeRixViewModel
  private var binding: AnalyticsBridge? = null
  private var stepBinding: RepositoryStore? = null
  private var bottomButtonsBinding: MergeBottomButtonsBinding? = null

  @JvmField
  val TAG = "LorneTroCreationDaldeRixFragment"

  /**
   * Sent with the discard dialog and compared in onInputAccepted, so an accepted dialog with a
   * different code does not close the activity.
   */
  private val requestCode = 239

  /**
   * Each click calls createSelectionHandler again, which builds a new ActionDispatcher.
   */
  @JvmField var listModel = ChemicalCheckmarkAdapter(ItemActionListener { createSelectionHandler().onItemClick(it) })

  override fun createAdapter(): GenericListAdapter<ChemicalEntity> {
    return listModel
  }

  override fun createSelectionHandler(): ItemActionListener<ChemicalEntity> {
    // A click adds the chemical to the selection or takes it out.
    return ActionDispatcher<ChemicalEntity>(this, 8)
  }

  override fun attachAdapter() {
    // The cast holds only because createAdapter returns listModel.
    listModel = createAdapter() as ChemicalCheckmarkAdapter
    recyclerView.adapter = listModel
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    (activity as? InlineCreationActivity)?.supportActionBar?.hide()
    // Owned by this fragment, so the ticked chemicals do not outlive it; the application context
    // must be a MyOperationApplication.
    lorneTroCreationDaldeRixViewModel = ViewModelProvider(
      this,
      MyOperationViewModelFactory(
        requireContext().applicationContext as MyOperationApplication
      )
    ).get(LorneTroDaldeRixViewModel::class.java)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = super.onCreateView(inflater, container, savedInstanceState)
    // The base view must be a ConstraintLayout; the step label and bottom buttons are bound from
    // that same root.
    binding = view.let { AnalyticsBridge(it as ConstraintLayout) }
    stepBinding = RepositoryStore.bind(binding!!.root)
    bottomButtonsBinding = MergeBottomButtonsBinding.bind(binding!!.root)
    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
    bottomButtonsBinding = null
    stepBinding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val btnSave: MaterialButton = bottomButtonsBinding!!.applyButton
    // The entries view is cast to TextView and throws if it is another view type.
    val tvStep: TextView = stepBinding!!.entries as TextView
    val btnCancel: MaterialButton = bottomButtonsBinding!!.closeButton
    /* Next starts disabled */
    btnSave.setText(R.string.NEXT)
    btnSave.setEnabled(false)
    // Replaces {1} with 2 and {2} with 6 in the STEP_OF text, so this screen reads as the second
    // of six steps.
    tvStep.setText(
        getString(R.string.STEP_OF).replace("{1}", "2").replace("{2}", "6")
    )

    // Leaving asks first; accepting the dialog ends the creation (onInputAccepted).
    btnCancel.setOnClickListener {
      // Shown through childFragmentManager; the answer comes back through the Listener methods
      // carrying requestCode 239.
      ConfirmationDialogFragment.Factory.newInstanceWithDefaults(R.string.are_you_sure, R.string.INFORMATION_WILL_BE_DISCARDED,
        R.string.FLEET_OPTIMIZATION_CUSTOM_VIEWS_DISCARD, R.string.CANCEL, requestCode = requestCode).show(childFragmentManager, null)
    }

    // Next confirms the selection (at most 20 chemicals); the confirmed list moves on to the carrier.
    btnSave.setOnClickListener(ViewClickHandler(this, 7))

    lorneTroCreationDaldeRixViewModel.chemicalsResult.observe(viewLifecycleOwner, DispatchObserver(this, 6))

    // The checkmarks follow the selection.
    lorneTroCreationDaldeRixViewModel.chemicals.observe(viewLifecycleOwner, ActionObserver(this, 5))

    // A null or false value disables Next; only true enables it.
    lorneTroCreationDaldeRixViewModel.filteredChemicals.observe(
      viewLifecycleOwner,
      { hasSelection: Boolean? ->
        btnSave.isEnabled = hasSelection == true
      })

    // More than 20 chemicals shows the limit dialog.
    lorneTroCreationDaldeRixViewModel.progress.observe(viewLifecycleOwner, LiveDataObserver2(this, 8))
    searchView.clearFocus()
  }

  override fun getLayoutResId(): Int {
    return R.layout.fragment_inline_creation_list
  }

  /**
   * Accepting any other dialog is ignored; this one sets RESULT_CANCELED before finishing, so the
   * caller receives a cancelled result.
   */
  override fun onInputAccepted(requestCode: Int, inputString: String) {
    if(requestCode == this.requestCode)
    {
      requireActivity().setResult(Activity.RESULT_CANCELED)
      requireActivity().finish()
    }
  }

  override fun onDialogCancel(requestCode: Int) {
  }

  override fun onNeutralClick(requestCode: Int) {

  }

  companion object {
    const val NO_VALUE = 0
  }
}
