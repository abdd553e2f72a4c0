/*
 * Shows a bottom sheet for editing one chemical, found by the "title" argument, with pickers for
 * brand, type and form, two use checkboxes, and save and archive or make-available actions. The
 * loaded ChemicalEntity is kept in chemical and copied into the views by chemicalLoaded. Picker
 * choices come back through the three listener interfaces, are stored in view-model LiveData, and
 * reach the text views through observers set in onViewCreated. Saving writes the view values back
 * into that same entity and passes it to the repository, then closes the sheet four seconds after
 * a success. savedFlagLiveData holds the archived state that the archive dialogs, confirm
 * listeners and button label all share, and orgIdFlow decides which controls are enabled.
 */
package app.chemicals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.BannerMessage
import com.wellatec.myoperations.generic_list.AssetListDialog
import com.wellatec.myoperations.utility.ConfirmationDialogFragment
import com.wellatec.myoperations.utility.ConnectivityUtils
import com.wellatec.myoperations.utility.ConsumableValue
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.dispatch4.TabType as GenericListType
import app.handlers.MyOperationViewModelFactory
import app.creatework.ProductTypeListener
import app.model.ChemicalEntity
import app.model.CompanyEntity
import app.productcompany.ProductCompanyListItemClickListener
import app.resources.ResourceLookup
import snackbar.SnackbarFactory
import app.ui2.DismissibleBottomSheet
import productcreation.ProductFormListItemListener
import setup_tab.products.chemical.ChemicalDetailViewModel
import java.util.Timer
import java.util.TimerTask

/**
 * Serves as the click listener for every button and picker field, and implements the three picker
 * callbacks used by the dialogs it shows on childFragmentManager.
 */
class ChemicalDetailFragment : DismissibleBottomSheet(), View.OnClickListener, ProductCompanyListItemClickListener, ProductTypeListener, ProductFormListItemListener {

    private lateinit var btnCancel: Button
    private lateinit var btnSave: Button
    private lateinit var btnChemicalsBack: MaterialButton
    /**
     * Its label switches between archive and make-available through ArchiveButtonUpdater.
     */
    lateinit var btnChemicalsArchive: MaterialButton
    private lateinit var tvChemicalName: TextView
    private lateinit var tvType: TextView
    private lateinit var tvBrandName: TextView
    private lateinit var etChemicalName: EditText
    private lateinit var tvBrandNameValue: TextView
    private lateinit var tvTypeValue: TextView
    private lateinit var etRegistration: EditText
    private lateinit var tvFormValue: TextView
    private lateinit var carrierUseCheckbox: CheckBox
    private lateinit var restrictedUseCheckbox: CheckBox
    private lateinit var snackbarContainer: CoordinatorLayout

    /**
     * Set in onCreate; every later callback reads it, so none of them may run before that.
     */
    lateinit var viewModel: ChemicalDetailViewModel

    /**
     * Null until the title lookup delivers a row; while it is null, save does nothing and
     * readChemicalFromForm returns null.
     */
    private var chemical: ChemicalEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = requireContext().applicationContext as MyOperationApplication
        val factory = MyOperationViewModelFactory(app)
        // Scoped to this fragment, so the view model and its LiveData outlive configuration
        // changes of the sheet but not the fragment itself.
        viewModel = ViewModelProvider(this, factory).get(ChemicalDetailViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.setup_tab_products_chemical_details, null)

        val dialog = dialog
        // Dragging is turned off so the sheet cannot be swiped closed; cancel and back both call
        // dismiss.
        if (dialog is BottomSheetDialog) {
            dialog.behavior.isDraggable = false
        }

        tvChemicalName = v.findViewById(R.id.setup_tab_products_chemical_title)
        tvType = v.findViewById(R.id.setup_chemical_type)
        tvBrandName = v.findViewById(R.id.setup_chemical_brand_name)
        etChemicalName = v.findViewById(R.id.setup_chemical_name)
        tvBrandNameValue = v.findViewById(R.id.setup_brand_name)
        tvTypeValue = v.findViewById(R.id.setup_type_name)
        etRegistration = v.findViewById(R.id.setup_registration_number)
        tvFormValue = v.findViewById(R.id.setup_chemical_form)
        btnCancel = v.findViewById(R.id.setup_chemical_details_cancel)
        btnSave = v.findViewById(R.id.setup_chemical_details_save)
        tvBrandNameValue.setOnClickListener(this)
        tvTypeValue.setOnClickListener(this)
        tvFormValue.setOnClickListener(this)

