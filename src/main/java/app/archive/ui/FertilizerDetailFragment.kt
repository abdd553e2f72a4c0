/*
 * Shows one fertilizer record, looked up by the "title" argument, in a bottom sheet where it can
 * be edited, saved, archived or made available again. onViewCreated observes the record from the
 * view model's chemical repository and fills the form. The brand, type and form fields open picker
 * dialogs whose choices come back through the listener callbacks into three view-model LiveData
 * values, which update the field text. Save and archive write through
 * chemicalRepository.updateChemical and react to the LiveData result it returns. savingLiveData
 * carries the record's archived flag, and the archive button's label and behaviour follow it.
 */
package app.archive.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.generic_list.AssetListDialog
import com.wellatec.myoperations.utility.ConfirmationDialogFragment
import com.wellatec.myoperations.utility.ConnectivityUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import app.creatework.ProductTypeListener
import app.productcompany.ProductCompanyListItemClickListener
import app.model.ChemicalEntity
import app.model.CompanyEntity
import productcreation.ProductFormListItemListener
import app.dispatch4.TabType
import app.resources.ResourceLookup
import app.setuptab.fertilizer.SetupTabProductsFertilizerDetailViewModel
import app.ui2.DismissibleBottomSheet
import app.handlers.MyOperationViewModelFactory
import snackbar.SnackbarFactory
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import java.util.Timer
import kotlin.concurrent.schedule

/**
 * This dialog fragment hold the layout for the setup fertilizers detail
 */
