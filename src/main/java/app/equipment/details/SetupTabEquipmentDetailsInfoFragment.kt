/*
 * Shows the details of one selected equipment item inside a parent fragment and lets the user edit
 * its name. onCreate fetches the shared view model from the parent fragment's scope, so
 * onCreateView relies on onCreate having run first. onCreateView inflates the layout, then turns
 * flows from the view model and from the application's selected org into LiveData observers bound
 * to the view lifecycle, each writing one part of the screen. A local boolean ref carries the
 * edit-enabled state from the edit observer to the detail observer and the button state collector.
 * onResume and onPause report the screen's visibility to the view model.
 */
package app.equipment.details

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.transformLatest
import app.model.UserBusinessActivity
import kotlinx.coroutines.launch
import app.filter5.ButtonClickListener
import app.handlers.MyOperationViewModelFactory
import app.handlers.NavigationListener
import app.ui.machines.MenuActionClickListener
import setuptab.equipment.details.CityFlow
import setuptab.equipment.details.CityStateJoiner
import setuptab.equipment.details.ConnectionType
import setuptab.equipment.details.DisableEditNameFieldFlow
import setuptab.equipment.details.EditEnabledFlow
import setuptab.equipment.details.OrgIdFlow
import setuptab.equipment.details.OrgNameFlow
import setuptab.equipment.details.StateFlow as OrgStateFlow
import setuptab.equipment.details.SetupTabEquipmentDetailsSharedViewModel

