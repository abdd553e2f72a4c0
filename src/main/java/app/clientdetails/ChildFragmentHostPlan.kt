/*
 * Shows and edits one client's details inside a setup host fragment. The client id comes from the
 * fragment arguments, and the activity-scoped ClientDetailsViewModel supplies flows for the
 * client, its farm and field counts and the user's edit permissions. These four flows are combined
 * into a ClientDetailsUIModel, which ClientDetailsBinder writes to the views. ClientNameWatcher
 * checks typed names and pushes valid ones back into the view model. Save and archive clicks call
 * the view model, whose saveState and name flows drive ButtonStateObserver and
 * ProgressVisibilityObserver. Back presses walk up the parent fragment chain to the enclosing
 * SetupHostFragment.
 */
package app.clientdetails

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import coil.load
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.MessageType
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.filterNotNull
import app.tabs.SaveState
import app.tabs.SaveStatus
import app.setup.tab.SetupTabContainerFragment as SetupHostFragment
import snackbar.SnackbarFactory
import app.handlers.MyOperationViewModelFactory

class ChildFragmentHostPlan : Fragment() {

    /**
     * Set in onCreate before onCreateView reads it. The nested helper classes reach it through the
     * fragment, so it must stay initialized for as long as the view exists.
     */
    lateinit var viewModel: ClientDetailsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the activity as the owner, so every fragment in the same activity gets the same
        // ClientDetailsViewModel instance and its shared state.
        viewModel = ViewModelProvider(
            requireActivity(),
            MyOperationViewModelFactory(requireActivity().application)
        ).get(ClientDetailsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.setup_tab_land_client_details, null)
        val icon = view.findViewById<ImageView>(R.id.client_details_icon)
        val clientNameTitle = view.findViewById<TextView>(R.id.client_details_client_name_title)

        val archived = view.findViewById<TextView>(R.id.client_details_client_archived)
        val displayName = view.findViewById<TextView>(R.id.client_details_client_display_name)
        val clientNameLayout = view.findViewById<TextInputLayout>(R.id.client_details_client_name)

        val farmCountText = view.findViewById<TextView>(R.id.client_details_farm_count_text)
        val fieldCountText = view.findViewById<TextView>(R.id.client_details_field_count_text)

        val archiveButton = view.findViewById<MaterialButton>(R.id.client_details_archive_button)
        val buttonRow = view.findViewById<ConstraintLayout>(R.id.client_details_button_row)

        // The layout's next button is reused as the save button. Save progress and results come
        // back through viewModel.saveState, not through this click.
        val saveButton = view.findViewById<MaterialButton>(R.id.next_button).apply {
            setText(R.string.save)
            setOnClickListener { viewModel.saveClientName() }
        }
        view.findViewById<MaterialButton>(R.id.cancel_button).apply {
            setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        }

        val titleNoPermissions =
            view.findViewById<LinearLayout>(R.id.client_title_name_no_permissions)
        val nameNoPermissions =
            view.findViewById<TextView>(R.id.client_details_name_no_permissions)

        // A missing argument, or missing arguments, gives an empty client id rather than null.
        viewModel.clientId.value = arguments?.getString("clientId", "") ?: ""

