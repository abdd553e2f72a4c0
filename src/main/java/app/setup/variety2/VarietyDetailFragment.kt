/*
 * Shows one variety in a bottom sheet and lets the user edit its name, crop and brand, save it,
 * and switch it between archived and available. onCreate builds the view model, onCreateView
 * inflates the layout and routes every clickable view to the single onClick handler, and
 * onViewCreated loads the variety named by the "title" argument and binds view-model LiveData to
 * the views. The crop and company pickers report back through the two list-listener callbacks,
 * which write into searchData and stringData, and those observers refresh the shown values. Save,
 * archive and make-available first check connectivity, then report outcomes through
 * postSaveResult, whose banners are queued as snackbars. selectedVariety is set only by the
 * varietyData observer, so save and archive need a loaded variety.
 */
package app.setup.variety2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import snackbar.SnackbarFactory
import app.ui2.DismissibleBottomSheet
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.generic_list.AssetListDialog
import com.wellatec.myoperations.utility.ConfirmationDialogFragment
import com.google.android.material.button.MaterialButton
import app.croplist.CropListItemClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import com.wellatec.myoperations.utility.ConnectivityUtils
import app.handlers.MyOperationViewModelFactory
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch
import app.resources.ResourceLookup
import app.setup.variety.launchInBackground
import app.setup.variety.saveVariety
import app.model.CompanyEntity
import app.model.CropTypeData
import app.model.VarietyEntity
import app.productcompany.ProductCompanyListItemClickListener
import app.dispatch4.TabType
import app.setup.variety.VarietyDetailViewModel

