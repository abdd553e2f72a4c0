/*
 * Shows a crop-type list as step 5 of 6 in the inline creation flow and closes the host activity
 * once a confirmation dialog accepts. The list, search view and adapter hook-up come from
 * CropListFragment; this class adds the step label, the back and next buttons and two observers on
 * a fragment-scoped view model. The three binding fields are valid only between onCreateView and
 * onDestroyView, and onViewCreated dereferences them with !!, so it must run inside that window.
 */
package com.wellatec.myoperations.inline_creation.tank_mix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.bottombuttons.MergeBottomButtonsBinding
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.inline_creation.InlineCreationActivity
import com.wellatec.myoperations.utility.ConfirmationDialogFragment
import app.croplist.CropListFragment
import app.ui.dispatch.CallbackDispatcher
import app.belroza.ViewClickDispatcher
import app.handlers.ClickRouter
import app.handlers.MyOperationViewModelFactory
import app.dispatch4.ItemActionListener
import app.mapping2.FragmentUpdateDispatcher
import app.model.CropTypeData
import app.tankmixcreation.CropTypeAdapter
import app.tankmixcreation.LorneTroCropListArgs
import app.tankmixcreation.LorneTroCropTypeViewModel
import app.ui.RepositoryStore
import app.listeners.UiStateObserver
import viewroot.RootLayoutBinding

class LorneTroCreationCropListFragment : CropListFragment(), ConfirmationDialogFragment.Listener {

  /**
   * Nulled in onDestroyView so the fragment holds no views once its view is gone, while the
   * fragment instance itself can outlive it.
   */
  private var binding: RootLayoutBinding? = null
  private var stepBinding: RepositoryStore? = null
  private var buttonsBinding: MergeBottomButtonsBinding? = null
  private val navArgs: LorneTroCropListArgs by navArgs()
  lateinit var lorneTroCreationCropListViewModel: LorneTroCropTypeViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    (activity as? InlineCreationActivity)?.supportActionBar?.hide()
    val application = requireContext().applicationContext as MyOperationApplication
    val factory = MyOperationViewModelFactory(application)
    // Scoping the provider to this fragment returns the same view model on later lookups for this
    // fragment, so its LiveData survives view recreation.
    lorneTroCreationCropListViewModel = ViewModelProvider(this, factory)[LorneTroCropTypeViewModel::class.java]
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // Relies on the base class returning a non-null view whose root is a ConstraintLayout; either
    // assumption failing throws here.
    val cropListView = super.onCreateView(inflater, container, savedInstanceState)!!
    binding = RootLayoutBinding(cropListView as ConstraintLayout)
    stepBinding = RepositoryStore.bind(binding!!.root)
    buttonsBinding = MergeBottomButtonsBinding.bind(binding!!.root)
    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
    stepBinding = null
    buttonsBinding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    buttonsBinding!!.nextButton.setText(R.string.NEXT)
    (stepBinding!!.entries as android.widget.TextView).text = getString(R.string.STEP_OF).replace("{1}", "5").replace("{2}", "6")
    buttonsBinding!!.backButton.setOnClickListener(ViewClickDispatcher(this, 4))
    buttonsBinding!!.nextButton.setOnClickListener(ClickRouter(this, 6))
    // Both observers are tied to viewLifecycleOwner, so they stop before onDestroyView clears the
    // bindings they may touch.
    lorneTroCreationCropListViewModel.cropTypesResult.observe(viewLifecycleOwner, UiStateObserver(this, 7))
    lorneTroCreationCropListViewModel.cropTypes.observe(viewLifecycleOwner, FragmentUpdateDispatcher(this, 7))
    // Clears focus so the search field does not start focused when the screen opens.
    searchView.clearFocus()
  }

  override fun getLayoutResId() = R.layout.fragment_inline_creation_list

  /**
   * The cast only holds because createSelectionHandler below builds a CallbackDispatcher; changing
   * that override breaks this line.
   */
  override fun createAdapter() = CropTypeAdapter(createSelectionHandler() as CallbackDispatcher)

  override fun createSelectionHandler(): ItemActionListener<CropTypeData> = CallbackDispatcher(this, 6) as ItemActionListener<CropTypeData>

  /**
   * Any accepted confirmation, whatever its requestCode or input, finishes the host activity with
   * RESULT_CODE.
   */
  override fun onInputAccepted(requestCode: Int, input: String) {
    requireActivity().setResult(RESULT_CODE)
    requireActivity().finish()
  }

  override fun onNeutralClick(inputId: Int) {}

  override fun onDialogCancel(requestCode: Int) {}

  companion object {

    /**
     * 0 is the same value as Activity.RESULT_CANCELED.
     */
    const val RESULT_CODE = 0
  }
}
