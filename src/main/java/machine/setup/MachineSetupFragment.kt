/*
 * Hosts the machine setup screen: a list of setup items, an editable equipment name with save and
 * cancel buttons, and buttons wired to click handlers. onCreate runs before onCreateView, so the
 * view model exists and holds the required machine id by the time the view is built. onCreateView
 * collects the view model's uiEventFlow to toggle views and show a dialog or snackbar. It also
 * starts the edit permission check, sends every name edit into editingState and refills the
 * adapter whenever machineSetupItems changes.
 */
package machine.setup

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.calendar.ClickDispatcher
import app.handlers.ClickRouter
import app.handlers.MyOperationViewModelFactory
import app.mapping2.ViewClickHandler
import snackbar.SnackbarFactory
import app.ui2.VerticalSpacingDecoration
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.MessageType
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.launch

class MachineSetupFragment : Fragment() {
    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: MachineSetupViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast assumes the application object is a MyOperationApplication and throws
        // ClassCastException otherwise.
        val appContext = requireContext().applicationContext as MyOperationApplication
        val factory = MyOperationViewModelFactory(appContext)

        viewModel = ViewModelProvider(this, factory)[MachineSetupViewModel::class.java]

        // The fragment cannot run without this argument: a missing bundle or key throws
        // IllegalStateException immediately.
        val id = arguments?.getString("machine server id")
            ?: throw IllegalStateException("Must supply local machine ID!")
        viewModel.machineNameState.value = id
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_machine_setup, null)
        val machineItems = view.findViewById<RecyclerView>(R.id.machine_setup_items)
        val adapter = MachineSetupAdapter()
        machineItems.adapter = adapter
        machineItems.addItemDecoration(VerticalSpacingDecoration(requireContext(), 8f, 8f))

        /**************** NAME FIELDS ****************/
        // UI components for machine name field
        val nameEditText = view.findViewById<TextInputLayout>(R.id.equipment_name_edittext)
        val saveCancelButtonContainer =
            view.findViewById<LinearLayout>(R.id.equipment_cancel_save_button_container)
        val equipmentCancelButton = view.findViewById<Button>(R.id.equipment_cancel_button)
        val equipmentSaveButton = view.findViewById<Button>(R.id.equipment_save_button)

        val viewInSetupButton =
            view.findViewById<MaterialButton>(R.id.view_in_setup_button)

        // UI Components for equipment name
        val equipmentNameContainer =
            view.findViewById<LinearLayout>(R.id.machine_title_name_container)
        val equipmentName = view.findViewById<TextView>(R.id.machine_equipment_name)

        // UI Event handling in View
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED and is cancelled along
            // with the view, so this view handles no events after it is destroyed.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiEventFlow.collect { event ->
                    when (event) {
                        // The offline dialog cannot be closed by the back button or by tapping
                        // outside it; only its OK button, handled by DismissDialogClickListener,
                        // closes it.
                        MachineSetupViewModel.UiEvent.DismissEvent -> {
                            val dialogBuilder = AlertDialog.Builder(requireContext())
                            dialogBuilder.setMessage(R.string.OFFLINE_MESSAGE_EDITING_DATA)
                            dialogBuilder.setPositiveButton(
                                R.string.OK, DismissDialogClickListener())
                            dialogBuilder.setCancelable(false)
                            dialogBuilder.create()
                                .show()
                        }
                        is MachineSetupViewModel.UiEvent.HasEditEquipmentPermission -> {
                            if (event.enabled) {
                                nameEditText.visibility = View.VISIBLE
                                equipmentNameContainer.visibility = View.GONE
                            } else {
                                nameEditText.visibility = View.GONE
                                equipmentNameContainer.visibility = View.VISIBLE
                            }
                        }
                        MachineSetupViewModel.UiEvent.ResetEvent -> {
                            val savedText =
                                getString(R.string.EQUIPMENT_SAVED_STATUS_SUCCESS)
                            // The container is looked up from the captured root view when the
                            // event arrives, and the snackbar is queued on uiMessageService rather
                            // than shown directly.
                            val snackbarContainer = view.findViewById<CoordinatorLayout>(
                                R.id.equipment_snackbar_container
                            )
                            val snackbar = SnackbarFactory.create(
                                requireContext(),
                                snackbarContainer,
                                savedText,
                                MessageType.SUCCESS
                            )
                            viewModel.uiMessageService.enqueue(snackbar)
                        }
                        is MachineSetupViewModel.UiEvent.ShowSaveCancelButtons -> {
                            saveCancelButtonContainer.visibility =
                                if (event.visible) View.VISIBLE
                                else View.GONE
                        }
                    }
                }
            }
        }

        // Runs in the view model's scope on its default dispatcher, so the check is not cancelled
        // when this view is destroyed, only when that scope ends.
        viewModel.viewModelScope.launch(viewModel.dispatcherProvider.default()) {
            // Check for the name edit permission
            viewModel.checkUserHasEditEquipmentPermission()
        }

        // The cancel and save listeners both receive the save/cancel container; the save listener
        // also gets the name field and this fragment.
        equipmentCancelButton.setOnClickListener(
            ClickRouter(
                saveCancelButtonContainer,
                11
            )
        )
        equipmentSaveButton.setOnClickListener(
            FieldNameSubmitClickListener(
                nameEditText,
                saveCancelButtonContainer,
                this
            )
        )

        // Runs in the view lifecycle scope, so it is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            setUiViewsToMachineName(this@MachineSetupFragment, nameEditText, equipmentName)
        }
        nameEditText.editText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Names over 30 characters show the max-length error, and 30 or fewer clear
                    // it. For example, typing a 31st character sets the error, and deleting one
                    // clears it again.
                    s?.length?.let { length ->
                        if (length > 30) {
                            nameEditText.isErrorEnabled = true
                            nameEditText.error =
                                getString(R.string.VALIDATION_CONSTRAINT_EQUIPMENT_NAME_MAX_LENGTH)
                        } else {
                            nameEditText.isErrorEnabled = false
                            nameEditText.error = ""
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Every change pushes the whole current text into editingState; TextWatcher
                    // calls this before afterTextChanged validates the length.
                    viewModel.editingState.value = s.toString()
                }

            })

        viewInSetupButton.setOnClickListener(ClickDispatcher(
            this,
            9
        ))

        // The view lifecycle is the owner, so updates continue until the view is destroyed.
        // Each emission replaces the adapter items and redraws the full list.
        viewModel.machineSetupItems.observe(viewLifecycleOwner) {
            adapter.items = it
        }

        view.findViewById<MaterialButton>(R.id.open_in_equipment_mobile).setOnClickListener(
            ViewClickHandler(this, 7)
        )

        return view
    }

    override fun onPause() {
        super.onPause()
        viewModel.uiMessageService.setPaused(false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.uiMessageService.setPaused(true)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