class FertilizerDetailFragment : DismissibleBottomSheet(), View.OnClickListener,
    ProductCompanyListItemClickListener, ProductTypeListener,
    ProductFormListItemListener {

    companion object {
        const val ZERO_VALUE = 0
        const val DEFAULT_STATE = 0
    }

    @Suppress("EmptyFunctionBlock")
    override fun onClick(view: View?) {
        // A null view or any id not listed falls to the else branch and returns without effect.
        when (view?.id) {
            R.id.setup_brand_name -> {
                // The bundle passes the brand text currently shown so the picker can preselect it,
                // with its add button turned off.
                val brandNameBundle = Bundle().apply {
                    putBoolean("ADD_BUTTON_AVAILABLE", false)
                    putString("initiallySelectedCompanyKey", tvBrandNameValue.text.toString())
                }
                // The picked company comes back through onProductCompanyListItemClicked, because
                // the dialog is hosted by this fragment's childFragmentManager.
                AssetListDialog.newInstance(
                    arrayListOf(TabType.PRODUCT_COMPANIES),
                    "application",
                    null,
                    true,
                    additionalFragmentArgs = mapOf(Pair(TabType.PRODUCT_COMPANIES, brandNameBundle))
                )?.show(childFragmentManager, null)
            }
            // The picked type comes back through onProductTypeSelected.
            R.id.setup_type_name -> {
                val typeNameBundle = Bundle().apply {
                    putString(
                        "initiallySelectedTypeKey",
                        tvTypeValue.text.toString()
                    )
                    // These two entries tag any product created from this picker as part of the
                    // fertilizer flow started from setup.
                    putString("bundleKeyProductCreationFlowType", "fertilizers_creation_flow")
                    putBoolean("incline_creation_initiated_from_setup", true)
                }
                AssetListDialog.newInstance(
                    arrayListOf(TabType.SETUP_PRODUCT_TYPE),
                    "application",
                    null,
                    true,
                    additionalFragmentArgs = mapOf(Pair(TabType.SETUP_PRODUCT_TYPE, typeNameBundle))
                )?.show(childFragmentManager, null)
            }
            // The picked form comes back through onProductFormListItemClicked.
            R.id.setup_fertilizer_form -> {
                val formNameBundle = Bundle().apply {
                    putString(
                        "initiallySelectedFormKey",
                        tvFormValue.text.toString()
                    )
                }
                AssetListDialog.newInstance(
                    arrayListOf(TabType.SETUP_PRODUCT_FORM),
                    "application",
                    null,
                    true,
                    additionalFragmentArgs = mapOf(Pair(TabType.SETUP_PRODUCT_FORM, formNameBundle))
                )?.show(childFragmentManager, null)
            }
            R.id.setup_fertilizer_details_cancel -> dismiss()
            R.id.setup_fertilizer_details_save -> {
                // When offline, only an informational dialog is shown and nothing is written.
                if (!ConnectivityUtils.isNetworkConnected(
                        viewModel.application
                    )
                ) {
                    ConfirmationDialogFragment.Factory.newInstanceWithDefaults(
                        title = R.string.IWP_PLANNED_WORK_OFFLINE_TITLE,
                        acceptButtonTitle = R.string.OK
                    ).show(childFragmentManager, null)
                } else {

                    // With no record loaded yet, the click does nothing; otherwise the form values
                    // are copied into the loaded entity and that same entity is sent for update.
                    fertilizer?.let { _ ->
                        readFertilizerFromForm()?.let { updated ->
                            val observable = viewModel.chemicalRepository.updateChemical(updated)
                            // A new observer is added on each save click, and it stays bound to
                            // the fragment's lifecycle.
                            observable.observe(this) { success ->
                                viewModel.showSaveResult(success)
                                if (success) {
                                    val timer = Timer()
                                    val delayMS = 4000L
                                    // The Timer task runs off the main thread, so dismiss is
                                    // posted back to the UI thread; if the fragment is no longer
                                    // attached to an activity, activity is null and the sheet is
                                    // not dismissed.
                                    timer.schedule(delayMS) { activity?.runOnUiThread { dismiss() } }
                                }
                            }
                        }
                    }
                }
            }
            R.id.setup_tab_fertilizer_detail_back -> dismiss()
            R.id.setup_fertilizer_archive_button -> {
                if (!ConnectivityUtils.isNetworkConnected(viewModel.application)) {
                    ConfirmationDialogFragment.Factory.newInstanceWithDefaults(
                        title = R.string.IWP_PLANNED_WORK_OFFLINE_TITLE,
                        acceptButtonTitle = R.string.OK
                    ).show(childFragmentManager, null)
                } else {
                    // The archive button and form are disabled before the confirmation is shown;
                    // cancel restores them, and a successful result below re-enables the button.
                    btnFertilizerArchive.isEnabled = false
                    setFormEnabled(false)
                    // Only an explicit false opens the archive dialog; true or a not-yet-set null
                    // opens the make-available dialog.
                    if (viewModel.savingLiveData.value == false) {
                        AlertDialogBuilder(requireContext()).apply {
                            setCancelable(false)
                            setNegativeButton(
                                resources.getString(R.string.cancel)
                            ) { _, _ ->
                                btnFertilizerArchive.isEnabled = true
                                setFormEnabled(true)
                            }
                            setPositiveButton(getString(R.string.archive)) { _, _ ->
                                fertilizer?.let { chemical ->
                                    val observable = viewModel.chemicalRepository.updateChemical(chemical.apply { archived = true })
                                    observable.observe(this@FertilizerDetailFragment) { success ->
                                        viewModel.showSaveResult(success)
                                        // The form stays disabled after archiving; on failure,
                                        // neither the button nor the form is turned back on here.
                                        if (success) {
                                            // Posting true switches the button label to
                                            // make-available through the observer set up in
                                            // onViewCreated.
                                            viewModel.savingLiveData.postValue(true)
                                            btnFertilizerArchive.isEnabled = true
                                        }
                                    }
                                }
                            }
                            setTitle(getString(R.string.SETUP_ARCHIVE_ALERT_TITLE_FERTILIZER))
                            setMessage(getString(R.string.SETUP_ARCHIVE_ALERT_MESSAGE_FERTILIZER))
                            show()
                        }
                    } else {
                        AlertDialogBuilder(requireContext()).apply {
                            setCancelable(false)
                            setNegativeButton(
                                resources.getString(R.string.cancel)
                            ) { _, _ ->
                                // The item stays archived, so the form stays locked.
                                btnFertilizerArchive.isEnabled = true
                            }
                            setPositiveButton(getString(R.string.MAKE_AVAILABLE)) { _, _ ->
                                fertilizer?.let { chemical ->
                                    val observable = viewModel.chemicalRepository.updateChemical(chemical.apply { archived = false })

                                    observable.observe(this@FertilizerDetailFragment) { success ->
                                        viewModel.showSaveResult(success)
                                        // Only on success is the archived state cleared and the
                                        // button and form unlocked again.
                                        if (success) {
                                            viewModel.savingLiveData.postValue(false)
                                            btnFertilizerArchive.isEnabled = true
                                            setFormEnabled(true)
                                        }
                                    }
                                }
                            }
                            setTitle(getString(R.string.MAKE_AVAILABLE))
                            setMessage(getString(R.string.SETUP_MAKE_AVAILABLE_ALERT_MESSAGE_FERTILIZER))
                            show()
                        }
                    }
                }
            }
            else ->
                return
        }
    }


    /**
     * The view model is created here, before onCreateView and onViewCreated use it, and it is
     * scoped to this fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val applicationContext = requireContext().applicationContext
        val application = applicationContext as MyOperationApplication
        val viewModelFactory = MyOperationViewModelFactory(application)
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            SetupTabProductsFertilizerDetailViewModel::class.java
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The layout is inflated with no parent; the bottom sheet dialog hosts the returned view.
        val view = inflater.inflate(
            R.layout.setup_tab_products_fertilizer_details,
            null
        )
        
        // Make the drawer non-draggable by users
        if (dialog is BottomSheetDialog) {
            // The check guards the cast, so a dialog of another type keeps its default drag
            // behaviour.
            val bottomSheetDialog = dialog as BottomSheetDialog
            val behavior = bottomSheetDialog.behavior
            behavior.isDraggable = false
        }

        // tie views together
        tvFertilizerName = view.findViewById(R.id.setup_tab_products_fertilizer_title)
        tvType = view.findViewById(R.id.setup_fertilizer_type)
        tvBrandName = view.findViewById(R.id.setup_fertilizer_brand_name)
        etFertilizerName = view.findViewById(R.id.setup_fertilizer_name)
        tvBrandNameValue = view.findViewById(R.id.setup_brand_name)
        tvTypeValue = view.findViewById(R.id.setup_type_name)
        tvFormValue = view.findViewById(R.id.setup_fertilizer_form)
        btnCancel = view.findViewById(R.id.setup_fertilizer_details_cancel)
        btnSave = view.findViewById(R.id.setup_fertilizer_details_save)
        btnFertilizerArchive = view.findViewById(R.id.setup_fertilizer_archive_button)
        btnFertilizerBack = view.findViewById(R.id.setup_tab_fertilizer_detail_back)
        carrierUseCheckbox = view.findViewById(R.id.fertilizers_carrier_use_checkbox)
        // The checked-change listener marks the checkbox as changed; any change in checked state
        // sets the flag, including one made from code.
        carrierUseCheckbox.setOnCheckedChangeListener(null)
        snackbarContainer = view.findViewById(R.id.snackbar_container)

        carrierUseCheckbox.setOnCheckedChangeListener { _, _ ->
            carrierUseTouched = true
        }
        // set listeners for the field values and buttons
        tvBrandNameValue.setOnClickListener(this)
        tvTypeValue.setOnClickListener(this)
        tvFormValue.setOnClickListener(this)
        btnCancel.setOnClickListener(this)
        btnSave.setOnClickListener(this)
        btnFertilizerBack.setOnClickListener(this)
        btnFertilizerArchive.setOnClickListener(this)
        // The picker fields start enabled; the permission observer in onViewCreated may disable
        // them later.
        tvBrandNameValue.isEnabled = true
        tvTypeValue.isEnabled = true
        tvFormValue.isEnabled = true
        return view
    }

    /**
     * The pause flag on appEvents is false while paused and true while resumed, as onResume sets
     * it.
     */
    override fun onPause() {
        super.onPause()
        viewModel.appEvents.setPaused(false)
    }

    /**
     * The chosen company name goes to titleLiveData, which onViewCreated shows in the brand field.
     */
    override fun onProductCompanyListItemClicked(product: CompanyEntity) {
        viewModel.titleLiveData.value = product.companyName
    }

    /**
     * The chosen form goes to subtitleLiveData, shown in the form field; a null value is passed on
     * as is.
     */
    override fun onProductFormListItemClicked(productForm: String?) {
        viewModel.subtitleLiveData.value = productForm
    }

    /**
     * The chosen type goes to messageLiveData, shown in the type field.
     */
    override fun onProductTypeSelected(type: String) {
        viewModel.messageLiveData.value = type
    }

    override fun onResume() {
        super.onResume()
        viewModel.appEvents.setPaused(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments or no "title" string, no record is loaded, fertilizer stays null, and
        // save and archive do nothing past their connectivity check.
        arguments?.let {
            it.getString("title")?.let { title ->
                val entity = viewModel.chemicalRepository.getChemicalByTitle(title)
                entity.observe(this@FertilizerDetailFragment) { chemical ->
                    fertilizer = chemical
                    // The archived state is copied into savingLiveData on each emission, so the
                    // archive click branch and the button label follow the stored record.
                    chemical?.archived?.let { viewModel.savingLiveData.postValue(it) }
                    if (chemical != null) {
                        tvFertilizerName.text = chemical.name
                        tvType.text = ResourceLookup.findString(context, chemical.type)
                        tvBrandName.text = ResourceLookup.findString(context, chemical.companyName)
                        etFertilizerName.setText(chemical.name)
                        tvBrandNameValue.text =
                            ResourceLookup.findString(context, chemical.companyName)
                        tvTypeValue.text = ResourceLookup.findString(context, chemical.type)
                        tvFormValue.text =
                            ResourceLookup.findString(context, chemical.materialClassification)
                        // Once the checkbox has changed state, later emissions of the record no
                        // longer overwrite it; for example, a record loaded with carrier true
                        // checks the box, sets the flag, and a later emission with false leaves it
                        // checked.
                        if (!carrierUseTouched) {
                            carrierUseCheckbox.isChecked = chemical.carrier
                        }

                        // The label reads make-available while the record is archived and archive
                        // otherwise; a null value leaves the label unchanged.
                        viewModel.savingLiveData.observe(this) { isArchived ->
                            isArchived?.let {
                                btnFertilizerArchive.text = if (it) getString(R.string.MAKE_AVAILABLE) else getString(R.string.archive)
                            }
                        }
                    }
                }
            }
        }

        // These three observers are the only paths by which picker choices reach the value fields.
        viewModel.titleLiveData.observe(this) { it ->
            tvBrandNameValue.text = ResourceLookup.findString(context, it)
        }
        viewModel.messageLiveData.observe(this) {
            tvTypeValue.text = ResourceLookup.findString(context, it)
        }
        viewModel.subtitleLiveData.observe(this) {
            tvFormValue.text = ResourceLookup.findString(context, it)
        }

        // The emitted Boolean is read as edit permission, and the archived check uses whatever
        // record is loaded at that moment; before the record loads, fertilizer is null and the
        // non-archived branches apply.
        viewModel.selectedOrgFlow.asLiveData().observe(this.viewLifecycleOwner) { userHasEditPermission ->
            if (fertilizer?.archived == true) {
                setFormEnabled(false)
                if (userHasEditPermission) {
                    setButtonsEnabled(true)
                } else {
                    setButtonsEnabled(false)
                }
            } else if (userHasEditPermission) {
                setFormEnabled(true)
            } else {
                // Disable everything because user cannot edit
                setFormEnabled(false)
                setButtonsEnabled(false)
            }
        }

        viewModel.bannerMessageLiveData.observe(viewLifecycleOwner) { event ->
            val bannerMessage = event.consume()
            when {
                bannerMessage == null -> return@observe
                // An empty message falls through the when and shows nothing; a non-empty one
                // builds a snackbar in snackbarContainer and queues it on appEvents rather than
                // showing it at once.
                bannerMessage.message.isNotEmpty() -> {
                    val ctx = requireContext()
                    val snackbarContainer = snackbarContainer
                    val message = bannerMessage.message
                    val messageType = bannerMessage.type
                    val snackBar = SnackbarFactory.create(ctx, snackbarContainer, message, messageType)
                    viewModel.appEvents.enqueue(snackBar)
                }
            }
        }
    }

    private lateinit var btnFertilizerBack: MaterialButton
    private lateinit var carrierUseCheckbox: CheckBox
    lateinit var btnFertilizerArchive: MaterialButton
    /**
     * Set by the checkbox listener and read when the record loads; it decides whether the stored
     * carrier value may still overwrite the checkbox.
     */
    private var carrierUseTouched = false

    private lateinit var snackbarContainer: CoordinatorLayout

    /**
     * Holds the record last emitted by the repository; save and archive change this same instance
     * in place.
     */
    private var fertilizer: ChemicalEntity? = null

    private lateinit var viewModel: SetupTabProductsFertilizerDetailViewModel

    private lateinit var tvFertilizerName: TextView

    private lateinit var tvType: TextView

    private lateinit var tvBrandName: TextView

    private lateinit var etFertilizerName: EditText

    private lateinit var tvBrandNameValue: TextView

    private lateinit var tvTypeValue: TextView

    private lateinit var tvFormValue: TextView

    private lateinit var btnCancel: Button

    private lateinit var btnSave: Button

    /**
     * The form values are written into the loaded entity itself, and that same object is returned;
     * it returns null when no record is loaded. The brand, type and form values are taken as the
     * text currently displayed.
     */
    private fun readFertilizerFromForm(): ChemicalEntity? = fertilizer?.apply {
        name = etFertilizerName.text.toString()
        carrier = carrierUseCheckbox.isChecked
        companyName = tvBrandNameValue.text.toString()
        type = tvTypeValue.text.toString()
        materialClassification = tvFormValue.text.toString()
    }

    /**
     * Changes only the editable fields and the carrier checkbox; the buttons are handled by
     * setButtonsEnabled.
     */
    fun setFormEnabled(enabled: Boolean) {
        etFertilizerName.isEnabled = enabled
        tvBrandNameValue.isEnabled = enabled
        tvTypeValue.isEnabled = enabled
        tvFormValue.isEnabled = enabled
        carrierUseCheckbox.isEnabled = enabled
    }

    /**
     * Covers save and archive only; cancel and back stay usable, so the sheet can always be
     * closed.
     */
    private fun setButtonsEnabled(enabled: Boolean) {
        btnSave.isEnabled = enabled
        btnFertilizerArchive.isEnabled = enabled
    }
}
