/*
 * Applies one replacement product or variety to a batch of field operations whose ids arrive in
 * the launch intent. onCreate copies the intent extras into the view model, wires the chip groups
 * and buttons, and observes the view model's LiveData to update labels, the sync progress dialog,
 * confirmations and the final counts. Picker callbacks and results from another activity put the
 * chosen item into viewModel.selectedProduct, whose observer checks the matching chips. The screen
 * finishes with RESULT_OK when the summary dialog is dismissed, or with RESULT_CANCELED when a
 * confirmation is cancelled.
 */
package com.wellatec.myoperations.data_editing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import app.adjust.AdjustSettingsActivity
import app.calendar.ViewClickListener
import app.dalderix.DaldeRixItemClickListener
import app.dispatch.ClickDispatcher
import app.handlers.ClickRouter
import app.handlers.MyOperationViewModelFactory
import app.loading.LoadingDialog
import app.creatework.ListChipAdapter
import app.model.ChemicalEntity
import app.model.LorneTroWithChemicals
import app.model.VarietyEntity
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.ChemicalMaterialClassification
import com.wellatec.myoperations.data.pojo.EvsaNia
import com.wellatec.myoperations.data.pojo.DataEditingProduct
import com.wellatec.myoperations.databinding.ActivityDataEditingSummaryBinding
import com.wellatec.myoperations.utility.ConfirmationDialogFragment
import lornetro.list.LorneTroListItemClickListener
import ui.click.VarietyClickListener
import app.listeners.ActivityStringResolver
import app.listeners.EvsaNiaNameMapper
import app.listeners.CompositeListener
import app.listeners.DataEditingSummaryViewModel
import app.listeners.DataEditingCountsResult
import app.listeners.LiveDataObserver
import app.listeners.FailedCountDialogFragment
import app.listeners.ShowListClickListener

