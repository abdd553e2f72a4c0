/*
 * Shows the final summary step of the inline variety creation flow: it fills read-only fields from
 * the navigation arguments and lets the user add the variety or leave. onCreateView inflates its
 * own layout, checks that every required child view exists and builds
 * VarietyCreationSummaryBinding and the view model. onViewCreated reads the bindings, fills the
 * fields and wires the buttons and LiveData observers: banner messages are consumed and queued as
 * snackbars on inlineState, and the saving state drives both buttons. CloseTimerTask finishes the
 * host activity with RESULT_OK and the created VarietyEntity, while accepting the confirmation
 * dialog finishes it with RESULT_CANCELED.
 */
package com.wellatec.myoperations.inline_creation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.handlers.ActionObserver
import app.handlers.ClickListener
import app.handlers.MyOperationViewModelFactory
import app.handlers.ObserverDispatcher
import app.map.UnitLabels
import app.mapping2.ClickActionListener
import app.mapping2.ThunkObserverA
import app.model.VarietyEntity
import snackbar.SnackbarFactory
import app.ui.RepositoryStore
import app.ui.VarietyCreationSummaryBinding
import app.variety.SavingStateObserver
import app.variety.VarietyCreationSummaryFragmentArgs
import app.variety.VarietyCreationSummaryViewModel
import views.ViewBindingUtils as ViewLookup
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.BannerMessage
import com.wellatec.myoperations.utility.ConfirmationDialogFragment
import com.wellatec.myoperations.utility.ConsumableValue
import com.google.android.material.button.MaterialButton
import java.util.TimerTask

class VarietyCreationSummaryFragment : Fragment(), ConfirmationDialogFragment.Listener {
    private val args: VarietyCreationSummaryFragmentArgs by navArgs()

    /**
     * Assigned in onCreateView, not onCreate, so it exists only once the view has been built;
     * onViewCreated, onResume and onPause all come later in the lifecycle.
     */
    lateinit var viewModel: VarietyCreationSummaryViewModel