        btnChemicalsBack = v.findViewById(R.id.setup_tab_chemical_detail_back)
        btnChemicalsArchive = v.findViewById(R.id.setup_chemical_archive_button)
        carrierUseCheckbox = v.findViewById(R.id.carrier_use_checkbox)
        restrictedUseCheckbox = v.findViewById(R.id.restricted_use_checkbox)
        snackbarContainer = v.findViewById(R.id.snackbar_container)

        carrierUseCheckbox.setOnCheckedChangeListener(null)
        restrictedUseCheckbox.setOnCheckedChangeListener(null)

        // These listeners only raise the fragment's carrierUseSet and restrictedUseSet flags and
        // ignore the checked value.
        carrierUseCheckbox.setOnCheckedChangeListener(CarrierUseCheckedListener(this))
        restrictedUseCheckbox.setOnCheckedChangeListener(RestrictedUseCheckedListener(this))

        btnCancel.setOnClickListener(this)
        btnSave.setOnClickListener(this)
        btnChemicalsBack.setOnClickListener(this)
        btnChemicalsArchive.setOnClickListener(this)

        // The pickers start enabled; fromIsOrgSession and the archive flow may disable them later.
        tvBrandNameValue.isEnabled = true
        tvTypeValue.isEnabled = true
        tvFormValue.isEnabled = true

