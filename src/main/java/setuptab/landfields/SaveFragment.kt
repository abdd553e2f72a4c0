/*
 * onCreate obtains the AddFieldViewModel that every later callback reads, and onViewCreated wires
 * up the views. Picker callbacks, text changes and the save button store values on the view model.
 * They then launch its suspend work on the view model's scope with the IO dispatcher. Results come
 * back through viewModel.events, which AddFieldStateReducer folds into an AddFieldUiState for
 * rendering. Its networkState decides whether the sheet shows an error snackbar, locks the save
 * button, or refreshes the parent and dismisses.
 */
package setuptab.landfields

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.ui2.DismissibleBottomSheet
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.MessageType
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import field.list.Refreshable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch
import snackbar.createSnackbar
import app.handlers.MyOperationViewModelFactory

/**
 * Bottom sheet for naming a new field and choosing its client and farm. The client and farm picks
 * come back through SearchTextListener and FarmSelectionListener.
 */
class SaveFragment: DismissibleBottomSheet(), SearchTextListener, FarmSelectionListener {

    /**
     * This runs before onCreateView and onViewCreated, so viewModel is set before they read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val viewModeFactory = MyOperationViewModelFactory(requireContext().applicationContext as MyOperationApplication)
        viewModel = ViewModelProvider(this, viewModeFactory)[AddFieldViewModel::class.java]
    }

    lateinit var viewModel: AddFieldViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The fragment is the lifecycle owner, so the callback is removed when the fragment is
        // destroyed; while it is active, back press dismisses this sheet.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            dismiss()
        }

        return inflater.inflate(R.layout.setup_tab_add_field, null)
    }

    override fun onPause() {
        super.onPause()
        viewModel.uiMessageService.setPaused(false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.uiMessageService.setPaused(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each lookup runs on first use; all five are used while onViewCreated runs, so they bind
        // to this view.
        val addFieldBackButton            by lazy { view.findViewById<MaterialButton>(R.id.add_field_back_button)  }
        val addFieldCancelButton          by lazy { view.findViewById<MaterialButton>(R.id.add_field_cancel_button)  }
        val addFieldSaveButton            by lazy { view.findViewById<MaterialButton>(R.id.add_field_save_button) }
        val addFieldClientSelectionButton by lazy { view.findViewById<TextView>(R.id.add_field_client_selection_button)}
        val addFieldFarmSelectionButton   by lazy { view.findViewById<TextView>(R.id.add_field_farm_selection_button)}

        // This is tied to the fragment's lifecycle rather than the view's, so collection starts
        // here and is cancelled only when the fragment falls below CREATED on destroy.
        lifecycleScope.launch(Dispatchers.Main) {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // scan emits the empty AddFieldUiState first and then one new state per event,
                // each built by a fresh reducer from the previous state; events emitted while
                // nothing collects are seen only if the shared flow replays them.
                viewModel.events.asSharedFlow().scan(AddFieldUiState()) { state, event -> AddFieldStateReducer(viewModel).reduce(state, event) }
                    .collect { state ->
                        addFieldClientSelectionButton.text = state.clientName
                        addFieldFarmSelectionButton.text = state.farmName
                        // This is set from the state first; the networkState branch below may
                        // override it.
                        addFieldSaveButton.isEnabled = state.isSaveButtonEnabled
                        when (state.networkState) {
                            // Saving the field failed
                            SelectClientStatus.Idle -> {
                                addFieldSaveButton.isEnabled = true
                                addFieldSaveButton.icon = null
                                val message = getString(R.string.FAILED_TO_SAVE_CHANGES)
                                val snackbarContainer = view.findViewById<CoordinatorLayout>(R.id.add_field_snackbar_container)
                                val snackbar = createSnackbar(requireContext(), snackbarContainer, message, MessageType.ERROR)
                                viewModel.uiMessageService.enqueue(snackbar)
                            }
                            SelectClientStatus.Loading -> {
                            }
                            // Saving is in progress
                            SelectClientStatus.Empty -> {
                                // addField emits this before calling the repository, so disabling
                                // the button here keeps a second tap from starting another save
                                // while one runs.
                                addFieldSaveButton.isEnabled = false
                            }
                            // The field was saved
                            SelectClientStatus.Failed -> {
                                // The parent is refreshed before the sheet dismisses, and only if
                                // it implements Refreshable; the as? cast turns any other parent,
                                // or none, into a no-op.
                                addFieldSaveButton.isEnabled = true
                                addFieldSaveButton.icon = null
                                (parentFragment as? Refreshable)?.onRefresh()
                                dismiss()
                            }
                        }
                    }
            }
        }

        addFieldBackButton.setOnClickListener {
            dismiss()
        }
        addFieldCancelButton.setOnClickListener {
            dismiss()
        }

        addFieldClientSelectionButton.setOnClickListener {
            // Shown as a child, so the chosen client comes back to onSearchChanged.
            val dialog = SelectClientFragment()
            dialog.show(childFragmentManager, "AddFieldClientSelectionFragment")
        }

        addFieldFarmSelectionButton.setOnClickListener {
            // Shown as a child, so the chosen farm comes back to onFarmSelected.
            val dialog = SelectFarmFragment()
            // clientId and farmId hold whatever onSearchChanged and onFarmSelected last stored, so
            // after a client is picked the farm picker receives that client's id.
            dialog.arguments = bundleOf("clientId" to viewModel.clientId, "farmId" to viewModel.farmId)
            dialog.show(childFragmentManager, "AddFieldFarmSelectionFragment")
        }

        addFieldSaveButton.setOnClickListener {
            val fieldName = view.findViewById<TextInputLayout>(R.id.add_field_edittext)?.editText?.text.toString()
            // addField is passed only the selected organisation's id; it reads the field name,
            // client and farm from the view model, which the text watcher and picker callbacks
            // keep current.
            viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
                viewModel.addField(viewModel.application.selectedOrg.id)
            }
        }

        val addFieldEditView = view.findViewById<TextInputLayout>(R.id.add_field_edittext)
        addFieldEditView?.editText?.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke stores the name and launches its own validation on the IO
                // dispatcher.
                viewModel.fieldName = s.toString()
                viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
                    viewModel.validateFieldName()
                }
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Empty names and names over 255 characters show the same length error, so 256
                    // characters fails and 255 passes; a null Editable leaves the error as it was.
                    if (s.isEmpty()) {
                        addFieldEditView?.isErrorEnabled =  true
                        addFieldEditView.error = getString(R.string.validation_constraint_field_name_length)
                    } else if (s.length > 255) {
                        addFieldEditView?.isErrorEnabled = true
                        addFieldEditView.error = getString(R.string.validation_constraint_field_name_length)
                    } else {
                        addFieldEditView?.isErrorEnabled = false
                        addFieldEditView.error = ""
                    }
                }
            }
        })
    }

    override fun onSearchChanged(clientId: String) {
        // The id is stored on the main thread before the coroutine starts, so a save or farm
        // picker opened right after sees the new id.
        viewModel.clientId = clientId
        viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
            viewModel.onClientSelected(clientId)
        }
    }

    override fun onFarmSelected(farmId: String) {
        viewModel.farmId = farmId
        viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
            viewModel.onFarmSelected(farmId)
        }
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }
}