    private var binding: VarietyCreationSummaryBinding? = null
    private var stepBinding: RepositoryStore? = null
    val dialogTag = "uniquenessAlertTag"
    /**
     * Set in onViewCreated before the banner observer is registered, so the observer always finds
     * it initialized.
     */
    private lateinit var snackbarContainer: CoordinatorLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_inline_variety_creation_summary, container, false)

        // Look up every required child view; the first one missing is reported below
        var missingId = R.id.apply_button
        val applyButton = ViewLookup.findChildViewById(R.id.apply_button, view) as MaterialButton?
        if (applyButton != null) {
            missingId = R.id.bottom_separator_view
            if (ViewLookup.findChildViewById(R.id.bottom_separator_view, view) != null) {
                missingId = R.id.brand_title
                // The title views and the separator are only checked for presence; they are not
                // stored in the binding.
                if ((ViewLookup.findChildViewById(R.id.brand_title, view) as TextView?) != null) {
                    missingId = R.id.brand_value
                    val brandValue = ViewLookup.findChildViewById(R.id.brand_value, view) as EditText?
                    if (brandValue != null) {
                        missingId = R.id.close_button
                        val closeButton = ViewLookup.findChildViewById(R.id.close_button, view) as MaterialButton?
                        if (closeButton != null) {
                            missingId = R.id.crop_title
                            if ((ViewLookup.findChildViewById(R.id.crop_title, view) as TextView?) != null) {
                                missingId = R.id.crop_value
                                val cropValue = ViewLookup.findChildViewById(R.id.crop_value, view) as EditText?
                                if (cropValue != null) {
                                    missingId = R.id.name_title
                                    if ((ViewLookup.findChildViewById(R.id.name_title, view) as TextView?) != null) {
                                        missingId = R.id.product_name
                                        val productName = ViewLookup.findChildViewById(R.id.product_name, view) as EditText?
                                        if (productName != null) {
                                            missingId = R.id.snackbar_container
                                            val snackbarView = ViewLookup.findChildViewById(R.id.snackbar_container, view) as CoordinatorLayout?
                                            if (snackbarView != null) {
                                                // Requires the layout root to be a ConstraintLayout;
                                                // anything else throws ClassCastException.
                                                val root = view as ConstraintLayout
                                                binding = VarietyCreationSummaryBinding(root, applyButton, brandValue, closeButton, cropValue, productName, snackbarView)

                                                stepBinding = RepositoryStore.bind(root)

                                                val application = requireContext().applicationContext as MyOperationApplication
                                                val viewModelFactory = MyOperationViewModelFactory(application)
                                                // When the view is recreated, get returns the same
                                                // instance from this fragment's ViewModelStore, so
                                                // state survives.
                                                viewModel = ViewModelProvider(this, viewModelFactory).get(VarietyCreationSummaryViewModel::class.java)

                                                return binding!!.root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName gives the full resource
        // name of that id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onPause() {
        super.onPause()

        // inlineState receives the pause state on every pause and resume, and it is the same
        // object that gets the snackbars queued in onViewCreated.
        viewModel.inlineState.setPaused(false)
    }

    override fun onResume() {
        super.onResume()

        viewModel.inlineState.setPaused(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val applyButton = binding!!.applyButton
        val stepText = stepBinding!!.entries as TextView
        val closeButton = binding!!.closeButton
        val productName = binding!!.productName
        val cropValue = binding!!.cropValue
        val brandValue = binding!!.brandValue
        snackbarContainer = binding!!.snackbarContainer

        // The summary step's primary button adds the variety instead of moving on.
        applyButton.setText(R.string.ADD)

        // This is the last step of the 4-step creation flow
        val text = getString(R.string.STEP_OF).replace("{1}", "4").replace("{2}", "4")
        stepText.text = text

        // These fields are refilled from the navigation arguments every time the view is created,
        // so any typed changes are reset after recreation.
        productName.setText(args.name)
        // The crop field shows what UnitLabels.getUnitName returns for args.cropName, not the raw
        // argument.
        cropValue.setText(UnitLabels.getUnitName(requireContext(), args.cropName))
        brandValue.setText(args.brandName)

        // The click listener is given the product name field itself, so it can read the field's
        // content when the button is clicked.
        applyButton.setOnClickListener(ClickActionListener(this, productName, 2))
        closeButton.setOnClickListener(ClickListener(this, 8))
        viewModel.varietyResult.observe(viewLifecycleOwner, ActionObserver(this, 4))
        // Each value is cast to ConsumableValue and consumed; a null result or an empty message
        // produces no snackbar.
        viewModel.bannerMessage.observe(viewLifecycleOwner, ThunkObserverA(10) { o: Any? ->
            val message = (o as ConsumableValue<*>).consume() as BannerMessage?
            if (message != null && message.message.isNotEmpty()) {
                // Snackbars are queued on inlineState instead of shown directly, inside
                // snackbarContainer.
                viewModel.inlineState.enqueue(SnackbarFactory.create(requireContext(), snackbarContainer, message.message, message.type))
            }
        })
        // The same observer receives both buttons, so saving state can affect apply and close
        // together.
        viewModel.isSaving.observe(viewLifecycleOwner, SavingStateObserver<Any?>(applyButton, closeButton))
        viewModel.saveStatus.observe(viewLifecycleOwner, ObserverDispatcher(this, 9))
    }

    // Leaves the creation flow without a result
    override fun onInputAccepted(requestCode: Int, input: String) {
        // Runs for any requestCode and ignores input; the caller receives RESULT_CANCELED with no
        // Intent.
        requireActivity().setResult(RESULT_CODE_CANCELED)
        requireActivity().finish()
    }

    override fun onNeutralClick(requestCode: Int) {
    }

    override fun onDialogCancel(requestCode: Int) {
    }

    /**
     * This runs on a Timer thread, not the main thread. It does nothing if the fragment is
     * detached by the time it fires.
     */
    class CloseTimerTask(private val variety: VarietyEntity, private val fragment: VarietyCreationSummaryFragment) : TimerTask() {
        /**
         * putExtra only accepts the entity if VarietyEntity is Parcelable or Serializable; the
         * caller reads it under the key bundleKeyCustomVariety.
         */
        override fun run() {
            val data = Intent().putExtra("bundleKeyCustomVariety", variety)
            val activity = fragment.activity ?: return
            // Unlike onInputAccepted, this returns RESULT_OK together with the created variety
            // before closing the activity.
            activity.setResult(Activity.RESULT_OK, data)
            activity.finish()
        }
    }

    companion object {
        const val RESULT_CODE_CANCELED = Activity.RESULT_CANCELED
    }
}
