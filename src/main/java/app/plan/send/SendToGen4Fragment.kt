/*
 * Hosts a two-step send flow in one bottom sheet: a machine list is added first, and
 * SendSummaryFragment replaces it in the same list_fragment container on the child back stack.
 * This sheet owns the SendToGen4ViewModel that both children share. It copies selected machines,
 * work items, work type and fields from its arguments into that model, and it reports sendSuccess
 * to a parent that must implement SendToGen4Listener before it dismisses. The isLoading4 flag, set
 * by the summary, hides the button row and decides whether back pops to the list or asks to
 * discard. Discarding goes through a confirmation dialog with request code 200, which dismisses
 * the sheet on accept and re-expands it on cancel.
 */
package app.plan.send

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.UnitOfMeasure
import com.wellatec.myoperations.utility.ConfirmationDialogFragment
import com.wellatec.myoperations.utility.ConnectivityUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.FragmentSendToGen4Binding
import app.ui2.DismissibleBottomSheet
import app.selection.ui.SelectionBottomSheet
import app.handlers.MyOperationViewModelFactory

class SendToGen4Fragment : DismissibleBottomSheet(), ConfirmationDialogFragment.Listener, SelectionBottomSheet.ItemSelectedListener<UnitOfMeasure>, View.OnClickListener {

    companion object {
        const val defaultRequestCode = 0
    }

    /**
     * Nulled in onDestroyView so the inflated views are not held after the view is gone.
     */
    private var binding: FragmentSendToGen4Binding? = null
    lateinit var viewModel: SendToGen4ViewModel
    private lateinit var buttonContainerView: View

    interface SendToGen4Listener {
        fun onSendResult(success: Boolean)
    }

    override fun onItemSelected(tag: Bundle?, index: Int, item: UnitOfMeasure) {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.next_button -> {
                // The summary step is only reachable while online; otherwise an offline notice is
                // shown and the list stays in place.
                if (ConnectivityUtils.isNetworkConnected(requireContext())) {
                    childFragmentManager?.beginTransaction()?.run {
                        // Replacing inside a back-stack transaction is what lets
                        // popOrConfirmDiscard return to the machine list with popBackStack().
                        replace(R.id.list_fragment, SendSummaryFragment())
                        addToBackStack("SEND TO GEN4 SUMMARY")
                        commit()
                    }
                } else {
                    ConfirmationDialogFragment.Factory.newInstanceWithDefaults(messageRes = R.string.OFFLINE_MESSAGE_ADD_COMPLETED_WORK, acceptButtonTitle = R.string.ok).show(childFragmentManager, "SEND TO GEN4 SUMMARY")
                }
            }
            R.id.cancel_button -> popOrConfirmDiscard()
        }
    }

    /** Same as a click on the next button. */
    fun send() = onClick(view?.findViewById<Button>(R.id.next_button))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = requireActivity().applicationContext as MyOperationApplication
        val viewModelFactory = MyOperationViewModelFactory(application)
        viewModel = ViewModelProvider(this, viewModelFactory)[SendToGen4ViewModel::class.java]
        // Skipped on recreation because the child fragment manager restores the list itself, and
        // adding it again would create a duplicate.
        if (savedInstanceState == null){
            childFragmentManager.beginTransaction().run {
                add(R.id.list_fragment, PlanMachineListFragment())
                commit()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSendToGen4Binding.inflate(inflater, container, false)
        this.binding = binding

        // Each argument key is optional, and a missing key leaves the view model's existing value.
        // This runs after onCreate has created the view model.
        val arguments = this.arguments?.getStringArray("SELECTED_MACHINES")
        if (arguments != null) {
            viewModel.filterDataSource.assignedIds = arguments.toList()
        }
        val selectedWorkItem = this.arguments?.getStringArray("SELECTED_WORK")
        if (selectedWorkItem != null) {
            viewModel.selectedWorkPlanIds = selectedWorkItem
        }
        val workType = this.arguments?.getString("WORK_TYPE")
        if (workType != null) {
            viewModel.searchQuery = workType
        }
        val fieldIds = this.arguments?.getStringArray("SELECTED_FIELDS")
        if (fieldIds != null) {
            viewModel.selectedFieldIds = fieldIds
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding was set in onCreateView, which runs before this method.
        val binding = binding!!

        binding.closeButton.setOnClickListener { onDismissed(DismissibleBottomSheet.DismissalEvent.CLOSE_BUTTON) }

        setInterceptBackPress(true)

        buttonContainerView = view.findViewById<View>(R.id.button_container)
        buttonContainerView.findViewById<Button>(R.id.cancel_button).setOnClickListener(this)
        view.findViewById<Button>(R.id.next_button).setOnClickListener(this)

        // The host must be a parentFragment implementing SendToGen4Listener. The result is
        // reported before dismissing; the summary's own observer closes its loading dialog.
        viewModel.sendSuccess.observe(viewLifecycleOwner) {
            (parentFragment as SendToGen4Listener).onSendResult(it)
            dismiss()
        }
        // An observer with an empty body still keeps machinesSource active while the view is
        // alive.
        viewModel.machinesSource.observe(viewLifecycleOwner) {  }
        viewModel.isLoading4.observe(viewLifecycleOwner) {
            if (it){
                buttonContainerView.visibility = View.GONE
            } else {
                buttonContainerView.visibility = View.VISIBLE
            }
        }
    }

    override fun onDialogCancel(requestCode: Int) {
        when (requestCode) {
            // discard confirmation was cancelled
            200 -> (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onNeutralClick(requestCode: Int) {
        // not used
    }

    /**
     * Only back presses may pop to the list; the close button and any other event go straight to
     * the discard confirmation.
     */
    override fun onDismissed(dismissalEventType: DismissalEvent) {
        when (dismissalEventType) {
            DismissalEvent.BACK_PRESSED -> popOrConfirmDiscard()
            else -> showDiscardConfirm()
        }
    }

    /**
     * isLoading4 being true means the summary is showing, so back returns to the machine list and
     * clearing the flag brings the button row back; on the list itself, the user is asked to
     * discard.
     */
    fun popOrConfirmDiscard() {
        if (viewModel.isLoading4.value == true) {
            childFragmentManager.popBackStack()
            viewModel.isLoading4.value = false
        } else {
            showDiscardConfirm()
        }
    }

    fun showDiscardConfirm() {
        // 200 is the request code of the discard confirmation
        ConfirmationDialogFragment.Factory.newInstanceWithDefaults(
            R.string.are_you_sure,
            R.string.INFORMATION_WILL_BE_DISCARDED,
            R.string.IWP_DISCARD,
            R.string.CANCEL,
            200
        )
            .show(childFragmentManager, null)
    }

    /**
     * Accepting the discard confirmation closes the whole sheet and drops the entered data.
     */
    override fun onInputAccepted(requestCode: Int, inputText: String) {
        when(requestCode) {
            200 -> dismiss()
        }
    }
}
