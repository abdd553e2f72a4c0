/*
 * Shows the final summary step of the send flow as a bottom sheet nested inside
 * SendToGen4Fragment. It shares that parent's SendToGen4ViewModel by scoping the provider to
 * requireParentFragment(). When the view is created it fills in the machine and work-item counts
 * and seeds a file name from the work type and the current time. It shows the variety-locator
 * option for harvest work and the auto-path option when the current organization enables it, and
 * writes each checkbox back into the view model. Tapping send disables the button through
 * name_valid and either starts a background variety-mapping load or calls save(). It then shows a
 * loading dialog tagged "g", which the sendSuccess observer dismisses.
 */
package app.plan.send

import android.app.Application
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.ui2.DismissibleBottomSheet
import app.handlers.MyOperationViewModelFactory
import machine.status.WorkType
import app.loading.LoadingDialog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date

class SendSummaryFragment : DismissibleBottomSheet(), View.OnClickListener {
    companion object {
        const val defaultCode = 0
    }

    lateinit var viewModel: SendToGen4ViewModel
    private lateinit var organization: OrgEntity

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancel_button -> {
                // The cast assumes this sheet is hosted by SendToGen4Fragment, which pushes it
                // onto its child back stack, and it throws ClassCastException under any other
                // parent; the parent owns the discard dialog and its request code.
                val parent = parentFragment as SendToGen4Fragment
                parent.showDiscardConfirm()
            }

            R.id.next_button -> {
                // Send is disabled through the name_valid observer, so a second tap cannot
                // start another send.
                viewModel.name_valid.value = false

                // Only harvest work with the variety checkbox still ticked takes this branch, and
                // it does not call save() here; every other combination saves at once.
                if (viewModel.searchQuery.equals(WorkType.HARVEST.workName, ignoreCase = true) && viewModel.includeVarietyLocatorData) {
                    val application = viewModel.getApplication<Application>() as? MyOperationApplication
                    // If the application cast fails or there is no current org, orgId is null and
                    // neither a load nor a save starts, although the loading dialog below is still
                    // shown.
                    val orgId = application?.currentOrg?.id

                    if (orgId != null) {
                        // Resets the view model's mappings to an empty list before the loader
                        // runs.
                        viewModel.varietyMappings = ArrayList()
                        // The same IO dispatcher both launches the coroutine and is handed to the
                        // loader.
                        val dispatcher = viewModel.dispatcherProvider.io()
                        GlobalScope.launch(dispatcher) {
                            VarietyMappingLoader(dispatcher, viewModel, orgId).load()
                        }
                    }
                } else {
                    viewModel.save()
                }

                // The tag "g" must match the lookup in the sendSuccess observer, or the dialog is
                // never dismissed.
                val fragment = LoadingDialog.newInstance(R.string.MACHINE_INSIGHTS_WAIT)
                fragment.show(childFragmentManager, "g")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = requireActivity().applicationContext as MyOperationApplication
        val viewModelFactory = MyOperationViewModelFactory(application)
        // Scoping to the parent fragment returns the same instance the parent created with
        // ViewModelProvider(this), so selections made in earlier steps are visible here.
        viewModel = ViewModelProvider(requireParentFragment(), viewModelFactory)[SendToGen4ViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_send_to_gen4_summary, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val application = requireContext().applicationContext as MyOperationApplication
        // Read once per view creation; only getAutoPath() is used, further down.
        organization = application.currentOrg

        val nextButton = view.findViewById<Button>(R.id.next_button)
        nextButton.setOnClickListener(this)
        nextButton.text = getString(R.string.SEND)
        view.findViewById<Button>(R.id.cancel_button).setOnClickListener(this)
        // name_valid is the single switch for the send button; the click handler sets it to false
        // to lock the button.
        viewModel.name_valid.observe(viewLifecycleOwner) {
            nextButton.isEnabled = it
        }
        viewModel.sendSuccess.observe(viewLifecycleOwner) {
            val fragment = childFragmentManager.findFragmentByTag("g")
            if (fragment is LoadingDialog) {
                fragment.dismiss()
            }
        }
        val autoPathLabel = view.findViewById<TextView>(R.id.auto_path_label)
        val textView = view.findViewById<TextView>(R.id.wdt_machine_label)
        val workItemsLabel = view.findViewById<TextView>(R.id.work_items_label)

        // Both counts are filled in by replacing the literal {0} placeholder in the localized
        // string.
        textView.text = getString(R.string.IWP_WDT_ENABLED_MACHINES).replace("{0}", viewModel.machineList.value?.size.toString())
        workItemsLabel.text =
            getString(R.string.IWP_WORK_ITEMS).replace("{0}", viewModel.selectedWorkPlanIds.size.toString())
        val textInputLayout = view.findViewById<TextInputLayout>(R.id.file_name_text_input_layout)
        val textInputEditText = view.findViewById<TextInputEditText>(R.id.file_name_edit_text)
        textInputEditText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                // Every edit is copied into fileName, even past the limit; the error only warns.
                // For example, a 45-character name keeps its text but shows the max-limit message
                // with 255 replaced by 44.
                override fun afterTextChanged(s: Editable) {
                    viewModel.fileName.value = s.toString()

                    if (s.length > 44) {
                        textInputLayout.error =
                            getString(R.string.IWP_LIST_ADDWORK_INSTRUCTION_MAXLIMIT_MESSAGE).replace("255", "44")
                    } else {
                        textInputLayout.error = null
                    }
                }
            }
        )
        // The watcher is registered before this call, so the default name also reaches fileName.
        // With searchQuery set to Harvest it reads Work_Setup_Harvest_ followed by the date as
        // yyyyMMdd and the time as HHmm.
        textInputEditText.setText("Work_Setup_${viewModel.searchQuery}_${SimpleDateFormat("yyyyMMdd_HHmm").format(Date())}")
        textInputEditText.setSingleLine()

