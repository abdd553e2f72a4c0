/*
 * Shows the last step of the inline product creation flow as a read-only summary and wires the
 * controls that finish the flow. onCreateView inflates the layout, checks that every required
 * child exists, wraps the kept views in a binding and gets the fragment-scoped
 * CreateChemicalViewModel. onViewCreated fills the fields from the navigation arguments and sets
 * which checkboxes are visible based on the creation flow type. It then attaches click and check
 * listeners and observes the view model's LiveData for the view's lifetime. Confirmation dialog
 * results arrive through the Listener callbacks, and the nested ResultTask ends the host activity
 * with RESULT_OK.
 */
package com.wellatec.myoperations.inline_creation.product

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.calendar.ClickDispatcher
import snackbar.SnackbarFactory
import databinding.FilterViewModel2
import app.ui.RepositoryStore
import app.handlers.MyOperationViewModelFactory
import app.handlers.SwitchObserver
import app.ui.listeners.SwitchCheckedListener
import app.ui.listeners.SwitchCheckedListener2
import androidx.navigation.NavArgsLazy as NavigationArgsHolder
import fieldworklist.ObserverForwarder
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.BannerMessage
import com.wellatec.myoperations.utility.ConfirmationDialogFragment
import com.wellatec.myoperations.utility.ConsumableValue as Event
import com.google.android.material.button.MaterialButton
import org.apache.commons.lang3.StringUtils
import app.operations.CreateChemicalViewModel
import app.operations.ClickHandler as CreationClickHandler
import app.operations.ObserverHandler
import app.operations.ProductCreationSummaryFragmentArgs
import app.listeners.UiStateObserver
import views.ViewBindingUtils as ChildViewFinder
import java.util.TimerTask

class ProductCreationSummaryFragment : Fragment(), ConfirmationDialogFragment.Listener {
    /**
     * Builds the arguments from the fragment's bundle when first read, and throws
     * IllegalStateException if the fragment was given no arguments.
     */
    private val navArgs: NavigationArgsHolder<ProductCreationSummaryFragmentArgs> =
        NavigationArgsHolder(ProductCreationSummaryFragmentArgs::class) {
            arguments ?: throw IllegalStateException("Fragment $this has null arguments")
        }
    private val uniquenessAlertTag = "uniquenessAlertTag"
    /** The same tag, under the name app/handlers/SwitchObserver shows the name-conflict dialog with. */
    @JvmField val dialogTag: String = uniquenessAlertTag
    lateinit var viewModel: CreateChemicalViewModel
    /**
     * Both bindings are set in onCreateView and read with !! in onViewCreated, so those reads are
     * valid only between view creation and onDestroyView.
     */
    private var binding: FilterViewModel2? = null
    private var mergeStepBinding: RepositoryStore? = null

    /**
     * Assigned in onViewCreated and read by the banner handler, so banners can be shown only after
     * the view has been set up.
     */
    private lateinit var snackbarContainer: CoordinatorLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        val inflatedView = inflater.inflate(R.layout.fragment_inline_product_creation_summary, container, false)

        // Looks up a required child view and fails with the view's resource name when it is missing
        fun requireChild(id: Int): View =
            ChildViewFinder.findChildViewById(id, inflatedView)
                ?: throw NullPointerException("Missing required view with ID: " + inflatedView.resources.getResourceName(id))

