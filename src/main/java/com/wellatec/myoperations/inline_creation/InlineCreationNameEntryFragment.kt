/*
 * Shows the first step of inline creation, where the user types a name for a tank mix or product.
 * onCreateView inflates the layout, binds the name field, step label and bottom buttons, and
 * obtains a NameEntryViewModel; onViewCreated fills these from the navigation arguments and wires
 * the listeners. Every text change is pushed into viewModel.nameInput, and the primary button is
 * enabled only while viewModel.mappedName is non-blank. The bindings live from onCreateView to
 * onDestroyView, so the non-null assertions hold only while the view exists.
 */
package com.wellatec.myoperations.inline_creation

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.InlineCreationType
import com.wellatec.myoperations.utility.ConfirmationDialogFragment
import com.google.android.material.button.MaterialButton
import app.paging.LayoutBinding
import app.ui.RepositoryStore
import app.bottombuttons.MergeBottomButtonsBinding
import app.variety.InlineCreationNameEntryFragmentArgs
import app.variety.NameEntryViewModel
import app.variety.NameEditorActionListener
import app.handlers.MyOperationViewModelFactory
import app.handlers.ViewClickDispatcher
import app.handlers.ClickDispatcher
import views.ViewBindingUtils as ViewFinder

/**
 * Fragment to manage the name entry for a product creation flow.
 */
class InlineCreationNameEntryFragment : Fragment(), ConfirmationDialogFragment.Listener {
    /**
     * View bindings are set in onCreateView and cleared in onDestroyView; the !! uses in
     * onViewCreated rely on them being set.
     */
    private var binding: LayoutBinding? = null
    private var stepBinding: RepositoryStore? = null
    private var buttonBinding: MergeBottomButtonsBinding? = null
    /**
     * Created in onCreateView through MyOperationViewModelFactory and read by the text watcher and
     * the mappedName observer.
     */
    lateinit var viewModel: NameEntryViewModel

    private val navArgs: InlineCreationNameEntryFragmentArgs by navArgs()

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * On confirmation ok button pressed.
     * @param:requestCode int.
     * @param:input string.
     */
    override fun onInputAccepted(requestCode: Int, input: String) {
        // Any accepted confirmation, whatever its request code or input, ends the hosting activity
        // as cancelled.
        requireActivity().setResult(Activity.RESULT_CANCELED)
        requireActivity().finish()
    }

    /**
     * On dialog cancelled.
     * @param:requestCode int.
     */
    override fun onDialogCancel(requestCode: Int) {
    }

    /**
     * On neutral click.
     * @param:requestCode int.
     */
    override fun onNeutralClick(requestCode: Int) {
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     * @param:inflater-LayoutInflater
     * @param:container-ViewGroup
     * @param:savedInstanceState-Bundle
     * @return-View
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_inline_name_entry, container, false)
        // Id reported when a required child view is missing from the layout
        var missingId = R.id.name_title
        // Each required view is looked up in turn, and missingId moves to the next id before that
        // lookup, so the exception names the first view not found. With no name_title it reports
        // name_title; with no product_name it reports product_name.
        val nameTitle = ViewFinder.findChildViewById(R.id.name_title, view) as TextView?
        if (nameTitle != null) {
            missingId = R.id.product_name
            val productName = ViewFinder.findChildViewById(R.id.product_name, view) as EditText?
            if (productName != null) {
                // The root is cast to ConstraintLayout, so a layout with another root type throws
                // ClassCastException here.
                val layout = view as ConstraintLayout
                binding = LayoutBinding(layout, nameTitle, productName)
                stepBinding = RepositoryStore.bind(layout)
                buttonBinding = MergeBottomButtonsBinding.bind(binding!!.root as ConstraintLayout)
                val application = requireContext().applicationContext as MyOperationApplication
                val factory = MyOperationViewModelFactory(application)
                // ViewModelProvider keyed to this fragment returns an existing NameEntryViewModel
                // if one is stored for it; otherwise the factory creates one.
                viewModel = ViewModelProvider(this, factory).get(NameEntryViewModel::class.java)
                return binding!!.root as ConstraintLayout
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the bindings stops the fragment from holding views after they are destroyed;
        // the next onCreateView sets them again.
        binding = null;
        buttonBinding = null
        stepBinding = null
    }

    /**
     * Called immediately after onCreateView(LayoutInflater, ViewGroup, Bundle)
     * has returned, but before any saved state has been restored in to the view.
     * @param:view- View
     * @param:savedInstanceState-Bundle
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? InlineCreationActivity)?.apply {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }
        (binding!!.productName as EditText).setText(getArgs().name)
        (binding!!.productName as EditText).requestFocus()
        // The type decides the title, the primary button hint and the total step count. {1} and
        // {2} in STEP_OF become 1 and the total: a template "Step {1} of {2}" reads "Step 1 of 6"
        // for a tank mix, "Step 1 of 4" for a variety and "Step 1 of 5" otherwise.
        when (getArgs().type) {
            InlineCreationType.TANK_MIX -> {
                (binding!!.nameTitle as TextView).setText(R.string.ENTER_FULL_NAME_TANK_MIX)
                (buttonBinding!!.primaryButton as MaterialButton).setHint(R.string.TANK_MIX)
                (stepBinding!!.entries as TextView).text = getString(R.string.STEP_OF)
                    .replace("{1}", "1")
                    .replace("{2}", "6")
            }
            InlineCreationType.VARIETY -> {
                (binding!!.nameTitle as TextView).setText(R.string.ENTER_FULL_NAME_PRODUCT)
                (buttonBinding!!.primaryButton as MaterialButton).setHint(R.string.PRODUCT)
                (stepBinding!!.entries as TextView).text = getString(R.string.STEP_OF)
                    .replace("{1}", "1")
                    .replace("{2}", "4")
            }
            else -> {
                (binding!!.nameTitle as TextView).setText(R.string.ENTER_FULL_NAME_PRODUCT)
                (buttonBinding!!.primaryButton as MaterialButton).setHint(R.string.PRODUCT)
                (stepBinding!!.entries as TextView).text = getString(R.string.STEP_OF)
                    .replace("{1}", "1")
                    .replace("{2}", "5")
            }
        }
        (buttonBinding!!.primaryButton as MaterialButton).setText(R.string.NEXT)
        (buttonBinding!!.secondaryButton as MaterialButton).setOnClickListener(ViewClickDispatcher(this, 7))
        (buttonBinding!!.primaryButton as MaterialButton).setOnClickListener(ClickDispatcher(this, 5))
        (binding!!.productName as EditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //No-op
            }

            // Each keystroke copies the full current text into nameInput; the before and after
            // callbacks do nothing.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.nameInput.value = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {
                //No-op
            }

        })
        (binding!!.productName as EditText).setOnEditorActionListener(NameEditorActionListener(this))
        // Observed with the view lifecycle, so updates stop when the view is destroyed; a null or
        // blank mapped name disables the primary button.
        viewModel.mappedName.observe(viewLifecycleOwner) { (buttonBinding!!.primaryButton as MaterialButton).isEnabled = !it.isNullOrBlank() }
        // Seeds nameInput with the argument name, because the setText above ran before the watcher
        // was attached and so never reached it.
        viewModel.nameInput.value = getArgs().name
    }

    /**
     * Returns the arguments decoded by the navArgs delegate.
     */
    private fun getArgs(): InlineCreationNameEntryFragmentArgs {
        return navArgs
    }

}