class VarietyDetailFragment : DismissibleBottomSheet(), View.OnClickListener ,
    CropListItemClickListener , ProductCompanyListItemClickListener{
    /**
     * Parent view for the snackbars built from banner messages.
     */
    private lateinit var snackbarContainer : CoordinatorLayout
    /**
     * The three header labels are filled only when varietyData emits; picker selections change the
     * value views below, not these.
     */
    private lateinit var tvVarietyName : TextView
    private lateinit var tvCropName : TextView
    private lateinit var tvBrandName : TextView
    private lateinit var etVarietyName : EditText
    /**
     * Tapping this opens the crop picker, and its text is what save stores as the crop name.
     */
    private lateinit var tvCropNameValue : TextView
    /**
     * Tapping this opens the company picker, and its text is both the picker's initial selection
     * and what save stores as the company name.
     */
    private lateinit var tvBrandNameValue : TextView
    private lateinit var btnSave : Button
    /**
     * Not private because the nested result callbacks reach into it.
     */
    lateinit var viewModel: VarietyDetailViewModel
    private lateinit var btnCancel : Button
    private lateinit var btnVarietyBack : MaterialButton
    /**
     * Not private because the result callbacks re-enable it; its label follows flagData.
     */
    lateinit var btnVarietyArchive : MaterialButton
    /**
     * Assigned only in the varietyData observer, then edited in place by collectVarietyFromInputs
     * and passed to archive and make-available.
     */
    lateinit var selectedVariety: VarietyEntity


    companion object{
        const val DEFAULT_CODE = 0
    }

    /**
     * A null view or an unmatched id falls through the when and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id){

            R.id.setup_tab_variety_detail_back -> {
                dismiss()
            }
            // Opens the company picker with adding turned off, preselected by the current brand
            // text; the choice comes back through onProductCompanyListItemClicked.
            R.id.setup_brand_name -> {
                val params = Bundle().apply {
                    putBoolean("ADD_BUTTON_AVAILABLE", false)
                    putString("initiallySelectedCompanyKey",tvBrandNameValue.text.toString())
                }
                val initParams = mapOf(TabType.PRODUCT_COMPANIES to params)
                val assetListDialog = AssetListDialog.Factory.newInstance(
                    listOfTypes = listOf(TabType.PRODUCT_COMPANIES),
                    selectedCompanionIndex = "application",
                    additionalFragmentArgs = initParams,
                    showTitleForMoreThanOneTab = true
                )

                // newInstance may return null, in which case nothing is shown.
                assetListDialog?.show(childFragmentManager, null)

            }
            // The picker opens from an observer of cropTypeIdData, so it appears when that
            // LiveData has or gets a value, keyed by the crop type id, or null when there is none.
            R.id.setup_crop_name -> {
                viewModel.cropTypeIdData.observe(this) {
                    val params = Bundle().apply {
                        putString("initiallySelectedCropKey",it?.id)
                    }
                    val initParams = mapOf(TabType.CROPS to params)
                    val assetListDialog = AssetListDialog.Factory.newInstance(
                        listOfTypes = listOf(TabType.CROPS),
                        initialSelectedTab = "CROPS",
                        additionalFragmentArgs = initParams
                    )

                    assetListDialog?.show(childFragmentManager, null)

                }

            }
            R.id.setup_variety_details_cancel -> {
                dismiss()
            }

            R.id.setup_variety_details_save-> {
                // Offline, only an informational dialog appears and nothing is saved.
                if(!ConnectivityUtils.isNetworkConnected(viewModel.application)) {
                    val simpleDialog = ConfirmationDialogFragment.Factory.newInstanceWithDefaults(
                        messageRes = R.string.IWP_PLANNED_WORK_OFFLINE_TITLE,
                        acceptButtonTitle = R.string.OK
                    )
                    simpleDialog.show(childFragmentManager, null)
                }
                else {
                    // Copies the current inputs into selectedVariety, which is the object saved.
                    val selectedVariety = collectVarietyFromInputs()
                    val repository = viewModel.varietyRepository
                    // A new LiveData per save carries this save's outcome from the background work
                    // back to this fragment.
                    val saveResult = MutableLiveData<Boolean>()
                    repository.launchInBackground {
                        repository.saveVariety(selectedVariety, saveResult)
                    }
                    // Every result goes to postSaveResult for the banner; on success a DismissTask
                    // for this fragment runs once after 4000 ms on the Timer's own thread.
                    saveResult.observe(this) { result ->
                        viewModel.postSaveResult(result)
                        if (result) {
                            val timer = Timer()
                            val hideTask: TimerTask = DismissTask(this)
                            timer.schedule(hideTask, 4000)
                        }
                    }
                }
            }

            R.id.setup_variety_archive_button -> {
                if (!ConnectivityUtils.isNetworkConnected(viewModel.application)) {
                    val simpleDialog = ConfirmationDialogFragment.Factory.newInstanceWithDefaults(
                        messageRes = R.string.IWP_PLANNED_WORK_OFFLINE_TITLE,
                        acceptButtonTitle = R.string.OK
                    )
                    simpleDialog.show(childFragmentManager, null)
                }
                else{
                    // The button and inputs stay disabled while the confirmation dialog is open;
                    // the archive path's cancel re-enables both.
                    btnVarietyArchive.isEnabled = false
                    setInputsEnabled(false)
                    // Only an explicit false offers archiving; true or a null flagData value leads
                    // to the make-available dialog.
                    if(viewModel.flagData.value == false){
                        val alert = AlertDialogBuilder(requireContext()).apply {
                            setCancelable(false)
                            setNegativeButton(
                                resources.getString(R.string.cancel)
                            ) { _, _ ->
                                btnVarietyArchive.isEnabled = true
                                setInputsEnabled(true)
                            }
                            setPositiveButton(
                                getString(R.string.archive)
                            ) { _, _ ->
                                viewModel.archiveVariety(selectedVariety).observe(
                                    this@VarietyDetailFragment,
                                    Observer(ArchiveResultCallback(this@VarietyDetailFragment))
                                )
                            }
                            setTitle(getString(R.string.SETUP_ARCHIVE_ALERT_TITLE_VARIETY))
                            setMessage(getString(R.string.SETUP_ARCHIVE_ALERT_MESSAGE_VARIETY))
                        }

                        alert.show()


                    } else {
                        val alert = AlertDialogBuilder(requireContext()).apply {
                            setCancelable(false)
                            // Here cancel re-enables only the button, so the inputs disabled above
                            // stay disabled.
                            setNegativeButton(
                                resources.getString(R.string.cancel)
                            ) { _, _ ->
                                btnVarietyArchive.isEnabled = true
                            }
                            setPositiveButton(getString(R.string.MAKE_AVAILABLE)) { _, _ ->
                                viewModel.makeVarietyAvailable(selectedVariety).observe(
                                    this@VarietyDetailFragment,
                                    Observer(MakeAvailableResultCallback(this@VarietyDetailFragment))
                                )
                            }
                            setTitle(getString(R.string.MAKE_AVAILABLE))
                            setMessage(getString(R.string.SETUP_MAKE_AVAILABLE_ALERT_MESSAGE_VARIETY))
                        }

                        alert.show()


                    }
                }

            }

        }

    }



    /**
     * The view model is scoped to this fragment and built by a factory from the application, and
     * it must exist before any view setup or click uses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val myOperationApplicationContext = requireContext().applicationContext as MyOperationApplication
        val factory = MyOperationViewModelFactory(myOperationApplicationContext)
        viewModel = ViewModelProvider(this, factory).get(VarietyDetailViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.setup_tab_products_variety_details,null)
        tvVarietyName = view.findViewById(R.id.setup_tab_products_variety_title)
        tvCropName = view.findViewById(R.id.setup_variety_crop_name)
        tvBrandName = view.findViewById(R.id.setup_variety_brand_name)
        etVarietyName = view.findViewById(R.id.setup_variety_name)
        tvCropNameValue = view.findViewById(R.id.setup_crop_name)
        tvBrandNameValue = view.findViewById(R.id.setup_brand_name)
        btnSave = view.findViewById(R.id.setup_variety_details_save)
        btnCancel = view.findViewById(R.id.setup_variety_details_cancel)
        btnVarietyBack = view.findViewById(R.id.setup_tab_variety_detail_back)
        btnVarietyArchive = view.findViewById(R.id.setup_variety_archive_button)
        snackbarContainer = view.findViewById(R.id.snackbar_container)

        // All six clickable views share onClick, which tells them apart by id.
        btnSave.setOnClickListener(this)
        btnCancel.setOnClickListener(this)
        tvCropNameValue.setOnClickListener(this)
        tvBrandNameValue.setOnClickListener(this)
        btnVarietyBack.setOnClickListener(this)
        btnVarietyArchive.setOnClickListener(this)

        // setInputsEnabled later changes only isEnabled, so these views stay clickable throughout.
        tvBrandNameValue.isEnabled = true
        tvCropNameValue.isEnabled = true
        tvBrandNameValue.isClickable = true
        tvCropNameValue.isClickable = true

        return view
    }

    /**
     * Acts as the Observer body for archiveVariety. On success flagData is posted true, which
     * switches the label to MAKE_AVAILABLE, and only the button is re-enabled while the inputs
     * stay off. On failure the button and inputs stay disabled.
     */
    class ArchiveResultCallback(private val fragment: VarietyDetailFragment) : (Boolean) -> Unit {
        override fun invoke(result: Boolean) {

            fragment.viewModel.postSaveResult(result)
            if (result) {
                fragment.viewModel.flagData.postValue(true)
                fragment.btnVarietyArchive.isEnabled = true

            }
        }
    }

    /**
     * On success flagData is posted false and the button and inputs are re-enabled; on failure
     * both stay disabled.
     */
    class MakeAvailableResultCallback(private val fragment: VarietyDetailFragment) : (Boolean) -> Unit {
        override fun invoke(result: Boolean) {
            fragment.viewModel.postSaveResult(result)
            if (result) {
                fragment.viewModel.flagData.postValue(false)
                fragment.btnVarietyArchive.isEnabled = true
                fragment.setInputsEnabled(true)
            }
        }
    }

    override fun onCropListItemClicked(crop: CropTypeData) {
        // A null crop name throws here; otherwise the searchData observer updates the crop value
        // shown.
        viewModel.searchData.value = crop.name!!
    }

    override fun onPause() {
        super.onPause()
        viewModel.messageHolder.setPaused(false)
    }

    override fun onProductCompanyListItemClicked(crop: CompanyEntity) {
        // A null company name throws here; otherwise the stringData observer updates the brand
        // value shown.
        viewModel.stringData.value = crop.companyName!!
    }

    override fun onResume() {
        super.onResume()
        viewModel.messageHolder.setPaused(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a "title" argument no load starts here, and selectedVariety stays unset until
        // varietyData emits.
        val id = arguments?.getString("title")
        id?.let {
            viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
                viewModel.getVarietyById(it)
            }
        }
        // Each emission replaces selectedVariety, copies its archived flag into flagData and
        // refreshes the labels and inputs.
        viewModel.varietyData.observe(this) {
            selectedVariety = it
            val archived = it.archived
            viewModel.flagData.postValue(archived)
            tvVarietyName.text = it.name
            tvCropName.text = ResourceLookup.findString(context,it.cropName)
            tvBrandName.text = ResourceLookup.findString(context,it.companyName)
            etVarietyName.setText(it.name)
            tvCropNameValue.text = ResourceLookup.findString(context,it.cropName)
            tvBrandNameValue.text = ResourceLookup.findString(context,it.companyName)
            // true shows MAKE_AVAILABLE; false or null shows UNARCHIVE.
            viewModel.flagData.observe(this) { state ->
                if(state == true){
                    btnVarietyArchive.text = getString(R.string.MAKE_AVAILABLE)
                }else{
                    btnVarietyArchive.text = getString(R.string.UNARCHIVE)
                }
            }
            // The crop type id looked up from this name is what the crop picker later reads from
            // cropTypeIdData.
            val cropName: String = it.cropName
            viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
                viewModel.getCropTypeId(cropName)
            }

        }
        // The name is passed through ResourceLookup.findString for display, and that displayed
        // text is what a later save stores.
        viewModel.searchData.observe(this) {
            tvCropNameValue.text = ResourceLookup.findString(context,it)
        }
        viewModel.stringData.observe(this) {
            tvBrandNameValue.text = ResourceLookup.findString(context,it)
        }
        // Archived varieties always keep inputs disabled, and the buttons follow state. Otherwise,
        // state true enables the inputs but leaves the buttons as they were, and false disables
        // both.
        // Until varietyData has set selectedVariety, the variety counts as not archived.
        viewModel.varietyFlow.asLiveData().observe(viewLifecycleOwner) { state ->
            if(::selectedVariety.isInitialized && selectedVariety.archived == true){
                // An archived variety keeps its inputs off whatever the state.
                setInputsEnabled(false)
                if(state){
                    setButtonsEnabled(true)
                }else{
                    setButtonsEnabled(false)
                }
            }else{
                if(state){
                    setInputsEnabled(true)
                }else{
                    setInputsEnabled(false)
                    setButtonsEnabled(false)
                }
            }
        }
        // An event whose consume() returns null, or whose message is empty, makes no snackbar; any
        // other is built and queued in messageHolder instead of being shown directly.
        viewModel.bannerMessages.observe(viewLifecycleOwner) { bannerEvent ->
            bannerEvent.consume()?.let { bannerMessage ->
                if (bannerMessage.message.isNotEmpty()) {
                    val snackbar = SnackbarFactory.create(requireContext(), snackbarContainer, bannerMessage.message, bannerMessage.type)
                    viewModel.messageHolder.enqueue(snackbar)
                }
            }
        }


    }

    /**
     * Changes selectedVariety in place and returns the same instance. If varietyData has not yet
     * emitted, reading the lateinit property throws.
     */
    fun collectVarietyFromInputs() : VarietyEntity {

        selectedVariety.name = etVarietyName.text.toString()
        selectedVariety.companyName = tvBrandNameValue.text.toString()
        selectedVariety.cropName = tvCropNameValue.text.toString()
        return selectedVariety
    }

    /**
     * Changes only isEnabled, and is public so MakeAvailableResultCallback can call it.
     */
    fun setInputsEnabled(enabled: Boolean){
        etVarietyName.isEnabled = enabled
        tvBrandNameValue.isEnabled = enabled
        tvCropNameValue.isEnabled = enabled
    }

    /**
     * Save and archive are switched together, and only by the varietyFlow observer.
     */
    private fun setButtonsEnabled(enabled: Boolean){
        btnSave.isEnabled = enabled
        btnVarietyArchive.isEnabled = enabled
    }

}
