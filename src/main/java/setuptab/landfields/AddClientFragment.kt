/*
 * Shows a bottom sheet where the user types a client name. Each keystroke is copied into
 * AddClientViewModel and checked, which switches the save button and the field error on or off. A
 * coroutine started in onCreateView collects the view model's eventFlow and handles each
 * ClientSelectionState. Idle queues an error snackbar, ClientSelected reports the id to a
 * listening parent and closes the sheet, and Cleared disables save. onCreate must run before
 * onCreateView, because the view code reads viewModel.
 */
package setuptab.landfields

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dispatch4.ActionClickListener2
import app.dispatch4.ViewClickListener2
import app.handlers.MyOperationViewModelFactory
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.MessageType
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import snackbar.SnackbarFactory

/**
 * Bottom sheet fragment for adding a client.
 */
class AddClientFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreate. Because the property is lateinit, reading it before then throws.
     */
    lateinit var viewModel: AddClientViewModel

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        val application = requireContext().applicationContext as MyOperationApplication
        // Scoped to this fragment, so the same instance survives configuration changes of the
        // fragment. The factory receives the application object.
        viewModel = ViewModelProvider(this, MyOperationViewModelFactory(application))
            .get(AddClientViewModel::class.java)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.setup_tab_add_client,
            null
        )
        view.findViewById<MaterialButton>(R.id.add_client_cancel_button)
            .setOnClickListener(ViewClickListener2(this, 14))

        val saveButton =
            view.findViewById<MaterialButton>(R.id.add_client_save_button)
                .apply {
                    setOnClickListener(ActionClickListener2(1, this, view, this@AddClientFragment))
                }

        // Launched from the fragment's lifecycleScope rather than the view lifecycle, so the
        // collection follows the fragment and not its view.
        lifecycleScope.launch(Dispatchers.Main) {
            observeLifecycle(view, saveButton)
        }

        view.findViewById<TextInputLayout>(R.id.setup_tab_add_client_name)?.apply {
            editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // onTextChanged runs before afterTextChanged for the same edit, so the view
                    // model already holds the new text when validation below runs.
                    viewModel.clientName = s.toString()
                }

                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        val isEmptyText = it.isEmpty()
                        // Example: empty text disables save and shows the length error. Text of
                        // 256 characters shows the same error, and this branch does not change the
                        // button. Text of 1 to 255 characters enables save and clears the error.
                        when {
                            isEmptyText -> {
                                saveButton.isEnabled = false
                                isErrorEnabled = true
                                error = getString(R.string.validation_constraint_client_name_length)
                            }
                            it.length > 255 -> {
                                isErrorEnabled = true
                                error = getString(R.string.validation_constraint_client_name_length)
                            }
                            else -> {
                                saveButton.isEnabled = true
                                isErrorEnabled = false
                                error = ""
                            }
                        }

                    }
                }

            })
        }
        return view
    }

    /**
     * The queue's paused flag follows the fragment's visibility: false on pause, true on resume.
     */
    override fun onPause() {
        super.onPause()
        viewModel.uiMessageService.setPaused(false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.uiMessageService.setPaused(true)
    }

    private suspend fun observeLifecycle(
        view: View,
        button: MaterialButton
    ) {
        // Suspends until the fragment is destroyed. The block is cancelled when the lifecycle
        // drops below CREATED and restarted if it reaches CREATED again.
        lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            observeSaveState(view, button)
        }
    }

    private suspend fun observeSaveState(
        view: View,
        button: MaterialButton
    ) {

        // repeatOnLifecycle runs this block on the main dispatcher, so the button and view updates
        // below happen on the UI thread.
        viewModel.eventFlow
            .collect { state ->
                when (state) {
                    // Idle is handled as a failed save. The snackbar goes into the view model's
                    // queue instead of being shown directly, and the button is re-enabled with its
                    // icon cleared so another save can be attempted.
                    ClientSelectionState.Idle -> {
                        val errorMessage = getString(R.string.SAVE_CLIENT_ERROR_MESSAGE)
                        val snackBar = SnackbarFactory.create(
                            requireContext(),
                            view.findViewById<CoordinatorLayout>(R.id.add_client_snackbar_container),
                            errorMessage,
                            MessageType.ERROR
                        )
                        viewModel.uiMessageService.enqueue(snackBar)
                        button.isEnabled = true
                        button.icon = null

                    }
                    is ClientSelectionState.ClientSelected -> {
                        // The button is reset first. The id reaches the parent only when the
                        // parent implements ClientSelectionListener; otherwise the sheet closes
                        // without reporting it.
                        button.isEnabled = true
                        button.icon = null
                        (parentFragment as? ClientSelectionListener)?.onClientSelected(state.clientId)
                        dismiss()
                    }
                    // Cleared only disables save and leaves the field error and the stored name as
                    // they are.
                    ClientSelectionState.Cleared -> { button.isEnabled = false
                    }
                }
            }
    }

}