class SetupTabEquipmentDetailsInfoFragment: Fragment() {
    /**
     * Assigned in onCreate; as a lateinit property, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var setupTabEquipmentViewModel: SetupTabEquipmentDetailsSharedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Initialize SetupTabEquipmentViewModel
        val app = requireContext().applicationContext as MyOperationApplication
        // Using requireParentFragment() as the owner gives this fragment the same view model
        // instance as any other fragment that asks the same parent for this class, which is how
        // state is shared across the tabs; it throws IllegalStateException if the fragment is not
        // nested in another fragment.
        setupTabEquipmentViewModel = ViewModelProvider(requireParentFragment(), MyOperationViewModelFactory(app)).get(
            SetupTabEquipmentDetailsSharedViewModel::class.java
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        //Inflate setup_tab_equipment_details_info view
        val rootView = inflater.inflate(R.layout.setup_tab_equipment_details_info, null)

        val nameEditText: TextInputEditText = rootView.findViewById(R.id.equipment_details_name_text_edit)
        val nameTextView: TextView = rootView.findViewById(R.id.equipment_details_name_view_only)
        val buttonContainer = rootView.findViewById<LinearLayout>(R.id.equipment_details_cancel_save_button_container)
        val cancelButton: Button = rootView.findViewById<Button>(R.id.equipment_details_cancel_button)
        val saveButton: Button = rootView.findViewById<Button>(R.id.equipment_details_save_button)
        val viewMapButton: Button = rootView.findViewById<Button>(R.id.equipment_details_view_map_button)
        val nameTitle: TextView = rootView.findViewById<TextView>(R.id.equipment_details_name_title)

        // Shared with the observers and the button state collector below
        val editEnabled = Ref.BooleanRef()
        // Starts true and follows the edit flow observed below. While false, detail models show
        // the editable name field unless the item is an IMPLEMENT.
        editEnabled.element = true

        // transformLatest cancels the work for the previous org id whenever a new one arrives, and
        // distinctUntilChanged means the observer runs only when the boolean flips. True shows the
        // read-only name and its title; false shows the edit field and hides the title.
        setupTabEquipmentViewModel.selectedOrgIdFlow()
            .transformLatest<String, UserBusinessActivity?> { DisableEditNameFieldFlow(setupTabEquipmentViewModel)(this, it) }
            .let { EditEnabledFlow(it) }
            .distinctUntilChanged()
            .asLiveData()
            .observe(viewLifecycleOwner) { isEditerEnable ->
                if (isEditerEnable) {
                    // Keeping the ref in step here lets the detail model observer below, which can
                    // fire later, choose the name widget that matches the current edit state.
                    editEnabled.element = true
                    nameTextView.setVisibility(View.VISIBLE)
                    nameEditText.setVisibility(View.GONE)
                    nameTitle.setVisibility(View.VISIBLE)
                } else {
                    editEnabled.element = false
                    nameTextView.setVisibility(View.GONE)
                    nameEditText.setVisibility(View.VISIBLE)
                    nameTitle.setVisibility(View.GONE)
                }
            }

        // Both listeners get the button container; save also gets the name field so it can read
        // the typed name.
        cancelButton.setOnClickListener(MenuActionClickListener(buttonContainer, 13))
        saveButton.setOnClickListener(SubmitNoteClickListener(this, nameEditText, buttonContainer))

        // Only onMessage does anything: it forwards the machine server id to the host activity,
        // which must implement NavigationListener or the cast throws ClassCastException. The other
        // three callbacks are empty.
        viewMapButton.setOnClickListener(ButtonClickListener(object : NavigationListener {
            override fun onMessage(machineServerId: String) {
                (requireActivity() as NavigationListener).onMessage(machineServerId)
            }
            override fun onLinkOpened(linkUrl: String?, fieldServerId: String) {}
            override fun onDismissed() {}
            override fun onResult(jDLinkWiFiLabel: String?, fieldServerId: String) {}
        }, this, 5))

        nameEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // Above 30 characters the field shows the max-length error; a 31-character
                    // name triggers it while a 30-character one does not. The text itself is left
                    // as typed.
                    if (s.length > 30) {
                        nameEditText.error = getString(R.string.VALIDATION_CONSTRAINT_EQUIPMENT_NAME_MAX_LENGTH)
                    }
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Every keystroke pushes the whole current text into editedOrgId, so the view model
            // holds the latest field content, including text longer than 30 characters.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setupTabEquipmentViewModel.editedOrgId.value = s.toString()
            }
        })

        val connectivityTitle = rootView.findViewById<TextView>(R.id.equipment_connectivity_title)
        val jdLinkConnectivity: View = rootView.findViewById<View>(R.id.equipment_details_jdlink_connectivity)
        val wifiConnectivity: View = rootView.findViewById<View>(R.id.equipment_details_wifi_connectivity)
        val connectivityUnavailable: View = rootView.findViewById<View>(R.id.equipment_detail_connectivity_unavailable)

        // Null models are skipped and the views keep their previous content. A non-null
        // softwareVersion takes the first branch, which shows the version block and hides the map
        // button and both name widgets; otherwise the name widgets are chosen from the item type
        // and the edit state.
        setupTabEquipmentViewModel.buildDetailUiModelFlow().asLiveData().observe(viewLifecycleOwner) { uiModel ->
            if (uiModel != null) {
                val detailsTitle: TextView = rootView.findViewById<TextView>(R.id.equipment_details_title)
                detailsTitle.text = requireContext().getString(uiModel.heading)

                rootView.findViewById<TextView>(R.id.equipment_details_serial_number_value).text = uiModel.serialNum
                rootView.findViewById<TextView>(R.id.equipment_details_model_value).text = uiModel.model
                rootView.findViewById<TextView>(R.id.equipment_details_type_value).text = uiModel.equipmentType
                rootView.findViewById<TextView>(R.id.equipment_details_make_value).text = uiModel.makeName

                val softwareVersion = uiModel.softwareVersion
                if (softwareVersion != null) {

                    val softwareVersionValue: TextView = rootView.findViewById(R.id.equipment_details_software_version_value)
                    softwareVersionValue.text = softwareVersion

                    val displayLayout: LinearLayout = rootView.findViewById(R.id.equipment_details_info_display_layout)
                    displayLayout.visibility = View.VISIBLE

                    val mapButton: MaterialButton = rootView.findViewById(R.id.equipment_details_view_map_button)
                    mapButton.visibility = View.GONE

                    nameTitle.visibility = View.GONE
                    val nameTextLayout: TextInputLayout =
                        rootView.findViewById(R.id.equipment_details_name_text_layout)

                    nameTextLayout.visibility = View.GONE
                    // Only TERMINAL items also show the order number and the modem block; other
                    // types leave that layout as inflated.
                    if (setupTabEquipmentViewModel.detailItemType == ConnectionType.TERMINAL) {
                        val comarValue: TextView = rootView.findViewById(R.id.equipment_details_comar_value)
                        comarValue.text = uiModel.comarOrderNum
                        val modemLayout: LinearLayout =
                            rootView.findViewById(R.id.equipment_details_info_modem_layout)
                        modemLayout.visibility = View.VISIBLE
                    }
                } else {
                    val detailItemType = setupTabEquipmentViewModel.detailItemType
                    val name = uiModel.name
                    // IMPLEMENT items, or any item while editing is enabled, get the read-only
                    // name. Otherwise the name is copied into editedMachineId and then into the
                    // edit field, so editing starts from the current name.
                    if (detailItemType == ConnectionType.IMPLEMENT || editEnabled.element) {
                        nameTextView.text = name
                        nameTextView.visibility = View.VISIBLE
                        nameEditText.visibility = View.GONE
                    } else {
                        setupTabEquipmentViewModel.editedMachineId.value = name
                        nameTextView.text = setupTabEquipmentViewModel.editedMachineId.value
                        nameEditText.setText(setupTabEquipmentViewModel.editedMachineId.value)
                        nameTextView.visibility = View.GONE
                        nameEditText.visibility = View.VISIBLE
                    }
                }
                // Only MACHINE sets the map button visible here; other types keep whatever
                // visibility the layout or the software-version branch gave them.
                if (setupTabEquipmentViewModel.detailItemType == ConnectionType.MACHINE) viewMapButton.visibility = View.VISIBLE

                val hasJdLink = uiModel.hasJdLinkConnectivity
                val hasWifi = uiModel.hasWifiConnectivity
                // Four cases from the two flags: both true shows both rows, exactly one true shows
                // only that row, and neither hides both rows. The connectivity title is changed
                // only when both flags are false.
                if (hasWifi || hasJdLink) {
                    if (hasJdLink && hasWifi) {
                        jdLinkConnectivity.visibility = View.VISIBLE
                        wifiConnectivity.visibility = View.VISIBLE
                        connectivityUnavailable.visibility = View.GONE
                    } else if (hasJdLink) {
                        jdLinkConnectivity.visibility = View.VISIBLE
                        wifiConnectivity.visibility = View.GONE
                        connectivityUnavailable.visibility = View.GONE
                    } else {
                        jdLinkConnectivity.visibility = View.GONE
                        wifiConnectivity.visibility = View.VISIBLE
                        connectivityUnavailable.visibility = View.GONE
                    }
                } else {
                    jdLinkConnectivity.visibility = View.GONE
                    wifiConnectivity.visibility = View.GONE
                    // With no connectivity, a DISPLAY hides the title and the unavailable notice;
                    // every other type shows both.
                    if (setupTabEquipmentViewModel
                            .detailItemType == ConnectionType.DISPLAY
                    ) {
                        connectivityTitle.visibility = View.GONE
                        connectivityUnavailable.visibility = View.GONE
                    } else {
                        connectivityTitle.visibility = View.VISIBLE
                        connectivityUnavailable.visibility = View.VISIBLE
                    }
                }
            }
        }

        // Observe and display org name
        setupTabEquipmentViewModel.application.selectedOrgLiveData.asFlow()
            .filterNotNull()
            .let { OrgNameFlow(it) }
            .distinctUntilChanged()
            .asLiveData()
            .observe(viewLifecycleOwner) { orgName ->
                rootView.findViewById<TextView>(R.id.equipment_details_org_name_value).text = orgName
            }

        // Observe and display org id
        setupTabEquipmentViewModel.application.selectedOrgLiveData.asFlow()
            .filterNotNull()
            .let { OrgIdFlow(it) }
            .distinctUntilChanged()
            .asLiveData()
            .observe(viewLifecycleOwner) { orgId ->
                rootView.findViewById<TextView>(R.id.equipment_details_org_id_value).text = "ORG ID $orgId"
            }

        // Display org location
        val app = setupTabEquipmentViewModel.application
        // City and state each come from their own subscription to the selected org, with nulls
        // dropped and repeats removed.
        val cityFlow = CityFlow(app.selectedOrgLiveData.asFlow().filterNotNull()).distinctUntilChanged()
        val stateFlow = OrgStateFlow(app.selectedOrgLiveData.asFlow().filterNotNull()).distinctUntilChanged()

        // combine emits nothing until both flows have produced a value, then joins the latest city
        // and state through CityStateJoiner each time either one changes.
        cityFlow.combine(stateFlow, CityStateJoiner()::invoke)
            .asLiveData()
            .observe(viewLifecycleOwner) { cityState ->
                rootView.findViewById<TextView>(R.id.equipment_details_org_location_value).text = cityState
            }

        // Tied to the view's lifecycle: collection starts at CREATED and is cancelled when the
        // view is destroyed. The collector shares editEnabled and the button container
        // with the code above.
        viewLifecycleOwner.lifecycleScope.launch {
            // The block is cancelled when the lifecycle falls below CREATED and restarted if it
            // reaches CREATED again. EquipmentInfoCollector receives the fragment, root view, edit
            // ref and button container, with an empty FlowCollector lambda as its first argument.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                setupTabEquipmentViewModel.buttonStateFlow.collect(
                    EquipmentInfoCollector(FlowCollector {}, this@SetupTabEquipmentDetailsInfoFragment, rootView, editEnabled, buttonContainer)
                )
            }
        }

        // The view is returned to the fragment manager, which attaches it to the container.
        return rootView
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so the view model sees the screen as visible only between resume
        // and pause.
        setupTabEquipmentViewModel.screenVisibility.setVisible(false)
    }

    override fun onResume() {
        super.onResume()
        setupTabEquipmentViewModel.screenVisibility.setVisible(true)
    }

    companion object {
        const val UNSET_ID = 0
    }
}