        // Walk up to the hosting setup fragment and let it handle the back navigation
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // requireParentFragment throws IllegalStateException if the walk runs out of parents
            // before reaching a SetupHostFragment. The callback is tied to viewLifecycleOwner, so
            // it is removed when this view is destroyed.
            var fragment = requireParentFragment()
            while (fragment !is SetupHostFragment) {
                fragment = fragment.requireParentFragment()
            }
            (fragment as SetupHostFragment).popBackStack()
        }

        view.findViewById<MaterialButton>(R.id.client_details_back).setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Puts the last saved name back into the edit field. That setText runs ClientNameWatcher,
        // which writes the name back into viewModel.clientName.
        view.findViewById<Button>(R.id.cancel_button).setOnClickListener {
            clientNameLayout.editText?.setText(viewModel.savedName.value)
        }

        clientNameLayout.editText?.addTextChangedListener(
            ClientNameWatcher(
                button = saveButton, layout = clientNameLayout, fragment = this, displayName
            )
        )

        viewModel.saveState.asLiveData().observe(
            viewLifecycleOwner,
            ButtonStateObserver(
                button = saveButton, view = view, fragment = this
            )
        )

        // Emits true while the saved name and the current name differ. For example, saved "Smith"
        // with typed "Smyth" gives true, so the button row shows and the archive button is
        // disabled until the two match again.
        combine(viewModel.savedName, viewModel.clientName) { savedName, currentName ->
            savedName != currentName
        }.flowOn(viewModel.dispatcherProvider.io()).asLiveData().observe(
            viewLifecycleOwner, ProgressVisibilityObserver(archiveButton, buttonRow)
        )

        archiveButton.setOnClickListener {
            viewModel.toggleArchived()
        }

        val detailsViewModel = viewModel
        // flatMapLatest cancels the previous DAO query whenever selectedOrgId emits.
        // clientId.value is read only when a new org id arrives, so a later clientId change takes
        // effect only on the next org emission. Null entities are dropped, so nothing is bound
        // until the client row exists.
        val client = detailsViewModel.selectedOrgId.flatMapLatest { orgId ->
            (detailsViewModel.clientRepository.clientDao.observeFieldById(
                orgId,
                detailsViewModel.clientId.value
            ) as kotlinx.coroutines.flow.Flow<app.model.ClientEntity?>).filterNotNull()
        }
        // Farm count for this client, re-queried on each org change in the same way as the client
        // flow.
        val farmCount = detailsViewModel.selectedOrgId.flatMapLatest { orgId ->
            detailsViewModel.clientRepository.clientDao.observeFieldsBySeason(
                orgId,
                detailsViewModel.clientId.value
            ) as kotlinx.coroutines.flow.Flow<Int>
        }
        // Field count for this client, re-queried on each org change in the same way as the client
        // flow.
        val fieldCount = detailsViewModel.selectedOrgId.flatMapLatest { orgId ->
            detailsViewModel.clientRepository.clientDao.observeFieldsByStatus(
                orgId,
                detailsViewModel.clientId.value
            ) as kotlinx.coroutines.flow.Flow<Int>
        }
        val application = detailsViewModel.application
        val accountName = application.userAccountName
        val permissions = listOf("EDIT_CFF", "EDIT_FIELDS")
        // combine emits only after all four sources have produced a value, then again whenever any
        // of them changes. The last argument is farms plus fields, for example 3 farms and 12
        // fields give 15. distinctUntilChanged uses data class equality to skip rebinding
        // identical models.
        combine(
            client,
            detailsViewModel.selectedOrgId.flatMapLatest { orgId -> detailsViewModel.permissionsRepository.observeProductPermissions(accountName, orgId, permissions) },
            farmCount,
            fieldCount
        ) { clientEntity, canUserEdit, farms, fields ->
            // The builder also keeps the client's saved name, archived state and item count (itself, its farms and fields) in the view model.
            ClientDetailsUiModelBuilder(detailsViewModel).invoke(clientEntity, canUserEdit, farms, fields, farms + fields)
        }.distinctUntilChanged().flowOn(detailsViewModel.dispatcherProvider.io()).asLiveData().observe(
            viewLifecycleOwner, ClientDetailsBinder(
                icon = icon,
                clientNameTitle = clientNameTitle,
                archiveButton = archiveButton,
                archivedText = archived,
                fragment = this,
                titleNoPermissions = titleNoPermissions,
                nameNoPermissions = nameNoPermissions,
                clientNameLayout = clientNameLayout,
                displayName = displayName,
                farmCountText = farmCountText,
                fieldCountText = fieldCountText
            )
        )
        return view
    }

    /**
     * Used as the LiveData observer for each new ClientDetailsUIModel. It rewrites every view it
     * holds on each call, so its output depends only on the latest model.
     */
    class ClientDetailsBinder(
        private val icon: ImageView,
        private val clientNameTitle: TextView,
        private val archiveButton: MaterialButton,
        private val archivedText: TextView,
        private val fragment: ChildFragmentHostPlan,
        private val titleNoPermissions: LinearLayout,
        private val nameNoPermissions: TextView,
        private val clientNameLayout: TextInputLayout,
        private val displayName: TextView,
        private val farmCountText: TextView,
        private val fieldCountText: TextView
    ) : (ClientDetailsUIModel) -> Unit {
        /**
         * Chooses between the editable name field and the read-only title. The editable field
         * shows only when the user can edit and the client is not archived. An archived client or
         * a user without edit permission gets the read-only title.
         */
        override fun invoke(model: ClientDetailsUIModel) {
            icon.load(R.drawable.icon_person_avg)
            clientNameTitle.text = model.clientName

            // Set the view state based on whether the client is archived/active
            // and whether the user has edit permissions
            when {
                model.canUserEdit -> {
                    archiveButton.visibility = View.VISIBLE
                    if (model.isArchived) {
                        archivedText.visibility = View.VISIBLE
                        archiveButton.text =
                            fragment.requireContext().getString(R.string.MAKE_AVAILABLE)
                        titleNoPermissions.visibility = View.VISIBLE
                        nameNoPermissions.text = model.clientName
                        clientNameLayout.visibility = View.GONE
                        displayName.visibility = View.GONE
                    } else {
                        archivedText.visibility = View.GONE
                        archiveButton.text = fragment.requireContext().getString(R.string.archive)
                        titleNoPermissions.visibility = View.GONE
                        clientNameLayout.visibility = View.VISIBLE
                        displayName.visibility = View.VISIBLE
                    }
                }
                else -> {
                    // Without edit permission the archive button stays hidden, but the archived
                    // label still shows the client's state.
                    if (model.isArchived) {
                        archivedText.visibility = View.VISIBLE
                    } else {
                        archivedText.visibility = View.GONE
                    }
                    archiveButton.visibility = View.GONE
                    titleNoPermissions.visibility = View.VISIBLE
                    nameNoPermissions.text = model.clientName
                    clientNameLayout.visibility = View.GONE
                    displayName.visibility = View.GONE
                }
            }

            // Set the text edit view and the user display name view
            displayName.text = setDisplayName(fragment, model.clientName)
            // Each model emission replaces whatever the user has typed. The resulting text change
            // runs ClientNameWatcher, which updates the display name and viewModel.clientName.
            clientNameLayout.editText?.setText(model.clientName)

            val farms = fragment.requireActivity().application.getString(R.string.FARMS_COUNT)
            // Fills the {0} placeholder in the resource text. For example, a template with {0} and
            // farmCount 4 shows 4 in that spot.
            farmCountText.text = farms.replace("{0}", model.farmCount.toString())
            val fields = fragment.requireActivity().application.getString(R.string.TOTAL_FIELDS_COUNT)
            fieldCountText.text = fields.replace("{0}", model.fieldCount.toString())
        }
    }

    class ButtonStateObserver(
        private val button: MaterialButton,
        private val view: View,
        private val fragment: ChildFragmentHostPlan
    ) : (SaveState) -> Unit {
        /**
         * Ignores emissions where both state and message are null. States other than the three
         * save statuses leave the button unchanged.
         */
        override fun invoke(stateState: SaveState) {
            if (stateState.state != null || stateState.message != null) {
                when (stateState.state) {
                    SaveStatus.SAVE_IN_PROGRESS -> {
                        // Replaces the button icon with an indeterminate spinner and disables the
                        // button, so a second save cannot start while one is running.
                        button.icon = IndeterminateDrawable.createCircularDrawable(
                            view.context,
                            CircularProgressIndicatorSpec(
                                view.context, null, 0,
                                R.style.Widget_MaterialComponents_CircularProgressIndicator_Medium
                            )
                        )
                        button.isEnabled = false
                    }
                    SaveStatus.SAVE_SUCCESSFUL -> {
                        button.isEnabled = true
                        button.icon = null
                        // Re-enables the button and removes the spinner. A snackbar is queued only
                        // when the state carries a message.
                        stateState.message?.let { showSaveSnackbar(fragment, view, true, it) }
                    }
                    SaveStatus.SAVE_ERROR -> {
                        button.isEnabled = true
                        button.icon = null
                        stateState.message?.let { showSaveSnackbar(fragment, view, false, it) }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    class ProgressVisibilityObserver(
        private val button: MaterialButton, private val layout: ConstraintLayout
    ) : (Boolean) -> Unit {
        /**
         * true means the name has unsaved changes. It shows the save/cancel row and blocks
         * archiving until the names match.
         */
        override fun invoke(showProgress: Boolean) {
            button.isEnabled = showProgress.not()
            if (showProgress) {
                layout.visibility = View.VISIBLE
            } else {
                layout.visibility = View.GONE
            }
        }
    }

    class ClientNameWatcher(
        private val button: MaterialButton,
        private val layout: TextInputLayout,
        private val fragment: ChildFragmentHostPlan,
        private val displayName: TextView
    ) : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        /**
         * Clears any earlier error first, so each edit is checked fresh. The display name follows
         * every edit, even an invalid one.
         */
        override fun afterTextChanged(s: Editable?) {
            if (s == null) {
                return
            }
            button.isEnabled = true
            layout.isErrorEnabled = false
            layout.error = null

            val text = s.toString()

            displayName.text = setDisplayName(fragment, text)

            when {
                // An empty name shows the length error, disables save and leaves
                // viewModel.clientName at its last valid value.
                s.isEmpty() -> {
                    layout.isErrorEnabled = true
                    layout.error =
                        fragment.getString(R.string.validation_constraint_client_name_length)
                    button.isEnabled = false
                }

                // The upper limit is exclusive, so a 254-character name is accepted and a
                // 255-character name is rejected with the same error.
                s.length >= 255 -> {
                    layout.isErrorEnabled = true
                    layout.error =
                        fragment.getString(R.string.validation_constraint_client_name_length)
                    button.isEnabled = false
                }

                else -> {
                    fragment.viewModel.clientName.value = text
                }
            }
        }
    }

    companion object {

        /**
         * Adds the localized label to the upper-cased name. Kotlin's uppercase() is
         * locale-invariant, so "acme" always becomes "ACME" after the label and ": ".
         */
        private fun setDisplayName(fragment: ChildFragmentHostPlan, name: String): String {
            return fragment.getString(R.string.DISPLAY_NAME) + ": " + name.uppercase()
        }

        private fun showSaveSnackbar(
            fragment: ChildFragmentHostPlan,
            view: View,
            success: Boolean,
            name: String
        ) {
            // The snackbar is anchored to the coordinator inside this fragment's view. It is
            // handed to uiMessageService to show, not shown directly.
            val snackbar = SnackbarFactory.create(
                context = fragment.requireContext(),
                coordinatorLayout = view.findViewById<CoordinatorLayout>(R.id.save_client_snackbar_container),
                message = name,
                messageType = if (success) MessageType.SUCCESS else MessageType.ERROR
            )
            fragment.viewModel.uiMessageService.enqueue(snackbar)
        }

        const val DEFAULT_INDEX = 0
    }


    override fun onResume() {
        super.onResume()
        viewModel.uiMessageService.setPaused(true)
    }

    override fun onPause() {
        super.onPause()
        viewModel.uiMessageService.setPaused(false)
    }
}
