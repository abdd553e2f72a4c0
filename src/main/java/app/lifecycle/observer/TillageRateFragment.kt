/*
 * Builds the Compose screen for setting tillage rates field by field. The shared view model
 * supplies the screen's state, and the handler lambdas defined here let the screen call back into
 * the fragment. When the view is created, the fragment rebuilds the field rates and seeds the
 * depth text from a snapshot of them. Typed rates are parsed, range-checked and validated before
 * being written back to the selected rate. Confirm and cancel act only when at most one field is
 * present. updateRateDisplay then sets the icon, title and prescription label and asks the view
 * model to rebuild and reload.
 */
package app.lifecycle.observer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.listeners.LiveDataObserver
import app.lifecycle.observer.FieldRateGrouping as GroupingSource
import app.security.RateValidator
import app.viewmodel.mapping.PlannedWorkRateModel
import app.workorder.FieldSetupScreens
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.ConsumableValue
import machine.status.WorkType
import java.text.NumberFormat
import java.text.ParseException

class TillageRateFragment : WorkPlanFragment() {

    companion object {

        const val DEFAULT_INDEX = 0
    }

    override val planType = WorkType.TILLAGE

    /**
     * Holds a string resource id, which updateRateDisplay posts and the screen receives as
     * titleRes.
     */
    val titleResId = MutableLiveData<Int>()

    /** The tillage screen's names for the guidance toggle, work instructions, set removal and work order handlers. */
    val assetListSelector get() = includeGuidanceToggle
    val setRateEntry get() = workInstructionsHandler
    val headingChangeAction get() = tupleRemovalHandler
    val rateSelectAction get() = workOrderHandler
    /**
     * Holds a drawable id: the averaged land icon when several fields are present, otherwise the
     * prescription icon.
     */
    val iconResId = MutableLiveData<Int>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Read from the current org and passed to the screen as isRefreshing.
        val autoPath = (requireContext().applicationContext as MyOperationApplication).currentOrg.getAutoPath()

        // Called before fieldRatesUpdates is read below.
        viewModel.rebuildFieldRates()

