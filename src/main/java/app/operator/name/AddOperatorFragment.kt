/*
 * Shows a bottom sheet for adding an operator. The name is either typed or taken from a picked
 * staff member, then checked against the operators of the selected organisation, and saving hands
 * off to the view model. Data flows from the selected-org live data to org ids, then to the latest
 * org's operator list. That list is combined with the view model's name state to give a validation
 * result, which drives the error views and the save button. The view model must be created in
 * onCreate, because onCreateView and onStaffSelected both use it. The outcome of a save comes back
 * as a string in nameLiveData.
 */
package app.operator.name

import android.app.Application
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import app.handlers.MyOperationViewModelFactory
import app.mapping2.ThunkObserverC
import app.model.EntityDraft
import app.model.StaffEntity
import app.plan.SyncObserver
import app.stafflist.StaffSelectedListener
import app.ui2.DismissibleBottomSheet
import com.wellatec.myoperations.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest

class AddOperatorFragment : DismissibleBottomSheet(), StaffSelectedListener {

    /**
     * Assigned in onCreate; every listener and observer set up in onCreateView reads it.
     */
    internal lateinit var viewModel: OperatorNameViewModel
    private lateinit var operatorRadioGroup: RadioGroup
    private lateinit var operatorNameField: TextView
    private lateinit var nameErrorView: TextView
    private lateinit var nameLengthErrorView: TextView
    private lateinit var selectStaffView: TextView
    private lateinit var licenseField: TextView
    private lateinit var cancelButton: MaterialButton
    private lateinit var saveButton: MaterialButton
    private lateinit var closeButton: ImageButton

    /**
     * Null until a staff member is picked, then the picked staff member's id.
     */
    internal var orgId: String? = null

