/*
 * Shows one farm's details and lets a user with edit rights rename it, pick its client and archive
 * it or make it available again. The farm ID comes from the arguments; the selected organization's
 * ID drives the farm query and the permission check, which join the client input in one flow that
 * builds a UI model on the IO dispatcher and sets every view. The name field validates as the user
 * types and feeds farmNameState. A second flow shows the save row only when something changed, and
 * saveState drives the button spinner and snackbars.
 */
package farmdetails

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import app.adjust.TaggedClickListener
import app.handlers.MyOperationViewModelFactory
import app.tabs.SaveStatus
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.MessageType
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import navigation.Navigator
import com.wellatec.myoperations.MyOperationApplication
import progress.IconLoader
import progress.ProgressSpinnerStyle
import setuptab.landfields.SearchTextListener
import snackbar.SnackbarFactory

class FarmDetailsFragment : Fragment(), SearchTextListener {
    /**
     * Fetched in onCreate from the activity's ViewModelProvider, so it outlives this fragment and
     * any fragment of the activity that asks for FarmDetailsViewModel gets the same instance; it
     * is lateinit, so using it before onCreate throws.
     */
    internal lateinit var viewModel: FarmDetailsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = requireActivity().application
        viewModel = ViewModelProvider(requireActivity(), MyOperationViewModelFactory(application))
            .get(FarmDetailsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with a null parent, so the layout's root layout params are not applied; this
        // view is what the method returns.
        val view = inflater.inflate(R.layout.setup_tab_land_farm_details, null)

        val farmNameTitle: TextView = view.findViewById(R.id.farm_details_farm_name_title)
        val farmArchived: TextView = view.findViewById(R.id.farm_details_farm_archived)
        val farmDisplayName: TextView =
            view.findViewById(R.id.farm_details_farm_display_name)
        val farmName: TextInputLayout = view.findViewById(R.id.farm_details_farm_name)
        val fieldCountText: TextView = view.findViewById(R.id.farm_details_field_count_text)
        val archiveButton: MaterialButton =
            view.findViewById(R.id.farm_details_archive_button)
        val buttonRow: ConstraintLayout = view.findViewById(R.id.farm_details_button_row)
        // The shared next button is relabeled Save here and starts the view model's save, whose
        // progress comes back through saveState below.
        val saveButton =
            view.findViewById<MaterialButton>(R.id.next_button).also {
                it.setText(R.string.save)
                it.setOnClickListener { viewModel.saveDetails() }
            }
        val cancelButton =
            view.findViewById<MaterialButton>(R.id.cancel_button).also {
                // Cancel empties the name field; the watcher below then shows the length error and
                // disables Save, and the empty name never reaches farmNameState.
                it.setOnClickListener { farmName.editText?.setText("") }
            }

        // Registered with viewLifecycleOwner, so the callback is removed when this view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Walk up the parent fragments to the one that handles navigation.
            var fragment = requireParentFragment()
            // requireParentFragment throws IllegalStateException if the chain runs out without
            // reaching a Navigator, so this fragment must sit somewhere under one.
            while (fragment !is Navigator) {
                fragment = fragment.requireParentFragment()
            }
            (fragment as Navigator).popBackStack()
        }

        val noPermissionsLayout: LinearLayout =
            view.findViewById(R.id.farm_title_name_no_permissions)
        val noPermissionsText: TextView =
            view.findViewById(R.id.farm_details_name_no_permissions)
        val clientSelectionButton =
            view.findViewById<TextView>(R.id.farm_details_client_selection_button)
                .also { it.setOnClickListener(TaggedClickListener(this, 17)) }

        val noPermissionsClient: TextView =
            view.findViewById(R.id.farm_details_client_name_no_permissions)

        view.findViewById<MaterialButton>(R.id.farm_details_back).also {
            it.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        }

        // A missing arguments bundle and a missing key both give an empty ID, which is passed to
        // getFarm unchanged.
        val farmId = arguments?.getString("farmId", "") ?: ""

