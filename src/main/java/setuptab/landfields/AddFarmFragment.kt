/*
 * A bottom sheet that collects a farm name, validates it and asks AddFarmViewModel to save it. The
 * save button shows a spinner while the save runs. Events from addFarmEventsFlow then decide what
 * happens: an error snackbar and re-enabling the button, disabling it, or handing the new farm id
 * to the parent fragment and closing. The name typed in is copied into the view model on every
 * change.
 */
package setuptab.landfields

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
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
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.MessageType
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import snackbar.SnackbarFactory
import app.handlers.MyOperationViewModelFactory

class AddFarmFragment : BottomSheetDialogFragment() {

    companion object {
        const val NO_VALUE = 0
    }

    /**
     * Set in onCreate, so it exists before onCreateView wires listeners that use it.
     */
    internal lateinit var viewModel: AddFarmViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val factory = MyOperationViewModelFactory(
            application = requireContext().applicationContext as MyOperationApplication,
        )
        viewModel = ViewModelProvider(this, factory)[AddFarmViewModel::class.java]
        // Reads the "clientId" argument into farmDescription. This falls back to an empty string
        // when there are no arguments or the key is absent.
        viewModel.farmDescription = arguments?.getString("clientId", "").orEmpty()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.setup_tab_add_farm, null)
        val cancel = view.findViewById<MaterialButton>(R.id.add_farm_cancel_button)
        cancel.setOnClickListener {
            dismiss()
        }

        val save = view.findViewById<MaterialButton>(R.id.add_farm_save_button)
        save.setOnClickListener {
            // Swapping in a spinner and disabling the button means a second tap cannot start
            // another save. The button stays disabled until an Idle or FarmSelected event restores
            // it.
            save.icon = localCircularProgressIndicatorDrawable(view.context)
            save.isEnabled = false
            viewModel.addAndSyncFarms()
        }

        // Runs on the main dispatcher because the handlers touch views. repeatOnLifecycle cancels
        // collection when the lifecycle drops below CREATED and restarts it when it returns.
        lifecycleScope.launch(Dispatchers.Main) {
            lifecycle
                .repeatOnLifecycle(Lifecycle.State.CREATED) {
                    viewModel.addFarmEventsFlow.collect {
                        when {
                            // Idle is treated as a failed save. It queues an error snackbar inside
                            // the sheet's own container, then gives the button back with no
                            // spinner.
                            it == FarmSelectionState.Idle -> {
                                val errorMessageId = getString(R.string.SAVE_FARM_ERROR_MESSAGE)
                                val container = view.findViewById<CoordinatorLayout>(R.id.add_farm_snackbar_container)
                                val snackbar2 =
                                    SnackbarFactory.create(requireContext(), container, errorMessageId, MessageType.ERROR)
                                viewModel.uiMessageService.enqueue(snackbar2)
                                save.isEnabled = true
                                save.icon = null
                            }

                            // Cleared keeps the button disabled while a save is under way.
                            it == FarmSelectionState.Cleared -> {
                                save.isEnabled = false
                            }

                            it is FarmSelectionState.FarmSelected -> {
                                save.isEnabled = true
                                save.icon = null

                                // The farm id is passed on only if the parent fragment implements
                                // MessageCallback. The sheet is dismissed either way.
                                val parent = parentFragment as? MessageCallback
                                parent?.onMessage(it.farmId)

                                dismiss()
                            }
                        }
                    }
                }
        }

        val nameValidationLayout = view.findViewById<TextInputLayout>(R.id.setup_tab_add_farm_name)
        nameValidationLayout?.let { nameLayout ->
            nameLayout.editText?.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    // Stores the raw text on every keystroke, so farmName matches the field even
                    // while it is invalid.
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        viewModel.farmName = s.toString()
                    }

                    override fun afterTextChanged(s: Editable?) {
                        s?.let {
                            // A valid name is 1 to 255 characters. For example, 0 or 256
                            // characters disables save and shows the same length message, while
                            // 255 re-enables save and clears the error.
                            if (s.isEmpty()) {
                                save.isEnabled = false
                                nameLayout.isErrorEnabled = true
                                nameLayout.error = getString(R.string.validation_constraint_farm_name_length)
                            } else if (s.length > 255) {
                                save.isEnabled = false
                                nameLayout.isErrorEnabled = true
                                nameLayout.error = getString(R.string.validation_constraint_farm_name_length)
                            } else {
                                save.isEnabled = true
                                nameLayout.isErrorEnabled = false
                                nameLayout.error = ""
                            }
                        }
                    }
                },
            )
        }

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

    /** Spinner shown as the save button's icon while the farm is being saved. */
    private fun localCircularProgressIndicatorDrawable(context: Context): Drawable =
        IndeterminateDrawable.createCircularDrawable(context, CircularProgressIndicatorSpec(context, null))
}