    /**
     * A picked staff member goes through the same validation as a typed name; givenName "Ana" and
     * familyName "Ruiz" become "Ana Ruiz".
     */
    override fun onStaffSelected(staff: StaffEntity) {
        orgId = staff.id
        val fullName: String = staff.givenName + " " + staff.familyName
        viewModel.updateName(fullName)
        selectStaffView.text = fullName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val application = requireContext().applicationContext as Application
        val factory = MyOperationViewModelFactory(application)
        // Scoped to this fragment through ViewModelProvider, so the same instance is returned for
        // this fragment across configuration changes.
        viewModel = ViewModelProvider(this, factory)[OperatorNameViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_add_operator, container, false)

        operatorRadioGroup = view.findViewById(R.id.add_operator_radio_group)
        val addExistingOptionView = view.findViewById<RadioButton>(R.id.add_operator_add_existing)
        val addNewOptionView = view.findViewById<RadioButton>(R.id.add_operator_add_new)
        operatorNameField = view.findViewById(R.id.add_operator_name)
        nameErrorView = view.findViewById(R.id.add_operator_name_error)
        nameLengthErrorView = view.findViewById(R.id.add_operator_name_length_error)
        selectStaffView = view.findViewById(R.id.add_operator_staff_name)
        licenseField = view.findViewById(R.id.add_operator_operator_license_field)
        cancelButton = view.findViewById(R.id.add_operator_cancel_button)
        saveButton = view.findViewById(R.id.add_operator_save_button)
        closeButton = view.findViewById(R.id.add_operator_close_button)

        // Cancel and close both dismiss without saving anything.
        cancelButton.setOnClickListener ({ dismiss() })
        closeButton.setOnClickListener ({ dismiss() })

        saveButton.setOnClickListener ({
            // Disabled at once so that repeated taps cannot start more saves. It is enabled again
            // when nameLiveData reports "FAILED" or when a later validation result is valid.
            saveButton.isEnabled = false
            viewModel.saveName()
        })

        // Null org values are filtered out, so no operators are loaded and no validation runs
        // until an org is selected.
        val orgIdFlow = OrgIdFlow(viewModel.application.selectedOrgLiveData.asFlow().filterNotNull())

        // distinctUntilChanged stops a re-emitted identical org id from restarting the query.
        // transformLatest cancels the previous org's operator subscription when the id changes, so
        // only the current org's list reaches validation.
        val operatorsFlow = orgIdFlow.distinctUntilChanged().transformLatest { orgId ->
            emitAll(viewModel.operatorRepository.operatorDao.observeDocuments(orgId, false))
        }

        // combine emits only once both the operator list and the name have a value. After that it
        // re-validates whenever either of them changes.
        val isDuplicateFlow = operatorsFlow.combine(viewModel.nameState) { ops, name -> ValidateOperatorNameFunction(name).apply { items = ops as List<EntityDraft> }.validate }

        // asLiveData collects the flow only while it has an active observer, here tied to the view
        // lifecycle.
        val isDuplicate = isDuplicateFlow.asLiveData()
        // An empty name hides both errors but still disables save. A too-long name shows only the
        // length error, and a duplicate shows only the duplicate error. Any other result hides
        // both errors and enables save.
        isDuplicate.observe(viewLifecycleOwner, SyncObserver(4, { result: NameValidationResult ->
            if(result == NameValidationResult.EMPTY_NAME){
                nameErrorView.visibility = View.GONE
                nameLengthErrorView.visibility = View.GONE
                saveButton.isEnabled = false
            } else if(result == NameValidationResult.TOO_LONG_NAME) {
                nameErrorView.visibility = View.GONE
                nameLengthErrorView.visibility = View.VISIBLE
                saveButton.isEnabled = false
            } else if(result == NameValidationResult.DUPLICATE_NAME) {
                nameErrorView.visibility = View.VISIBLE
                nameLengthErrorView.visibility = View.GONE
                saveButton.isEnabled = false
            } else {
                nameErrorView.visibility = View.GONE
                nameLengthErrorView.visibility = View.GONE
                saveButton.isEnabled = true
            }
        }))

        // "SUCCESS" closes the sheet, and "FAILED" re-enables save and shows an error snackbar.
        // Any other value is ignored.
        viewModel.nameLiveData.observe(viewLifecycleOwner, ThunkObserverC(29, { state: String ->
            if(state == "SUCCESS"){
                dismiss()
            } else if(state == "FAILED") {
                saveButton.isEnabled = true
                val parentView = view.rootView
                Snackbar.make(parentView, parentView.resources.getText(R.string.SAVING_OPERATOR_ERROR_MESSAGE), Snackbar.LENGTH_LONG).apply {
                    (this.view.findViewById<TextView>(R.id.snackbar_text)).setTextColor(requireContext().getColor(R.color.black))
                    this.view.backgroundTintList = ColorStateList.valueOf(requireContext().getColor(R.color.message_error))
                    // Anchoring places the snackbar above the cancel button instead of over the
                    // sheet's buttons.
                    anchorView = cancelButton
                }.show()
            }
        }))

        licenseField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // The text of this field is stored as viewModel.currentName, which
                // CreateOperatorCoroutine sends as the license; a null editable stores "".
                viewModel.currentName = editable?.toString() ?: ""
            }
        })

        operatorNameField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                val input: String = editable?.toString() ?: ""
                // Trimming makes " Ana " validate as "Ana", and whitespace-only input becomes an
                // empty name.
                val trimmedValue: String = input.trim().toString()

                viewModel.updateName(trimmedValue)
            }
        })

        selectStaffView.setOnClickListener ({
            // Passes this fragment, which implements StaffSelectedListener.
            OpenStaffListUseCase(this).run()
        })

        // The listener is attached before check() so that the initial "add existing" selection
        // also reaches it.
        operatorRadioGroup.setOnCheckedChangeListener(RadioCheckedChangeListener(this))

        operatorRadioGroup.check(R.id.add_operator_add_existing)

        return view
    }

    companion object {
        const val placeholder = 0
    }
}