        val application = viewModel.application
        // Null organizations are dropped, so nothing shows until one is selected.
        // distinctUntilChanged stops a re-emitted organization with the same ID from restarting
        // the query, and flatMapLatest cancels the previous organization's farm query when the ID
        // changes.
        val farmFlow = application.selectedOrgLiveData.asFlow()
            .filterNotNull()
            .map { it.id }
            .distinctUntilChanged()
            .flatMapLatest { orgId ->
                viewModel.farmRepository.farmDao.getFarm(orgId, farmId)
            }
        // The same ID stream, built separately; it feeds the combine below and the permission
        // check.
        val orgIdFlow = application.selectedOrgLiveData.asFlow()
            .filterNotNull()
            .map { it.id }
            .distinctUntilChanged()
        // Asks whether the current account holds the EDIT_CFF and EDIT_FIELDS codes in the
        // organization, rerunning on each organization change.
        val permissionsFlow = orgIdFlow.flatMapLatest { orgId ->
            viewModel.permissionRepository.hasPermissions(
                application.userAccountName,
                orgId,
                listOf("EDIT_CFF", "EDIT_FIELDS")
            )
        }

        // The last name written into the edit field; it lives outside the observer so it persists
        // across emissions.
        var shownFarmName: String? = null
        // combine emits once all four flows have emitted, then again on any change, so each client
        // pick rebuilds the model. distinctUntilChanged skips a model equal to the last one, and
        // flowOn moves model building and database reads to the IO dispatcher while the observer
        // runs on the main thread.
        combine(orgIdFlow, farmFlow, permissionsFlow, viewModel.nameInput) { orgId, farm, canEdit, clientId ->
            viewModel.toFarmDetailsUIModel(orgId, farm, canEdit, clientId)
        }
            .distinctUntilChanged()
            .flowOn(viewModel.dispatcherProvider.io())
            .asLiveData()
            .observe(viewLifecycleOwner) { uiModel ->
                val title = uiModel.farmName
                farmNameTitle.text = title
                clientSelectionButton.text = uiModel.clientName
                noPermissionsClient.text = uiModel.clientName
                // An editor of an available farm gets the name field, display name and client
                // picker. For an archived farm, even an editor sees only the read-only name and
                // client, and the archive button reads MAKE_AVAILABLE.
                if (uiModel.canUserEdit) {
                    archiveButton.visibility = View.VISIBLE
                    if (uiModel.isArchived) {
                        farmArchived.visibility = View.VISIBLE
                        archiveButton.text = requireContext().getString(R.string.MAKE_AVAILABLE)
                        noPermissionsLayout.visibility = View.VISIBLE
                        noPermissionsText.text = title
                        farmName.visibility = View.GONE
                        farmDisplayName.visibility = View.GONE
                        clientSelectionButton.visibility = View.GONE
                        noPermissionsClient.visibility = View.VISIBLE
                    } else {
                        farmArchived.visibility = View.GONE
                        archiveButton.text = requireContext().getString(R.string.archive)
                        noPermissionsLayout.visibility = View.GONE
                        farmName.visibility = View.VISIBLE
                        farmDisplayName.visibility = View.VISIBLE
                        clientSelectionButton.visibility = View.VISIBLE
                        noPermissionsClient.visibility = View.GONE
                    }
                } else {
                    // Without edit rights only the archived label varies; the archive button and
                    // every edit control are hidden, and the read-only texts are shown.
                    if (uiModel.isArchived) {
                        farmArchived.visibility = View.VISIBLE
                    } else {
                        farmArchived.visibility = View.GONE
                    }
                    archiveButton.visibility = View.GONE
                    noPermissionsLayout.visibility = View.VISIBLE
                    noPermissionsText.text = title
                    farmName.visibility = View.GONE
                    farmDisplayName.visibility = View.GONE
                    clientSelectionButton.visibility = View.GONE
                    noPermissionsClient.visibility = View.VISIBLE
                }
                // The field is rewritten only when the stored name differs from the last one
                // written, so later emissions do not reset what the user is typing. setText also
                // fires the watcher below, which copies a valid name into farmNameState.
                if (title != shownFarmName) {
                    shownFarmName = title
                    showDisplayName(farmDisplayName, title)
                    farmName.editText?.setText(title)
                }
                // The resource holds a {0} placeholder; a fieldCount of 12 puts 12 where {0} was.
                val text =
                    requireActivity().application.getString(R.string.TOTAL_FIELDS_COUNT)
                        .replace("{0}", uiModel.fieldCount.toString())
                fieldCountText.text = text
            }
        farmName.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    return
                }
                // Each edit first clears the error and enables Save; the checks below may undo
                // both.
                saveButton.isEnabled = true
                farmName.isErrorEnabled = false
                farmName.error = null
                val string = s.toString()
                showDisplayName(farmDisplayName, string)
                // Only names of 1 to 254 characters pass: 254 characters is accepted, while an
                // empty name or one of 255 or more gets the same length error and disables Save. A
                // rejected name is not copied to farmNameState, so the change check below keeps
                // seeing the last valid name.
                if (s.isEmpty()) {
                    farmName.isErrorEnabled = true
                    farmName.error = getString(R.string.validation_constraint_farm_name_length)
                    saveButton.isEnabled = false
                } else if (s.length >= 255) {
                    farmName.isErrorEnabled = true
                    farmName.error = getString(R.string.validation_constraint_farm_name_length)
                    saveButton.isEnabled = false
                } else {
                    viewModel.farmNameState.value = string
                }
            }
        })

        // A null state is ignored, and any other SaveStatus falls through to the empty else
        // branch.
        viewModel.saveState.asLiveData().observe(viewLifecycleOwner) { state ->
            state.state?.let {
                when (it) {
                    SaveStatus.SAVE_IN_PROGRESS -> {
                        // While saving, the button shows a spinner icon and is disabled until a
                        // result state arrives.
                        saveButton.icon = IconLoader.createProgressIcon(
                            view.context,
                            ProgressSpinnerStyle(
                                view.context,
                                R.style.Widget_MaterialComponents_CircularProgressIndicator_Medium
                            )
                        )
                        saveButton.isEnabled = false
                    }

                    // Success and error both restore the button and clear the icon. They differ
                    // only in the snackbar's message type, and no snackbar appears without a
                    // message.
                    SaveStatus.SAVE_SUCCESSFUL -> {
                        saveButton.isEnabled = true
                        saveButton.icon = null
                        state.message?.let {
                            showSnackbar(view, true, it)
                        }
                    }

                    SaveStatus.SAVE_ERROR -> {
                        saveButton.isEnabled = true
                        saveButton.icon = null
                        state.message?.let {
                            showSnackbar(view, false, it)
                        }
                    }

                    else -> {}
                }
            }
        }

        // Rechecks on each change of the name or the client. While hasUpdateBeenMade reports a
        // change, the save row shows and archiving is disabled; otherwise the row is hidden.
        combine(viewModel.farmNameState, viewModel.nameInput) { farmNameValue, clientId ->
            viewModel.hasUpdateBeenMade(farmNameValue, clientId)
        }
            .flowOn(viewModel.dispatcherProvider.io())
            .asLiveData()
            .observe(viewLifecycleOwner) {
                archiveButton.isEnabled = !it
                if (it) buttonRow.visibility = View.VISIBLE
                else buttonRow.visibility = View.GONE
            }

        archiveButton.setOnClickListener {
            viewModel.toggleArchive(view)
        }

        return view
    }

    /**
     * The name is uppercased without regard to locale after the localized label, so "North field"
     * shows as NORTH FIELD.
     */
    private fun showDisplayName(farmDisplayName: TextView, string: String) {
        farmDisplayName.text = "${getString(R.string.DISPLAY_NAME)}: ${string.uppercase()}"
    }

    private fun showSnackbar(view: View, success: Boolean, message: String) {
        val snackbar = SnackbarFactory.create(
            requireContext(),
            view.findViewById<CoordinatorLayout>(R.id.save_farm_snackbar_container),
            message,
            if (success) MessageType.SUCCESS else MessageType.ERROR
        )
        // The snackbar is anchored in save_farm_snackbar_container and queued on uiMessageService
        // rather than shown directly.
        viewModel.uiMessageService.enqueue(snackbar)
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
        const val DEFAULT_STATE = 0
        const val DEFAULT_INDEX = 0
    }

    /**
     * The picked client ID goes into nameInput, which feeds both combined flows above.
     */
    override fun onSearchChanged(clientId: String) {
        viewModel.nameInput.value = clientId
    }
}

/** The org selected in the app (its current org). */
private val MyOperationApplication.selectedOrg get() = currentOrg