        return v
    }

    override fun onPause() {
        super.onPause()
        viewModel.stateHolder?.setPaused(false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.stateHolder?.setPaused(true)
    }

    /**
     * Marks carrier use as touched whenever the checkbox state changes. This includes changes made
     * by code, such as chemicalLoaded setting isChecked to a different value. The checked value
     * itself is read only when saving.
     */
    private class CarrierUseCheckedListener(val chemicalDetailFragment: ChemicalDetailFragment) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            if (buttonView != null) {
                // Only the carrier checkbox counts; any other button passed in is ignored.
                if (buttonView.id == chemicalDetailFragment.carrierUseCheckbox.id) {
                    chemicalDetailFragment.carrierUseSet = true
                }
            }
        }
    }

    /**
     * Works like the carrier listener, but for the restricted-use checkbox and its flag.
     */
    private class RestrictedUseCheckedListener(val chemicalDetailFragment: ChemicalDetailFragment) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            if (buttonView != null) {
                if (buttonView.id == chemicalDetailFragment.restrictedUseCheckbox.id) {
                    chemicalDetailFragment.restrictedUseSet = true
                }
            }
        }
    }

    // Once the user has touched a checkbox, reloads of the chemical no longer overwrite it.
    private var carrierUseSet = false
    private var restrictedUseSet = false

    /**
     * Dispatches on the clicked view's id; a null view or an unlisted id does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.setup_brand_name -> {
                // The company picker opens with the currently shown brand text as its initial
                // selection and without an add button; a choice comes back through
                // onProductCompanyListItemClicked.
                val bundle = Bundle()
                bundle.putBoolean("ADD_BUTTON_AVAILABLE", false)
                bundle.putString("initiallySelectedCompanyKey", tvBrandNameValue.text.toString())
                val map = mapOf(GenericListType.PRODUCT_COMPANIES to bundle)
                // newInstance may return null, and in that case no picker is shown.
                AssetListDialog.newInstance(listOf(GenericListType.PRODUCT_COMPANIES), "application",
                        showTitleForMoreThanOneTab = true, additionalFragmentArgs = map)
                        ?.show(childFragmentManager, null)
            }

            R.id.setup_type_name -> {
                val bundle = Bundle()
                // Besides the current type, the picker is told it was opened from setup in the
                // chemical creation flow; a choice comes back through onProductTypeSelected.
                bundle.putString("initiallySelectedTypeKey", tvTypeValue.text.toString())
                bundle.putString("bundleKeyProductCreationFlowType", "chemical_creation_flow")
                bundle.putBoolean("incline_creation_initiated_from_setup", true)
                val map = mapOf(GenericListType.SETUP_PRODUCT_TYPE to bundle)
                AssetListDialog.newInstance(listOf(GenericListType.SETUP_PRODUCT_TYPE), "application",
                        showTitleForMoreThanOneTab = true, additionalFragmentArgs = map)
                        ?.show(childFragmentManager, null)
            }

            R.id.setup_chemical_form -> {
                val bundle = Bundle()
                // A chosen form comes back through onProductFormListItemClicked.
                bundle.putString("initiallySelectedFormKey", tvFormValue.text.toString())
                val map = mapOf(GenericListType.SETUP_PRODUCT_FORM to bundle)
                AssetListDialog.newInstance(listOf(GenericListType.SETUP_PRODUCT_FORM), "application",
                        showTitleForMoreThanOneTab = true, additionalFragmentArgs = map)
                        ?.show(childFragmentManager, null)
            }

            R.id.setup_chemical_details_cancel -> {
                dismiss()
            }

            R.id.setup_chemical_details_save -> {
                // With no network, the save stops at an offline notice and the sheet stays open
                // with its edits.
                if (!ConnectivityUtils.isNetworkConnected(viewModel.application)) {
                    val dialog = ConfirmationDialogFragment.Factory
                            .newInstanceWithDefaults(
                                    title = R.string.IWP_PLANNED_WORK_OFFLINE_TITLE,
                                    acceptButtonTitle = R.string.OK)
                    dialog.show(childFragmentManager, null)
                    return
                }
                // Without a loaded chemical the save button does nothing.
                if (chemical != null) {
                    val updated = readChemicalFromForm()
                    if (updated != null) {
                        // The entity is changed in place before the update, so the in-memory
                        // chemical already holds the edits even if the save fails.
                        val result = viewModel.chemicalRepository.updateChemical(updated)
                        // Each save adds an observer on its own result LiveData, tied to the
                        // fragment's lifecycle.
                        result.observe(this) { saveResultConsumer(it) }
                    }
                }
            }

            R.id.setup_tab_chemical_detail_back -> {
                dismiss()
            }

            R.id.setup_chemical_archive_button -> {

                if (!ConnectivityUtils.isNetworkConnected(viewModel.application)) {
                    val dialog = ConfirmationDialogFragment.Factory
                            .newInstanceWithDefaults(
                                    title = R.string.IWP_PLANNED_WORK_OFFLINE_TITLE,
                                    acceptButtonTitle = R.string.OK)
                    dialog.show(childFragmentManager, null)
                } else {
                    // The archive button and the form are locked while the dialog is up; each
                    // dialog button decides what is re-enabled.
                    btnChemicalsArchive.isEnabled = false
                    setFormEnabled(false)
                    // False leads to the archive dialog; true, or null before anything is posted,
                    // leads to the make-available dialog. For example, a chemical loaded with
                    // archived = false offers Archive.
                    if (viewModel.savedFlagLiveData.value == false) {
                        val dialogBuilder = AlertDialogBuilder(requireContext())
                        dialogBuilder.apply {
                            setCancelable(false)
                            // Cancel here restores both the form and the button, undoing the lock
                            // above.
                            setPositiveButton(resources.getString(R.string.cancel)) { _, _ ->
                                setFormEnabled(true)
                                btnChemicalsArchive.isEnabled = true
                            }
                            // The negative button performs the action; the confirm listener
                            // receives whether it was saved.
                            setNegativeButton(getString(R.string.archive)){ _, _ ->
                                viewModel.makeArchived(chemical!!.serverId!!).observe(this@ChemicalDetailFragment, ArchiveConfirmListener(this@ChemicalDetailFragment))
                            }
                            setTitle(getString(R.string.SETUP_ARCHIVE_ALERT_TITLE_CHEMICAL))
                            setMessage(getString(R.string.SETUP_ARCHIVE_ALERT_MESSAGE_CHEMICAL))
                        }.show()
                    } else {
                        val dialogBuilder = AlertDialogBuilder(requireContext())
                        dialogBuilder.apply {
                            setCancelable(false)
                            // Cancel keeps the form disabled, as it is for an archived chemical,
                            // and re-enables only the button.
                            setPositiveButton(resources.getString(R.string.cancel)){ _, _ ->
                                setFormEnabled(false)
                                btnChemicalsArchive.isEnabled = true
                            }
                            setNegativeButton(getString(R.string.MAKE_AVAILABLE)) { _, _ ->
                                viewModel.makeAvailable(chemical!!.serverId!!).observe(this@ChemicalDetailFragment, MakeAvailableConfirmListener(this@ChemicalDetailFragment))
                            }
                            setTitle(getString(R.string.MAKE_AVAILABLE))
                            setMessage(getString(R.string.SETUP_MAKE_AVAILABLE_ALERT_MESSAGE_CHEMICAL))
                        }.show()
                    }
                }
            }
        }
    }

    /**
     * Handles the result of archiving. It always shows a banner. On success it sets the archived
     * flag to true, which relabels the button through ArchiveButtonUpdater. The form stays
     * disabled, and on failure the button also stays disabled.
     */
    internal class ArchiveConfirmListener(val fragment: ChemicalDetailFragment) : (Boolean) -> Unit {
        override fun invoke(saved: Boolean) {
            fragment.viewModel.showSaveResultBanner(saved)
            if (saved) {
                fragment.viewModel.savedFlagLiveData.postValue(true)
                fragment.btnChemicalsArchive.isEnabled = true
            }

        }
    }

    /**
     * On success it sets the archived flag back to false and re-enables both the button and the
     * form; a banner is shown either way.
     */
    class MakeAvailableConfirmListener(val fragment: ChemicalDetailFragment) : (Boolean) -> Unit {
        override fun invoke(saved: Boolean) {
            fragment.viewModel.showSaveResultBanner(saved)
            if (saved) {
                fragment.viewModel.savedFlagLiveData.postValue(false)
                fragment.btnChemicalsArchive.isEnabled = true
                fragment.setFormEnabled(true)
            }
        }
    }

    /**
     * True shows the make-available label, and false shows the archive label.
     */
    private class ArchiveButtonUpdater(val fragment: ChemicalDetailFragment) : (Boolean) -> Unit {
        override fun invoke(archived: Boolean) {
            fragment.btnChemicalsArchive.text =
                    fragment.getString(if (archived) R.string.MAKE_AVAILABLE else R.string.archive)
        }
    }

    /**
     * Shows the outcome banner; only on success is the sheet closed, after 4000 ms, through
     * DismissTimerTask.
     */
    private fun saveResultConsumer(saved: Boolean) {
        viewModel.showSaveResultBanner(saved)
        if (saved) {
            Timer().schedule(DismissTimerTask(this), 4000L)
        }
    }

    /**
     * Runs on the Timer's background thread, so the dismiss is posted to the UI thread; if the
     * fragment has no activity by then, nothing happens.
     */
    private class DismissTimerTask(val sheet: ChemicalDetailFragment) : TimerTask() {
        override fun run() {
            sheet.activity?.runOnUiThread { sheet.dismiss() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a "title" argument no chemical is loaded and the form stays empty.
        arguments?.getString("title")?.let {
            viewModel.chemicalRepository.getChemicalByTitle(it).observe(this) { loaded -> chemicalLoaded(loaded) }
        }
        // The picker LiveData fields feed the text views: messageLiveData carries the brand,
        // subtitleLiveData the type and titleLiveData the form.
        viewModel.messageLiveData.observe(this) { updateBrandName(it) }
        viewModel.subtitleLiveData.observe(this) { updateProductType(it) }
        viewModel.titleLiveData.observe(this) { updateFormType(it) }
        // Each emission re-applies the enable rules to the chemical as loaded at that moment.
        viewModel.orgIdFlow.asLiveData().observe(viewLifecycleOwner) { fromIsOrgSession(it) }
        viewModel.bannerMessageLiveData.observe(viewLifecycleOwner) { bannerMessageConsumer(it) }
    }

    /**
     * A message is shown at most once: a null from consume or an empty message is skipped. The
     * snackbar is queued on the state holder rather than shown directly, and with no state holder
     * it is dropped.
     */
    private fun bannerMessageConsumer(message: ConsumableValue<BannerMessage>) {
        message.consume()?.let {
            if (it.message.isNotEmpty()) {
                val snackbar = SnackbarFactory.create(requireContext(), snackbarContainer, it.message, it.type)
                viewModel.stateHolder?.enqueue(snackbar)
            }
        }
    }

    /**
     * Values pass through ResourceLookup before display, so the looked-up text is what is shown
     * and later saved by readChemicalFromForm.
     */
    private fun updateFormType(`val`: String) {
        tvFormValue.text = ResourceLookup.findString(context, `val`)
    }

    private fun updateProductType(`val`: String) {
        tvTypeValue.text = ResourceLookup.findString(context, `val`)
    }

    private fun updateBrandName(`val`: String) {
        tvBrandNameValue.text = ResourceLookup.findString(context, `val`)
    }

    private fun setSaveArchiveEnabled(enable: Boolean) {
        btnSave.isEnabled = enable
        btnChemicalsArchive.isEnabled = enable
    }

    /**
     * Archived and visible leaves the form disabled but save and archive enabled. Archived and not
     * visible disables everything. Not archived and visible enables the form and leaves save and
     * archive as they are. Not archived and not visible disables everything. A chemical not yet
     * loaded counts as not archived.
     */
    private fun fromIsOrgSession(visible: Boolean) {
        if (chemical?.archived == true) {
            setFormEnabled(false)
            if (visible) {
                setSaveArchiveEnabled(true)
            } else {
                setSaveArchiveEnabled(false)
            }
        } else {
            if (visible) {
                setFormEnabled(true)
            } else {
                setFormEnabled(false)
                setSaveArchiveEnabled(false)
            }
        }
    }

    /**
     * Called on each emission of the title lookup; a null result clears chemical but leaves the
     * views as they were.
     */
    private fun chemicalLoaded(chemicalEntity: ChemicalEntity?) {
        chemical = chemicalEntity
        chemicalEntity?.let {
            // Seeds the archived flag that the archive dialogs and the button label read.
            viewModel.savedFlagLiveData.postValue(chemicalEntity.archived)
        }
        if (chemicalEntity != null) {
            tvChemicalName.text = chemicalEntity.name
            tvType.text = ResourceLookup.findString(context, chemicalEntity.type)
            tvBrandName.text = ResourceLookup.findString(context, chemicalEntity.companyName)
            etChemicalName.setText(chemicalEntity.name)
            tvBrandNameValue.text = ResourceLookup.findString(context, chemicalEntity.companyName)
            tvTypeValue.text = ResourceLookup.findString(context, chemicalEntity.type)
            etRegistration.setText(chemicalEntity.epaRegistration)
            tvFormValue.text = ResourceLookup.findString(context, chemicalEntity.materialClassification)
            // A checkbox is overwritten only until its flag is set, and setting isChecked to a new
            // value here sets that flag itself through the listener.
            if (!carrierUseSet)
                carrierUseCheckbox.isChecked = chemicalEntity.carrier
            if (!restrictedUseSet)
                restrictedUseCheckbox.isChecked = chemicalEntity.restrictedUse
            // A further observer of the archived flag is added on each non-null load.
            viewModel.savedFlagLiveData.observe(this) { ArchiveButtonUpdater(this)(it) }
        }
    }

    /**
     * The picker callbacks only store the choice, using setValue, which must run on the main
     * thread; the observers in onViewCreated then update the views.
     */
    override fun onProductCompanyListItemClicked(crop: CompanyEntity) {
        viewModel.messageLiveData.setValue(crop.companyName)
    }

    override fun onProductTypeSelected(type: String) {
        viewModel.subtitleLiveData.setValue(type)
    }

    override fun onProductFormListItemClicked(productForm: String?) {
        viewModel.titleLiveData.setValue(productForm)
    }

    // Writes the form values into the loaded chemical and returns it.
    fun readChemicalFromForm(): ChemicalEntity? {
        // Returns the same loaded object after changing it, or null if none is loaded; each field
        // takes the displayed text of its view.
        return chemical?.apply {
            name = etChemicalName.text.toString()
            epaRegistration = etRegistration.text.toString()
            companyName = tvBrandNameValue.text.toString()
            type = tvTypeValue.text.toString()
            materialClassification = tvFormValue.text.toString()
            carrier = carrierUseCheckbox.isChecked
            restrictedUse = restrictedUseCheckbox.isChecked
        }
    }

    /**
     * Covers only the fields and checkboxes; save and archive are switched separately, by
     * setSaveArchiveEnabled or directly.
     */
    private fun setFormEnabled(isEnabled: Boolean) {
        etChemicalName.isEnabled = isEnabled
        tvBrandNameValue.isEnabled = isEnabled
        tvTypeValue.isEnabled = isEnabled
        etRegistration.isEnabled = isEnabled
        tvFormValue.isEnabled = isEnabled
        carrierUseCheckbox.isEnabled =isEnabled
        restrictedUseCheckbox.isEnabled = isEnabled
    }

    companion object {
        /** The state the Java observers read as the fragment's default (unused there). */
        const val DEFAULT_STATE = 0
    }
}