        if (viewModel.searchQuery.equals(WorkType.HARVEST.workName, ignoreCase = true)) {
            val parentVariety: View = view.findViewById(R.id.varietyLocatorGroup)
            val checkBoxVariety: CheckBox = view.findViewById(R.id.variety_locator_checkmark)
            parentVariety.visibility = View.VISIBLE
            // Harvest work defaults to including variety data each time the view is created,
            // replacing any earlier value in the view model.
            viewModel.includeVarietyLocatorData = true
            checkBoxVariety.isChecked = viewModel.includeVarietyLocatorData

            checkBoxVariety.setOnCheckedChangeListener { buttonView, isChecked ->
                viewModel.includeVarietyLocatorData = isChecked
            }
        } else {
            // The divider ends up visible only when the work is not harvest and auto path is
            // enabled, because the else branch below hides it whenever auto path is off.
            view.findViewById<View>(R.id.auto_path_divider).visibility = View.VISIBLE
        }

        if (organization.getAutoPath()) {
            val parentAutoPathGroup: View = view.findViewById(R.id.autoPathGroup)
            val checkBox: CheckBox = view.findViewById(R.id.auto_path_checkmark)
            parentAutoPathGroup.visibility = View.VISIBLE
            // Defaults to on whenever the organization allows auto path; the checkbox listener
            // below can then turn it off.
            viewModel.includeAutoPathMode = true
            checkBox.isChecked = viewModel.includeAutoPathMode

            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                viewModel.includeAutoPathMode = isChecked
            }
        } else {
            view.findViewById<View>(R.id.auto_path_divider).visibility = View.GONE
        }

        // Seeding work gets the tillage/application label; all other work types, harvest included,
        // get the planting label.
        autoPathLabel.text = if (viewModel.searchQuery.equals(WorkType.SEEDING.workName, ignoreCase = true)) {
            getString(R.string.IWP_INCLUDE_AUTO_PATH_TILLAGE_APPLICATION_SRC)
        } else {
            getString(R.string.IWP_INCLUDE_AUTO_PATH_PLANTING_SRC)
        }

        // Setting isLoading4 makes the parent hide its own button row, and its back and cancel
        // handling then pops this sheet instead of asking to discard.
        viewModel.isLoading4.value = true
        // The filter is installed after the default name is set, so it only applies to later
        // edits.
        textInputEditText.filters = arrayOf<InputFilter>(FileNameInputFilter())
    }
}