class DataEditingSummaryActivity :
    AdjustSettingsActivity(),
    EditingSummaryDialogFragment.DismissListener,
    DaldeRixItemClickListener,
    LorneTroListItemClickListener,
    VarietyClickListener,
    ConfirmationDialogFragment.Listener {

    /**
     * Tag used to look up the sync LoadingDialog; when no fragment has this tag, both sync
     * observers do nothing.
     */
    val syncDialogTag = "lorneTroSyncDialogTag"
    val daldeRixTag: String = EditingSummaryDialogFragment::class.java.simpleName
    val varietyListTag: String = FailedCountDialogFragment::class.java.simpleName

    /**
     * Set in onCreate; reading it from a callback before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: DataEditingSummaryViewModel

    lateinit var binding: ActivityDataEditingSummaryBinding

    override fun onDismissed() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /** The show-fields button opens the list of the edited field operations. */
    private fun DataEditingSummaryViewModel.onPerformAction() = ClickRouter(this@DataEditingSummaryActivity, 2).onClick(binding.showFields)

    /**
     * Looks up the dialog by its simple class name and does nothing when none is showing.
     */
    fun dismissProcessingDialog() {
        (supportFragmentManager.findFragmentByTag(LoadingDialog::class.java.simpleName) as? LoadingDialog)?.dismiss()
    }

    /**
     * The request code and the input text are ignored; any acceptance applies the change with
     * true.
     */
    override fun onInputAccepted(requestCode: Int, input: String) {
        this.viewModel.applyChange(true)
    }

    override fun onNeutralClick(requestCode: Int) {
        // do nothing
    }

    /**
     * The processing dialog is dismissed before finishing, so it does not outlive the screen.
     */
    override fun onDialogCancel(requestCode: Int) {
        dismissProcessingDialog()
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * The same extra key is read twice, once as a VarietyEntity and once as a String, and any
     * non-null result is applied.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handle the data extracted from the other activity here
        data?.getParcelableExtra<VarietyEntity>("bundleKeyCustomVarietyName")
            ?.let {
                viewModel.selectVariety(it)
            }

        val newProductId = data?.getStringExtra("bundleKeyCustomVarietyName")

        newProductId?.let { compositeId ->
            val requestId = viewModel.sourceId
            // A string result with no sourceId is dropped, so no custom product is built without a
            // source.
            if (requestId != null) {
                val displayLabel = viewModel.getApplication<MyOperationApplication>().getString(R.string.CUSTOM)
                // Builds a custom product labelled with the CUSTOM string and tied to
                // viewModel.sourceId; postValue delivers it to observers on a later main-thread
                // pass.
                viewModel.selectedProduct.postValue(DataEditingProduct(compositeId, displayLabel, requestId, null))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDataEditingSummaryBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // create the view model and hand the launch extras to it
        val myOperationViewModelFactory = MyOperationViewModelFactory(applicationContext as MyOperationApplication)
        // The provider keeps this instance across configuration changes, but the lines below
        // overwrite its fields from the intent on every onCreate.
        viewModel = ViewModelProvider(this, myOperationViewModelFactory).get(DataEditingSummaryViewModel::class.java)

        // A missing id list becomes empty and a missing group key becomes an empty string, so
        // later size and string use never sees null.
        viewModel.sourceId = intent.getStringExtra("bundleKeyCropName")
        viewModel.requestId = intent.getStringExtra("bundleKeyOriginalProductName")
        viewModel.isRetryable = intent.getBooleanExtra("bundleKeyTypeLiquid", false)
        viewModel.fieldOperationIds = intent.getStringArrayListExtra("bundleKeyFieldOperationIds") ?: emptyList()
        viewModel.analysisKey = intent.getStringExtra("bundleKeyGroupBy").orEmpty()

        // Batch mode changes the title here, and later makes the apply button update the reference
        // label instead of syncing.
        val inputField = intent.getBooleanExtra("bundleKeyEditApplicationType", false)
        if (inputField) {
            viewModel.isBatchEdit = true
            binding.editVarietyTitle.text = getString(R.string.EDIT_APPLICATION)
        }

        // For example, five ids in the extra show "5".
        val operationCount = viewModel.fieldOperationIds.size
        binding.operationCount.text = operationCount.toString()
        binding.originalProduct.text = viewModel.requestId

        binding.selectProduct.setOnClickListener(ShowListClickListener(this, inputField))

        binding.closeButton.setOnClickListener(ViewClickListener(this, 3))

        // Any PENDING entry marks the whole save as pending, so [PENDING] gives PENDING, and an
        // empty list gives ALL_PROCESSED; every emission also sets RESULT_OK.
        viewModel.onSaveResult().map { currentState ->
            val pendingProcess = currentState.first.any { it == ProcessState.PENDING }
            if (pendingProcess) PendingStatus.PENDING else PendingStatus.ALL_PROCESSED
        }.observe(this) {
            MyOperationApplication.get(this)?.updatePendingLabelState(it)
            setResult(Activity.RESULT_OK)
        }
        // The save's counts go to LiveDataObserver kind 0: the summary (or failed-count) dialog, whose OK
        // closes the flow (onDismissed). Operations neither saved nor still pending count as failed.
        viewModel.saveResult.map { DataEditingCountsResult(it, viewModel.unverifiedCount,
            viewModel.fieldOperationIds.size - viewModel.successCount - viewModel.unverifiedCount, viewModel.successCount) }
            .observe(this, LiveDataObserver(this, 0))

        // Names that match no EvsaNia or material classification leave the current chip
        // selection unchanged.
        viewModel.selectedProduct.observe(this) { product ->
            val type = EvsaNia.fromName(product?.type)
            // checkChipAt uses the enum ordinal, which works because the type chips are built from
            // EvsaNia.values() in the same order.
            if (type != null) {
                binding.typeChipSourceSelection.checkChipAt(type.ordinal)
            }

            val material = ChemicalMaterialClassification.fromName(product?.materialClassification)
            // The material chips are built from ChemicalMaterialClassification.values(), so the
            // ordinal is also the chip position.
            if (material != null) {
                binding.materialClassificationChipSourceSelection.checkChipAt(material.ordinal)
            }
        }

        viewModel.onLorneTroStatus().observe(this) { lorneTroCount ->
            (supportFragmentManager.findFragmentByTag(syncDialogTag) as? LoadingDialog)?.run {
                // A count of 0 closes the dialog; for example, 3 shows the syncing text with 3.
                if (lorneTroCount == 0) {
                    dismiss()
                } else {
                    updateText(getString(R.string.we_are_syncing_with_m, lorneTroCount))
                }
            }
        }

        viewModel.referenceLabel.observe(this) {
            binding.applyButton.text = it
        }

        viewModel.onLorneTroSource().observe(this) {
            (supportFragmentManager.findFragmentByTag(syncDialogTag) as? LoadingDialog)?.run {
                // With 7 of 10 synced the text shows 3; once syncedCount reaches totalCount, the
                // dialog closes.
                if (it.syncedCount < it.totalCount) {
                    updateText(getString(R.string.we_are_syncing_with_m, it.totalCount - it.syncedCount))
                } else {
                    dismiss()
                }
            }
        }

        viewModel.productLabel.observe(this) {
            binding.selectProduct.text = it
        }

        // Reads isBatchEdit at click time, so it follows the value set from the intent in
        // onCreate.
        binding.applyButton.setOnClickListener {
            if (viewModel.isBatchEdit) {
                viewModel.updateReferenceLabel()
            } else {
                viewModel.onSyncProduct()
            }
        }

        viewModel.warningMessageResId.observe(this) {
            // Each new message id shows a new confirmation dialog with no tag, so it cannot be
            // found again by tag.
            ConfirmationDialogFragment.Factory.newInstanceWithDefaults(
                R.string.are_you_sure,
                it,
                R.string.confirm,
                R.string.CANCEL
            )
                .show(supportFragmentManager, null)
        }

        binding.showFields.setOnClickListener { view ->
            viewModel.onPerformAction()
        }

        val chemicalTypes = EvsaNia.values().toList()

        val typeAdapter = ListChipAdapter(
            chemicalTypes,
            title = EvsaNiaNameMapper(this)
        )

        binding.typeChipSourceSelection.run {
            adapter = typeAdapter
            // One chip must stay checked, so a selection can be changed but not cleared.
            setSelectionRequired(true)
            setOnCheckedChangeListener(CompositeListener(typeAdapter, this@DataEditingSummaryActivity))
        }

        // Material chips are labelled by string resource ids, in enum order.
        val materialClassification = ChemicalMaterialClassification.values().map { it.stringResId }

        val materialAdapter = ListChipAdapter(
            materialClassification,
            title = ActivityStringResolver(this)
        )

        binding.materialClassificationChipSourceSelection.run {
            adapter = materialAdapter
            setSelectionRequired(true)
            setOnCheckedChangeListener(ClickDispatcher(this@DataEditingSummaryActivity, 1))
        }
    }

    /**
     * The chip groups are repopulated before the product is posted, so the selectedProduct
     * observer checks chips in fresh groups; clearing isSubmitting and isDialogShown lets a new
     * submit and dialog start.
     */
    override fun onDaldeRixItemClicked(chemical: ChemicalEntity) {
        binding.materialClassificationChipSourceSelection.populateFromAdapter()
        binding.typeChipSourceSelection.populateFromAdapter()
        this.viewModel.isSubmitting = false
        this.viewModel.isDialogShown = false
        this.viewModel.selectedProduct.postValue(
            DataEditingProduct(
                chemical.name,
                chemical.companyName,
                chemical.referenceId,
                chemical.type,
                chemical.materialClassification,
                chemical.carrier,
                false
            )
        )
    }

    /**
     * setValue updates observers at once, unlike the postValue used for chemicals; localId carries
     * the entity's uuid.
     */
    override fun onLorneTroListItemClicked(lorneTro: LorneTroWithChemicals) {
        binding.materialClassificationChipSourceSelection.populateFromAdapter()
        binding.typeChipSourceSelection.populateFromAdapter()

        val lorneTroEntity = lorneTro.lorneTro
        this.viewModel.isSubmitting = false
        this.viewModel.isDialogShown = false
        val selectedProduct = DataEditingProduct(lorneTroEntity.name, lorneTroEntity.orgUniqueId, true).apply {
            localId = lorneTroEntity.uuid
        }
        viewModel.selectedProduct.value = selectedProduct
    }

    /**
     * A null variety returns early and leaves the selection unchanged.
     */
    override fun onVarietyListItemClicked(variety: VarietyEntity?) {
        this.viewModel.selectVariety(variety ?: return)
    }
}