        val applyButton = requireChild(R.id.apply_button) as MaterialButton
        // Views that are not kept are still looked up, so a layout that lacks them fails here with
        // the resource name in the message.
        requireChild(R.id.bottom_separator_view)
        requireChild(R.id.brand_title)
        val brandValue = requireChild(R.id.brand_value) as EditText
        val carrierCheckbox = requireChild(R.id.carrier_checkbox) as CheckBox
        val carrierTitle = requireChild(R.id.carrier_title) as TextView
        val closeButton = requireChild(R.id.close_button) as MaterialButton
        requireChild(R.id.epa_registration_title)
        val epaRegistrationValue = requireChild(R.id.epa_registration_value) as EditText
        requireChild(R.id.form_title)
        val formValue = requireChild(R.id.form_value) as EditText
        requireChild(R.id.name_title)
        val productName = requireChild(R.id.product_name) as EditText
        val restrictedUseCheckbox = requireChild(R.id.restricted_use_checkbox) as CheckBox
        val restrictedUseTitle = requireChild(R.id.restricted_use_title) as TextView
        val snackbarLayout = requireChild(R.id.snackbar_container) as CoordinatorLayout
        requireChild(R.id.type_title)
        val typeValue = requireChild(R.id.type_value) as EditText

        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        val rootLayout = inflatedView as ConstraintLayout
        binding = FilterViewModel2(
            rootLayout,
            applyButton,
            brandValue,
            carrierCheckbox,
            carrierTitle,
            closeButton,
            epaRegistrationValue,
            formValue,
            productName,
            restrictedUseCheckbox,
            restrictedUseTitle,
            snackbarLayout,
            typeValue
        )
        // Binds a second view set from the same root, and onViewCreated reads the step counter
        // text from it.
        mergeStepBinding = RepositoryStore.bind(rootLayout)
        // Scoped to this fragment, so the same view model instance survives configuration changes
        // while the fragment stays alive.
        viewModel = ViewModelProvider(
            this,
            MyOperationViewModelFactory(requireContext().applicationContext as MyOperationApplication)
        ).get(CreateChemicalViewModel::class.java)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only binding is cleared here, and mergeStepBinding keeps pointing at the old views until
        // the next onCreateView replaces it.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        viewModel.disposables.setPaused(false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.disposables.setPaused(true)
    }

    companion object {

        /**
         * Zero is the same request code the add-button handler is given.
         */
        const val DEFAULT_REQUEST_CODE = 0
    }

    /**
     * TimerTask.run executes on the Timer's thread, not the main thread. It does nothing if the
     * fragment is no longer attached when the task fires.
     */
    class ResultTask(private val fragment: ProductCreationSummaryFragment) : TimerTask() {
        override fun run() {
            val returnIntent = Intent()
            val activity = fragment.activity ?: return
            activity.setResult(Activity.RESULT_OK, returnIntent)
            activity.finish()

        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Safe to dereference because onCreateView always assigns binding before this callback
        // runs.
        val productNameEditText = binding!!.productName
        val addButton = binding!!.applyButton
        val stepTextView = mergeStepBinding!!.entries as TextView
        val exitButton = binding!!.closeButton
        val typeValueText = binding!!.typeValue
        val brandValueEditText = binding!!.brandValue
        val formValueEditText = binding!!.formValue
        val carrierTitleTextView = binding!!.carrierTitle
        val carrierCheckBox = binding!!.carrierCheckbox
        val restrictedUseTitleTextView = binding!!.restrictedUseTitle
        val restrictedUseCheckBox = binding!!.restrictedUseCheckbox
        val epaRegistrationValueEditText = binding!!.epaRegistrationValue
        snackbarContainer = binding!!.snackbarContainer

        addButton.setText(R.string.ADD)
        // Both placeholders get 5, so this screen reads as step 5 of 5, while the type list uses 2
        // of 5.
        stepTextView.text = getString(R.string.STEP_OF).replace("{1}", "5").replace("{2}", "5")

        productNameEditText.setText(getArgs().name)
        // Type and form set text from their string resource ids, but name and brand set plain
        // strings.
        typeValueText.setText(getArgs().type.stringResId)
        brandValueEditText.setText(getArgs().brandName)
        formValueEditText.setText(getArgs().form.stringResId)

        // Visibility follows the flow type. Variety hides both checkboxes and titles, chemical
        // shows all four, and fertilizers shows only the carrier pair. Any other flow falls
        // through to the form check.
        if(getArgs().creationFlowType == "variety_creation_flow"){
            carrierCheckBox.visibility = View.GONE
            carrierTitleTextView.visibility = View.GONE
            restrictedUseTitleTextView.visibility = View.GONE
            restrictedUseCheckBox.visibility = View.GONE
        }
        else if (getArgs().creationFlowType == "chemical_creation_flow") {
            carrierCheckBox.visibility = View.VISIBLE
            carrierTitleTextView.visibility = View.VISIBLE
            restrictedUseTitleTextView.visibility = View.VISIBLE
            restrictedUseCheckBox.visibility = View.VISIBLE
        } else if (getArgs().creationFlowType == "fertilizers_creation_flow") {
            carrierCheckBox.visibility = View.VISIBLE
            carrierTitleTextView.visibility = View.VISIBLE
            restrictedUseTitleTextView.visibility = View.GONE
            restrictedUseCheckBox.visibility = View.GONE
        }else if(StringUtils.equals(getArgs().form.name, "DRY")){
            carrierCheckBox.visibility = View.GONE
            carrierTitleTextView.visibility = View.GONE
        }


        addButton.setOnClickListener(
            CreationClickHandler(
                0,
                this@ProductCreationSummaryFragment,
                productNameEditText,
                epaRegistrationValueEditText
            )
        )
        carrierCheckBox.setOnCheckedChangeListener(
            SwitchCheckedListener(
                this@ProductCreationSummaryFragment,
                1
            )
        )
        restrictedUseCheckBox.setOnCheckedChangeListener(
            SwitchCheckedListener2(
                this@ProductCreationSummaryFragment,
                1
            )
        )

        exitButton.setOnClickListener(ClickDispatcher(this, 8))

        // Every observer here uses viewLifecycleOwner, so it detaches in onDestroyView when
        // binding is cleared and never touches released views.
        viewModel.selectedChemical.observe(
            viewLifecycleOwner,
            UiStateObserver(
                this,
                5
            )
        )

        // Shows a snackbar for every banner message that has text
        val bannerHandler: (Event<BannerMessage>) -> Unit = { event ->
            val message = event.consume()
            if (message != null && message.message.length > 0) {
                // The snackbar is handed to the view model's disposables queue rather than shown
                // directly. Empty text or a null from consume() produces nothing.
                viewModel.disposables.enqueue(
                    SnackbarFactory.create(requireContext(), snackbarContainer, message.message, message.type)
                )
            }
        }
        // Wraps the lambda so it can be registered as a LiveData observer.
        viewModel.bannerEvents.observe(viewLifecycleOwner, ObserverForwarder(10, bannerHandler))

        viewModel.isSaving.observe(
            viewLifecycleOwner,
            ObserverHandler(
                addButton,
                exitButton,
                0
            )
        )

        viewModel.restrictedUseEvent.observe(
            viewLifecycleOwner,
            SwitchObserver(
                this,
                5
            )
        )
    }

    override fun onInputAccepted(requestCode: Int, input: String) {
        // requestCode and input are ignored, so accepting any confirmation dialog ends the
        // activity as RESULT_CANCELED, the opposite of ResultTask's RESULT_OK.
        requireActivity().setResult(Activity.RESULT_CANCELED)
        requireActivity().finish()
    }

    override fun onNeutralClick(requestCode: Int) {
        //Do nothing
    }

    override fun onDialogCancel(requestCode: Int) {}

    /**
     * Each call goes through the lazy holder, so repeated calls in onViewCreated reuse the
     * resolved arguments.
     */
    fun getArgs(): ProductCreationSummaryFragmentArgs = navArgs.value
}
