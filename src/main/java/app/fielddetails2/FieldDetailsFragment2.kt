/*
 * Shows one field's details (name, client, farm, active boundary and workable area) and switches
 * each row between a read-only label and an editable selector. onCreate gets the fragment-scoped
 * view model and stores the "fieldId" argument in its fieldName holder, which must happen before
 * onViewCreated reads it. onViewCreated merges the stored field record, the user's edit permission
 * and the client, farm and boundary selections into one UI model. That model is re-rendered
 * whenever any of those inputs changes. Selection callbacks write into those same view model
 * holders, so each pick flows back through the merge, while save progress drives the save button
 * and enqueued snackbars.
 */
package app.fielddetails2

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData

import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.MessageType
import com.google.android.material.button.MaterialButton

import message.Snackbar2
import snackbar.SnackbarFactory

import java.math.RoundingMode

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

import app.tabs.SaveStatus

import app.handlers.MyOperationViewModelFactory
import app.handlers.ViewClickDispatcher
import app.click.handlers.ClickDispatcher
import app.mapping2.ViewClickHandler
import app.ui2.ClickHandler
import app.calendar.ViewClickListener
import app.plan.StateObserver
import app.viewmodel.mapping.TaskResultObserver
import app.lifecycle.observer.ObserverAdapter
import app.resources.ResourceLookup
import formatting.formatFraction

import fielddetails.FieldDetailsView
import app.fielddetails2.FieldDetailsTabViewModel as FieldDetailsViewModel

import setuptab.landfields.FarmSelectionListener
import setuptab.landfields.SearchTextListener

import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable

class FieldDetailsFragment2 : Fragment(),SearchTextListener,FarmSelectionListener {
    lateinit var viewModel : FieldDetailsViewModel
    lateinit var fieldNameEditText : EditText
    lateinit var fieldDisplayName : TextView
    lateinit var clientSelect : TextView
    lateinit var clientNameNoEdit : TextView
    lateinit var farmSelect : TextView
    lateinit var farmNameNoEdit : TextView
    lateinit var activeBoundarySelect : TextView
    lateinit var activeBoundaryNoEdit : TextView
    lateinit var noActiveBoundary : TextView
    lateinit var workableAreaTitle : TextView
    lateinit var workableAreaTotal : TextView
    lateinit var cancelButton : MaterialButton
    lateinit var saveButton : MaterialButton
    lateinit var buttonContainer : LinearLayout
    lateinit var fieldName : TextView
    lateinit var gotoMapButton : Button

