/*
 * Shows the product company list as step three of the inline variety creation flow, reusing the
 * list and adapter handling of ProductCompanyListFragment without its add button. onCreate hides
 * the host's action bar and obtains the view model through MyOperationViewModelFactory.
 * onCreateView wraps the inflated root and binds the step label and bottom bar to it.
 * onViewCreated, which depends on those bindings, wires the buttons and observes the selection
 * LiveData fields, enabling Next only while the selected company text is non-empty. Accepting the
 * confirmation dialog cancels the whole activity.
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
import app.calendar.ClickDispatcher
import app.calendar.ViewClickListener
import app.callbacks.ListCallbacks
import app.dispatch4.GenericListAdapter
import app.dispatch4.ItemActionListener
import app.handlers.MyOperationViewModelFactory
import app.model.CompanyEntity
import app.productcompany.ProductCompanyListAdapter
import app.productcompany.ProductCompanyListFragment
import app.ui.RepositoryStore
import app.ui.dispatch.CallbackDispatcher
import app.variety.VarietyCreationProductCompanyListFragmentArgs
import app.variety.VarietyCreationProductCompanyListViewModel
import app.listeners.FragmentObserver
import app.listeners.UiStateObserver
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.ConfirmationDialogFragment

class VarietyCreationProductCompanyListFragment : ProductCompanyListFragment(), ConfirmationDialogFragment.Listener {
    private val args: VarietyCreationProductCompanyListFragmentArgs by navArgs()

    /**
     * Assigned in onCreate, before onViewCreated registers its observers on it.
     */
    lateinit var varietyCreationProductCompanyListViewModel: VarietyCreationProductCompanyListViewModel

    /**
     * Set in onCreateView and nulled in onDestroyView; every !! use assumes the view exists.
     */
    private var binding: AnalyticsBridge? = null
    private var stepBinding: RepositoryStore? = null
    private var bottomButtonsBinding: MergeBottomButtonsBinding? = null

    @LayoutRes
    override fun getLayoutResId() = R.layout.fragment_inline_creation_list

    override fun createAdapter(): GenericListAdapter<CompanyEntity> = ProductCompanyListAdapter(createSelectionHandler())

    /**
     * The cast is unchecked for the type argument, so only the ItemActionListener type itself is
     * verified at runtime.
     */
    override fun createSelectionHandler(): ItemActionListener<CompanyEntity> = ListCallbacks(this, 2) as ItemActionListener<CompanyEntity>

    override fun hasAddButton() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the host is not an InlineCreationActivity the action bar is left visible.
        val activity = activity as? InlineCreationActivity
        activity?.supportActionBar?.hide()

        val application = requireContext().applicationContext as MyOperationApplication
        val viewModelFactory = MyOperationViewModelFactory(application)
        varietyCreationProductCompanyListViewModel = ViewModelProvider(this, viewModelFactory).get(VarietyCreationProductCompanyListViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast on the next line requires the superclass's layout root to be a
        // ConstraintLayout.
        val view = super.onCreateView(inflater, container, savedInstanceState)

        binding = AnalyticsBridge(view as ConstraintLayout)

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

        // The local applyButton is captured by the last observer below; that observer is tied to
        // viewLifecycleOwner, so it never outlives this view instance.
        val applyButton = bottomButtonsBinding!!.applyButton
        val stepText = stepBinding!!.entries as TextView
        val closeButton = bottomButtonsBinding!!.closeButton

        applyButton.setText(R.string.NEXT)
        // Next stays disabled until selectedProductCompanyText delivers a non-empty value.
        applyButton.isEnabled = false

        // This is step 3 of the 4-step creation flow
        val text = getString(R.string.STEP_OF).replace("{1}", "3").replace("{2}", "4")
        stepText.text = text

        closeButton.setOnClickListener(ViewClickListener(this, 8))
        applyButton.setOnClickListener(ClickDispatcher(this, 6))

        varietyCreationProductCompanyListViewModel.selectedProductCompanyResult.observe(viewLifecycleOwner, UiStateObserver(this, 3))
        varietyCreationProductCompanyListViewModel.selectedProductCompany.observe(viewLifecycleOwner, FragmentObserver(this, 4))
        // Example: null or "" keeps Next disabled, a company name such as "Acme" enables it, and a
        // later empty value disables it again.
        varietyCreationProductCompanyListViewModel.selectedProductCompanyText.observe(viewLifecycleOwner) { applyButton.isEnabled = !it.isNullOrEmpty() }
    }

    // Leaves the creation flow without a result
    override fun onInputAccepted(requestCode: Int, input: String) {
        // Ignores requestCode and input: the activity returns RESULT_CANCELED without data and
        // closes the whole flow.
        requireActivity().setResult(RESULT_CODE_CANCELED)
        requireActivity().finish()
    }

    /**
     * Neutral and cancel leave the user on this step.
     */
    override fun onNeutralClick(requestCode: Int) {
    }

    override fun onDialogCancel(requestCode: Int) {
    }

    companion object {
        private const val RESULT_CODE_CANCELED = Activity.RESULT_CANCELED
    }
}