        return ComposeView(requireContext()).apply {
            // Null when the LiveData holds no value; isUniform is then false and the depth text
            // becomes empty.
            val fieldRateList = viewModel.fieldRatesUpdates.value?.toList()?.map { Pair(it.first, it.second) }
            // true when some rate value is shared by every field
            val isUniform = fieldRateList?.let {
                GroupingSource(ArrayList(it)).eachCount().values.any { count -> count == it.size }
            } == true
            // Finds the first field whose last rate entry carries a file.
            val selectedFile = fieldRateList?.firstOrNull { it.second.lastOrNull()?.file != null }
            // For example, two fields that both have rate 4.0 and no file prefill "4.0"; if any
            // field's last entry has a file, the text is cleared.
            if (isUniform && selectedFile == null) {
                // Takes the rate of the first entry of the last field; a null rate gives null
                // text.
                viewModel.tillageDepth.value = fieldRateList?.lastOrNull()?.second?.firstOrNull()?.rate?.toString()
            } else {
                viewModel.tillageDepth.value = ""
            }
            // The editable flag defaults to true when the arguments lack editableKey.
            setContent {
                FieldSetupScreens.IndividualFieldsScreen(
                    isEditable = arguments?.getBoolean(editableKey) ?: true,
                    screenTitle = planTitle,
                    onNavigate = navigateUpAction,
                    fieldRateList = viewModel.fieldHeadings.asLiveData(),
                    selectedWorkType = viewModel.workType,
                    headingList = viewModel.headings,
                    fieldList = fieldListSelector,
                    assetList = assetListSelector,
                    showPicker = assetPickerAction,
                    rateLabel = viewModel.rateNameText,
                    promptOne = viewModel.fieldDisplayName,
                    summaryVisible = viewModel.summaryVisibleFlag,
                    onConfirm = closeAction,
                    onSave = saveAction,
                    onRateSelected = setRateEntry,
                    headingChangeHandler = headingChangeAction,
                    depthLabel = viewModel.depthLabelRes,
                    canAddRate = viewModel.addEnabledFlag,
                    rateSelectMode = rateSelectAction,
                    onInputChanged = rateInputHandler,
                    selectedRate = viewModel.selectedRate,
                    canCancel = viewModel.cancelableFlag,
                    canSaveRate = viewModel.saveEnabled,
                    rateLabels = viewModel.rateLabels,
                    cancelLabel = cancelButtonText,
                    tillageDepth = viewModel.tillageDepth,
                    rateValid = viewModel.rateValid,
                    rateError = getString(R.string.RATE_ERROR),
                    confirmHandler = confirmHandler,
                    showConfirm = viewModel.canSubmit,
                    confirmVisible = viewModel.canRemove,
                    titleRes = titleResId,
                    prescriptionLabel = viewModel.prescriptionLabel,
                    cancelHandler = cancelHandler,
                    iconRes = iconResId,
                    fieldInputList = viewModel.getHeadingInputs().asLiveData(),
                    stopRefresh = viewModel.ratesLoading,
                    rateMap = viewModel.rateMapFlow.asLiveData(),
                    isRefreshing = autoPath,
                    rateKey = viewModel.rateKey,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val autoPath = (requireContext().applicationContext as MyOperationApplication).currentOrg.getAutoPath()

        // Set before either rate map observer is registered.
        viewModel.isRefreshing.value = autoPath
        viewModel.rateMapFlow.asLiveData().observe(viewLifecycleOwner, LiveDataObserver(this, 8))
        super.onViewCreated(view, savedInstanceState)

        // Because this observer is bound to viewLifecycleOwner, it stops with the view; each rate
        // map emission reloads tillage rates only when autoPath is true.
        viewModel.rateMapFlow.asLiveData().observe(viewLifecycleOwner) { _ ->
            if (autoPath) {
                viewModel.loadRatesFor(WorkType.TILLAGE)
            }
        }
    }

    /**
     * Text that is empty or cannot be parsed becomes 0.0. With no selected rate, both bounds are
     * 0.0, so only a value of 0 passes the range check. For example, with min 1.0 and max 10.0,
     * "12" sets rateValid false, while "5" stores 5.0 if RateValidator accepts its digits.
     */
    val rateInputHandler: (String) -> Unit = { inputValue: String ->
        val rateEntry = viewModel.selectedRate.value
        val parsedRate = try {
            // Parses with the default locale, so "1,5" reads as 1.5 where comma is the decimal
            // sign and as 15 in an English locale.
            NumberFormat.getInstance().parse(inputValue)?.toDouble() ?: 0.0
        } catch (_: NumberFormatException) {
            0.0
        } catch (_: ParseException) {
            0.0
        }
        val minBound = rateEntry?.minRate ?: 0.0

        val maxBound = rateEntry?.maxRate ?: 0.0

        if (inputValue.isNotEmpty()) {
            try {
                if (minBound <= parsedRate && parsedRate <= maxBound) {
                    // Null when the rate has no unit; it is passed to RateValidator unchanged.
                    val maxDigits = rateEntry?.unit?.maxFractionDigits
                    if (RateValidator.isValid(inputValue, maxDigits)) {
                        // Mutates the object already held by selectedRate and then posts it so
                        // observers see the change; rateValid is set directly, so it updates
                        // before the posted value arrives.
                        rateEntry?.rate = parsedRate
                        viewModel.selectedRate.postValue(rateEntry)
                        viewModel.clearSelections()
                        viewModel.rateValid.value = true
                    } else {
                        viewModel.rateValid.value = false
                    }
                } else {
                    viewModel.rateValid.value = false
                }
            } catch (_: NumberFormatException) {
                // partial input such as "." or "-" is left as typed
                inputValue == "." || inputValue == "-"
            }
        } else {
            // Clearing the text also clears the stored rate and the depth text.
            rateEntry?.rate = null
            viewModel.selectedRate.postValue(rateEntry)
            viewModel.tillageDepth.postValue("")
            viewModel.clearSelections()
        }
    }

    /**
     * With more than one field, posts the "tillage_depth" error event. Otherwise it acts on the
     * first field and the server id of that field's first entry. It removes that row when the
     * entry has a file, or opens prescription selection when it does not. An empty or null map
     * passes null ids.
     */
    val confirmHandler: () -> Unit = {
        val value = viewModel.fieldRatesUpdates.value
        if ((value?.size ?: 0) > 1) {
            viewModel.errorEvent.value = ConsumableValue("tillage_depth")
        } else {
            val fieldId = value?.toList()?.firstOrNull()?.first
            val jobId = value?.toList()?.firstOrNull()?.second?.firstOrNull()?.entityServerId
            if (value?.toList()?.firstOrNull()?.second?.firstOrNull()?.file != null) {
                // Re-renders at once from the updated fieldRatesUpdates instead of waiting for
                // onFieldRatesLoaded.
                viewModel.removeRow(fieldId, jobId, "TILLAGE")
                updateRateDisplay(viewModel.fieldRatesUpdates.value ?: emptyMap())
            } else {
                viewModel.selectPrescription(fieldId, jobId)
            }
        }
    }

    /**
     * Uses the same one-field guard as confirmHandler, but always goes to prescription selection
     * and never removes a row.
     */
    val cancelHandler: () -> Unit = {
        val fieldRates = viewModel.fieldRatesUpdates.value
        if ((fieldRates?.size ?: 0) > 1) {
            viewModel.errorEvent.value = ConsumableValue("tillage_depth")
        } else {
            val selectedFieldId = fieldRates?.toList()?.firstOrNull()?.first
            val selectedJobId = fieldRates?.toList()?.firstOrNull()?.second?.firstOrNull()?.entityServerId
            viewModel.selectPrescription(selectedFieldId, selectedJobId)
        }
    }

    override fun onFieldRatesLoaded(fieldRates: Map<String, List<PlannedWorkRateModel>>) {
        updateRateDisplay(fieldRates)
    }

    /**
     * Called both when rates load and after confirmHandler removes a row.
     */
    fun updateRateDisplay(fieldRates: Map<String, List<PlannedWorkRateModel>>) {
        if (fieldRates.size > 1) {
            iconResId.postValue(R.drawable.icon_land_colors_white_avg)
            // The summary of no rate is shown first. If singleRateSelected is set, the label is
            // blanked and the flag is reset, so the next call keeps the summary.
            viewModel.prescriptionLabel.value = viewModel.summarizeRate(null, "")
            if (viewModel.singleRateSelected) {
                viewModel.prescriptionLabel.value = ""
                viewModel.singleRateSelected = false
            }
            titleResId.postValue(R.string.IWP_SET_INDIVIDUAL_FIELDS)
        } else {
            iconResId.postValue(R.drawable.icon_contributed_prescription_avg)
            // The file on the last entry of the last field chooses between the remove-prescription
            // and select-prescription titles.
            val tempFile = fieldRates.toList().lastOrNull()?.second?.lastOrNull()?.file
            if (tempFile != null) {
                viewModel.prescriptionLabel.postValue(tempFile.name)
                titleResId.postValue(R.string.REMOVE_PRESCRIPTION)
            } else {
                viewModel.prescriptionLabel.postValue("")
                titleResId.postValue(R.string.SELECT_PRESCRIPION)
            }
        }
        // Runs on every branch, so the view model rebuilds and reloads after each display update.
        viewModel.rebuildFieldRates()
        viewModel.loadFieldEntries()
    }

}