    /**
     * Stores the chosen id as the boundary selection, which re-runs the merged flow in
     * onViewCreated; the parent is told first only when it is a FieldDetailsView.
     */
    override fun onFarmSelected(boundaryId: String) {
        val parent = parentFragment as? FieldDetailsView
        if(parent != null) parent.selectBoundary(boundaryId)
        viewModel.boundaryId.value = boundaryId

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application: MyOperationApplication =
            requireContext().applicationContext as MyOperationApplication
        val factory = MyOperationViewModelFactory(application)
        viewModel = ViewModelProvider(this, factory)[FieldDetailsViewModel::class.java]

        // A missing arguments bundle or a missing key both leave an empty id, so the field query
        // then runs with "".
        viewModel.fieldName.value = arguments?.getString("fieldId", "") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.field_details_tab, null)

    }
    /**
     * The ViewModel is scoped to this fragment and outlives it across configuration changes, so
     * the client, farm and boundary selections are cleared on destroy, except during recreation.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (activity?.isChangingConfigurations != true) {
            viewModel.selectClient("")
            viewModel.farmId.value = ""
            viewModel.boundaryId.value = ""
        }
    }

    override fun onPause() {
        super.onPause()
        // The message service's paused flag is flipped with the lifecycle; onResume sets the
        // opposite value to this one.
        viewModel.uiMessageService.setPaused(false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.uiMessageService.setPaused(true)
    }
    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        fieldNameEditText = rootView.findViewById(R.id.field_details_field_name_edittext)
        fieldDisplayName = rootView.findViewById(R.id.field_details_field_display_name_text);
        clientSelect = rootView.findViewById(R.id.field_details_client_selection_button)
        clientNameNoEdit = rootView.findViewById(R.id.field_details_client_name_no_edit)
        farmSelect = rootView.findViewById(R.id.field_details_farm_selection_button)
        farmNameNoEdit = rootView.findViewById(R.id.field_details_farm_name_no_edit)
        activeBoundarySelect = rootView.findViewById(R.id.field_details_active_boundary_selection_button)
        activeBoundaryNoEdit = rootView.findViewById(R.id.field_details_active_boundary_no_edit)
        noActiveBoundary = rootView.findViewById(R.id.field_details_no_active_boundary_selection_button)
        workableAreaTitle = rootView.findViewById(R.id.field_details_workable_area_title)
        workableAreaTotal = rootView.findViewById(R.id.field_details_workable_area_total)
        cancelButton = rootView.findViewById(R.id.field_Details_cancel_button)
        saveButton = rootView.findViewById(R.id.field_details_save_button)
        buttonContainer = rootView.findViewById(R.id.field_details_bottom_button_container)
        fieldName = rootView.findViewById(R.id.field_details_field_name)
        gotoMapButton = rootView.findViewById(R.id.field_details_goto_map_button)
        // Until the first merged emission arrives, the screen starts in read-only mode with every
        // edit widget hidden.
        fieldNameEditText.visibility = View.GONE
        farmNameNoEdit.visibility  = View.VISIBLE
        clientSelect.visibility = View.GONE
        clientNameNoEdit.visibility  = View.VISIBLE

        farmSelect.visibility  = View.GONE
        farmNameNoEdit.visibility  = View.VISIBLE

        activeBoundarySelect.visibility = View.GONE
        activeBoundaryNoEdit.visibility = View.VISIBLE


        val combined = viewModel.application.let { app ->
            val orgId = viewModel
                .application.currentOrg.id
            // The field id is read once here, so a later change to viewModel.fieldName does not
            // change which field this query watches.
            val fieldId = viewModel.fieldName.value ?: ""
            val fieldsRepo = viewModel.fieldsRepository
            val boundariesFlow = fieldsRepo.fieldDao.observeByPair(orgId, fieldId) as kotlinx.coroutines.flow.Flow<com.wellatec.myoperations.data.pojo.FieldWithClientFarmBoundaryAndLastWorkType?>
            // Only the "EDIT_FIELDS" permission for the current user account and organisation is
            // asked for, and its result becomes canEdit in the UI model.
            val editablePermissionFlow = viewModel.permissionsRepository.observeProductPermissions( app.userAccountName, app.currentOrg.id, listOf("EDIT_FIELDS"))
            val clientIdParm = viewModel.clientId
            val farmIdParm =  viewModel.farmId
            val boundaryIdParm =  viewModel.boundaryId
            // combine emits only after all five flows have produced a value, and then again on
            // every change of any one of them, so each client, farm or boundary pick rebuilds the
            // whole model through getFieldDetails on the io dispatcher.
            combine(
                boundariesFlow,
                editablePermissionFlow,
                boundaryIdParm,
                clientIdParm,
                farmIdParm,
                 { fieldInfo, canEdit, boundaryId, clientId, farmId -> getFieldDetails(viewModel, fieldInfo, canEdit, boundaryId, clientId, farmId) }).flowOn(viewModel.dispatcherProvider.io())
        }.asLiveData()

        // Rendering follows three visibility cases. Editable and not archived shows the edit text
        // and the three selectors. Editable and archived shows the read-only labels plus the "no
        // active boundary" entry, and leaves the boundary label hidden. Not editable shows the
        // read-only labels, including the boundary label.
        combined.observe(viewLifecycleOwner,StateObserver(9, { fieldDetailsTabDetails: FieldDetailsTabUIModel ->
            fieldNameEditText.visibility = View.GONE
            clientNameNoEdit.text = fieldDetailsTabDetails.clientName
            val farmName = fieldDetailsTabDetails.farmName
            farmNameNoEdit.text = farmName
            val boundary = fieldDetailsTabDetails.boundaryName
            activeBoundaryNoEdit.text = boundary
            var workableArea =    fieldDetailsTabDetails.workableArea
            val editingFlag = fieldDetailsTabDetails.canEdit
            val archiveFlag = fieldDetailsTabDetails.isArchived
            if(editingFlag){
                fieldNameEditText.visibility = View.VISIBLE
                fieldName.visibility = View.GONE
                clientNameNoEdit.visibility = View.GONE
                clientSelect.visibility =  View.VISIBLE
                farmNameNoEdit.visibility = View.GONE
                farmSelect.visibility = View.VISIBLE
                activeBoundaryNoEdit.visibility = View.GONE
                if(!archiveFlag){
                    activeBoundarySelect.visibility = View.VISIBLE
                    noActiveBoundary.visibility = View.GONE

                } else {
                    fieldNameEditText.visibility = View.GONE
                    fieldName.visibility = View.VISIBLE
                    clientNameNoEdit.visibility = View.VISIBLE
                    clientSelect.visibility =  View.GONE
                    farmNameNoEdit.visibility = View.VISIBLE
                    farmSelect.visibility = View.GONE
                    activeBoundarySelect.visibility = View.GONE
                    noActiveBoundary.visibility =View.VISIBLE

                }


            } else {
                fieldNameEditText.visibility = View.GONE
                fieldName.visibility = View.VISIBLE
                clientNameNoEdit.visibility = View.VISIBLE
                clientSelect.visibility =  View.GONE
                farmNameNoEdit.visibility = View.VISIBLE
                farmSelect.visibility = View.GONE
                activeBoundaryNoEdit.visibility = View.VISIBLE
            }

            // Archived wins over showViewOnMap: an archived field never gets the map button or the
            // parent's directions, even when showViewOnMap is true.
            if (archiveFlag) {
                gotoMapButton.visibility = View.GONE
                val parent = parentFragment as? FieldDetailsView
                if(parent != null) parent.setDirectionsVisible(false)
            } else if (fieldDetailsTabDetails.showViewOnMap) {
                gotoMapButton.visibility = View.VISIBLE
                val parent =   parentFragment as? FieldDetailsView
                if(parent != null) parent.setDirectionsVisible(true)
            } else {
                gotoMapButton.visibility = View.GONE
                val parent = parentFragment as? FieldDetailsView
                if(parent != null) parent.setDirectionsVisible(false)
            }
            if (workableArea == null) {
                workableAreaTitle.visibility = View.GONE
                workableAreaTotal.visibility = View.GONE
            } else {
                workableAreaTitle.visibility = View.VISIBLE
                workableAreaTotal.visibility = View.VISIBLE
            }

            val fieldNameString = fieldDetailsTabDetails.fieldName
            fieldName.text = fieldNameString
            // setText on the edit text fires the TextWatcher added below, so each render can also
            // copy the loaded name into viewModel.draftName.
            fieldNameEditText.setText(fieldNameString)
            // Moving the selection to the text's length puts the cursor after the last character
            // of the loaded name.
            fieldNameEditText.setSelection(fieldNameEditText.text.length)
            fieldDisplayName.text = requireContext().getString(R.string.DISPLAY_NAME) + ": " + fieldNameString
            clientSelect.text = fieldDetailsTabDetails.clientName
            farmSelect.text = farmName
            activeBoundarySelect.text = boundary
            // With no workable area the text becomes " ---" (an empty number, a space, then the
            // dash), but both area views are already hidden in that case.
            val unit = if (workableArea != null) ResourceLookup.getStringResourceByAPIKey(requireContext(), workableArea.unit) else "---"
            // The value is passed to formatFraction with HALF_UP rounding, and the unit key is
            // turned into a localized label through ResourceLookup.
            val workableAreaString = if (workableArea != null) formatFraction(workableArea.value, 1, 1, RoundingMode.HALF_UP) else null
           workableAreaTotal.text = "${workableAreaString ?: ""} ${unit}"

        }))
        // While a save runs, the save button shows an indeterminate spinner and is disabled, so it
        // cannot be pressed again. On success or error it is re-enabled, the icon is cleared, and
        // a snackbar is queued only if a message came with the state. Any other status leaves the
        // button as it is.
        viewModel.uiState.asLiveData().observe(viewLifecycleOwner, TaskResultObserver(6, { saveState: app.tabs.SaveState ->
            val state = saveState.status
            val message = saveState.message
            when (state) {
                SaveStatus.SAVE_IN_PROGRESS -> {
                    saveButton.setIcon(
                        IndeterminateDrawable.createCircularDrawable(
                            rootView.context,
                            CircularProgressIndicatorSpec(
                                rootView.context, null, 0,
                                R.style.Widget_MaterialComponents_CircularProgressIndicator_Medium
                            )
                        )
                    )
                    saveButton.setEnabled(false)
                }

                SaveStatus.SAVE_SUCCESSFUL -> {
                    saveButton.setEnabled(true)
                    saveButton.setIcon(null)
                    if (message != null) {
                        showResultSnackbar(this, rootView, true, message)
                    }
                }
                SaveStatus.SAVE_ERROR -> {
                    saveButton.setEnabled(true)
                    saveButton.setIcon(null)
                    if (message != null) {
                        showResultSnackbar(this, rootView, false, message)
                    }
                }

                else -> {}
            }
        }))

        // Archiving in the parent is disabled while the save/cancel bar is visible and re-enabled
        // when the bar hides, so the two are never offered together.
        viewModel.shouldShowSaveCancelButtons().asLiveData().observe(viewLifecycleOwner, ObserverAdapter(4, { showButtons  ->
            if (showButtons as Boolean) {
                buttonContainer.visibility =View.VISIBLE
               (parentFragment as? FieldDetailsView)?.setArchiveEnabled(false)

            } else {
                buttonContainer.visibility = View.GONE
                (parentFragment as? FieldDetailsView)?.setArchiveEnabled(true)
            }
        }))
        // Each click target gets its own listener object that holds this fragment and a numeric
        // code; what a click does is decided inside those listener classes.
        cancelButton.setOnClickListener(ViewClickListener(this, 19))
        saveButton.setOnClickListener(ClickDispatcher(this, rootView, 4))
        clientSelect.setOnClickListener(ClickHandler(this, 13))
        farmSelect.setOnClickListener(ViewClickHandler(this, 13))
        activeBoundarySelect.setOnClickListener(ViewClickDispatcher(this, 18))
        gotoMapButton.setOnClickListener(app.handlers.ClickDispatcher(this, 14))

        fieldNameEditText.addTextChangedListener(object : TextWatcher {
            public override fun afterTextChanged(editable: Editable?) {}
            public override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            public override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val draftName = s.toString()
                // Empty text is never written, so clearing the box keeps the last non-empty draft:
                // deleting the single letter of "A" leaves draftName as "A". Writing only on a
                // real change avoids setting the same value again when a render reloads an
                // unchanged name.
                if (draftName.length > 0 && viewModel.draftName.value != draftName)
                    viewModel.draftName.value = draftName
            }
        })
    }

    /**
     * The search callback is used as the client picker: the received id goes to selectClient,
     * which feeds the client flow in the merge above.
     */
    override fun onSearchChanged(clientId: String) {
        viewModel.selectClient(clientId)
    }
    /**
     * Writes only the farm selection, unlike onFarmSelected, which writes the boundary selection
     * and informs the parent.
     */
    fun onFarmSelected2(farmId: String) {
        viewModel.farmId.value = farmId
    }
    companion object {
        const val DEFAULT_STATE = 0
        /**
         * The snackbar is built against the fragment's CoordinatorLayout container but is not
         * shown here; it is handed to the view model's message service queue, which decides when
         * it appears.
         */
        fun showResultSnackbar(
            fragment: FieldDetailsFragment2,
            rootView: View,
            success: Boolean,
            message: String
        ) {
            val container = rootView.findViewById<CoordinatorLayout>(R.id.field_details_snackbar_container)
            val ctx = fragment.requireContext()
            // A true success flag gives a SUCCESS message type; anything else gives ERROR.
            val messageType = if (success) MessageType.SUCCESS else MessageType.ERROR
            val snackBar: Snackbar2 = SnackbarFactory.create(ctx, container, message, messageType)
            fragment.viewModel.uiMessageService.enqueue(snackBar)
        }
    }
}
