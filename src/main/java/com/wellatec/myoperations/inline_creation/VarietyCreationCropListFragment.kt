/*
 * Shows the crop list as step two of the inline variety creation flow, reusing the list, adapter
 * and layout handling of CropListFragment and adding a step label and a bottom button bar.
 * onCreate hides the host's action bar and obtains the view model through
 * MyOperationViewModelFactory. onCreateView wraps the root the superclass inflated and binds the
 * step label and bottom bar to it. onViewCreated, which needs those bindings, sets up the buttons
 * and observes three selection LiveData fields. Accepting the confirmation dialog ends the whole
 * activity with RESULT_CANCELED.
 */
package com.wellatec.myoperations.inline_creation

import android.widget.TextView
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import analytics.AnalyticsBridge
import app.bottombuttons.MergeBottomButtonsBinding
import app.croplist.CropListAdapter
import app.croplist.CropListFragment
import app.dispatch4.GenericListAdapter
import app.dispatch4.ItemActionListener
import app.handlers.ClickHandler
import app.handlers.LiveDataObserver2
import app.handlers.MyOperationViewModelFactory
import app.handlers.ObserverDispatcher
import app.handlers.OnClickDispatcher
import app.mapping2.FragmentUpdateObserver
import app.model.CropTypeData
import app.ui.RepositoryStore
import app.ui.callbacks.CallbackAdapter
import app.ui.dispatch.CallbackDispatcher
import app.variety.VarietyCreationCropListFragmentArgs
import app.variety.VarietyCreationCropListViewModel
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.ConfirmationDialogFragment

class VarietyCreationCropListFragment : CropListFragment(), ConfirmationDialogFragment.Listener {
    private val args: VarietyCreationCropListFragmentArgs by navArgs()

    /**
     * Assigned in onCreate, which runs before any view callback, so onViewCreated can read it; any
     * access before onCreate throws.
     */
    lateinit var varietyCreationCropListViewModel: VarietyCreationCropListViewModel

    /**
     * These view holders are set in onCreateView and cleared in onDestroyView, so the fragment
     * keeps no views while it sits on the back stack; the !! reads assume a live view.
     */
    private var binding: AnalyticsBridge? = null
    private var stepBinding: RepositoryStore? = null
    var bottomButtonsBinding: MergeBottomButtonsBinding? = null

    @LayoutRes
    override fun getLayoutResId() = R.layout.fragment_inline_creation_list

    /**
     * Items report selection through the handler from createSelectionHandler, which is built on
     * this fragment.
     */
    override fun createAdapter(): GenericListAdapter<CropTypeData> = CropListAdapter(createSelectionHandler())

    /**
     * The cast is unchecked for the type argument, so at runtime it only verifies that
     * CallbackAdapter is an ItemActionListener.
     */
    override fun createSelectionHandler(): ItemActionListener<CropTypeData> = CallbackAdapter(this) as ItemActionListener<CropTypeData>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Safe cast: under any other activity the action bar is left as it is.
        val activity = activity as? InlineCreationActivity
        activity?.supportActionBar?.hide()

        val application = requireContext().applicationContext as MyOperationApplication
        val viewModelFactory = MyOperationViewModelFactory(application)
        // Scoped to this fragment, so the same instance survives configuration changes but is not
        // shared with the other steps.
        varietyCreationCropListViewModel = ViewModelProvider(this, viewModelFactory).get(VarietyCreationCropListViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The superclass inflates getLayoutResId(); the cast below throws ClassCastException if
        // that layout's root is not a ConstraintLayout.
        val view = super.onCreateView(inflater, container, savedInstanceState)

        binding = AnalyticsBridge(view as ConstraintLayout)

        // Both bindings look inside the same root, so the step label and the bottom bar must be
        // part of fragment_inline_creation_list.
        stepBinding = RepositoryStore.bind(binding!!.root)
        bottomButtonsBinding = MergeBottomButtonsBinding.bind(binding!!.root)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
        stepBinding = null
        bottomButtonsBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bottomButtonsBinding!!.applyButton.setText(R.string.NEXT)
        // Next starts disabled every time the view is created, including after returning to this
        // step from the back stack.
        bottomButtonsBinding!!.applyButton.isEnabled = false

        // This is step 2 of the 4-step creation flow
        (stepBinding!!.entries as TextView).text = getString(R.string.STEP_OF)
                .replace("{1}", "2")
                .replace("{2}", "4")

        bottomButtonsBinding!!.closeButton.setOnClickListener(ClickHandler(this, 9))

        bottomButtonsBinding!!.applyButton.setOnClickListener(OnClickDispatcher(this, 7))

        // Bound to viewLifecycleOwner, so these observers are removed when the view is destroyed
        // and are not duplicated when onViewCreated runs again.
        varietyCreationCropListViewModel.selectedCropResult.observe(viewLifecycleOwner, LiveDataObserver2(this, 5))
        varietyCreationCropListViewModel.selectedCrop.observe(viewLifecycleOwner, ObserverDispatcher(this, 8))
        varietyCreationCropListViewModel.selectedCropText.observe(viewLifecycleOwner, FragmentUpdateObserver(this, 6))
    }

    // Leaves the creation flow without a result
    override fun onInputAccepted(requestCode: Int, input: String) {
        // Runs for any requestCode and ignores input; RESULT_CANCELED gives the caller no data,
        // and finish closes every step of the flow, not only this one.
        requireActivity().setResult(RESULT_CODE_CANCELED)
        requireActivity().finish()
    }

    /**
     * Neutral and cancel choices do nothing, so the user stays on this step.
     */
    override fun onNeutralClick(requestCode: Int) {
    }

    override fun onDialogCancel(requestCode: Int) {
    }

    companion object {
        private const val RESULT_CODE_CANCELED = Activity.RESULT_CANCELED
    }
}
