/*
 * Forwards a value observed from a LiveData to one of several fragments or view models, choosing
 * the branch by the integer kind fixed at construction. Each branch casts target and value to the
 * types it expects, so a kind paired with the wrong target or value type fails with a
 * ClassCastException. Most branches copy the value into views or adapter fields and then tell the
 * adapter to redraw. Kind 0 also writes a chosen crop back into the edit view model and clears the
 * two shared selection fields it read.
 */
package app.mapping2

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import analyze.AnalyzeFragment
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.SimpleUnitValue
import com.wellatec.myoperations.data_editing.editing_flow.edit_operation.BelroZaOperationEditFragment
import com.wellatec.myoperations.data_editing.editing_flow.field_selection.BelroZaGroupBySelectionFragment
import com.wellatec.myoperations.generic_list.GenericListFragment2
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationCropListFragment
import com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCreationSolutionRateBundle
import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsOfflineMapsFragment
import com.wellatec.myoperations.utility.ConsumableValue
import com.wellatec.myoperations.utility.NumberFormatter
import app.belroza.ActionBelroZaFieldSelectionFragmentToBelroZaAreaEditFragment as ActionToBelroZaAreaEditArgs
import app.season.FieldSummaryModel
import app.zallevio.ZalleVioListFragment
import app.dispatch4.ListViewModel
import kotlinx.coroutines.launch
import app.model.CropTypeData
import app.model.UserBusinessActivity
import app.equipment.uimodel.OfflineMapsSettings
import org.apache.commons.io.FileUtils
import app.lifecycle.observer.SeedingFragment
import unitselection.UnitSelectionFragment
import app.tankmixcreation.CropTypeAdapter
import lorneTroCarrier.LorneTroCarrierFragment
import app.dalderix.DaldeRixAdapter as LorneTroCarrierListAdapter
import weather.WeatherFragment
import java.io.File
import java.text.NumberFormat

/**
 * Observer that forwards an observed value to the target selected by [kind].
 */
class FragmentUpdateDispatcher(
    val target: Any,
    val kind: Int
) : Observer<Any?> {
    /**
     * Runs on every emission of the observed source; the whole body is one branch per kind, and
     * any kind outside 0 to 10 falls to the AnalyzeFragment branch.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // Shows the emitted operations in the list, fills the workable area label, then
                // applies any crop that is waiting in the shared view model.
                val fragment = target as BelroZaOperationEditFragment
                val operations = value as List<BelroZaItem>
                fragment.adapter.items = operations
                // RecyclerView does not accept change notifications while it is computing a
                // layout, so the notification is skipped in that case; the new items still show on
                // the next layout pass.
                if (!fragment.binding!!.recyclerView.isComputingLayout()) {
                    fragment.adapter.notifyDataSetChanged()
                }
                // The area comes only from the first operation's boundary; an empty list, a
                // missing boundary or a null area leaves the label as it was.
                if (BelroZaOperationEditFragment.showsExtraButtons(fragment.navArgs.editType) && !operations.isEmpty()) {
                    val area: Double? = operations.first().fieldOperationWithEmbeds.boundary?.workableArea?.value
                    val unit: String? = operations.first().fieldOperationWithEmbeds.boundary?.workableArea?.unit
                    if (area != null) {
                        fragment.bottomBarBinding!!.fieldBoundaryAreaValue.text =
                            NumberFormatter().formatUnitValue(SimpleUnitValue(area, unit))
                    }
                }

                // A crop is applied only when both the selected operation and the crop are set; if
                // either is null, nothing is written back.
                val model: BelroZaItem? = fragment.sharedViewModel.service
                val second: CropTypeData? = fragment.sharedViewModel.repository
                if (model != null && second != null) {
                    val viewModel: BelroZaOperationEditViewModel = fragment.viewModel
                    val operationsLiveData = viewModel.editingOperations
                    val operationsWithCrop = operationsLiveData.value
                    if (operationsWithCrop != null) {
                        // indexOf relies on equality with the stored item; if the operation is no
                        // longer in the list, the name is not changed, but the coroutine below
                        // still runs.
                        val index = operationsWithCrop.indexOf(model)
                        if (index >= 0) {
                            operationsWithCrop[index].fieldOperationWithEmbeds.fieldOperation.cropName = second.name
                            // Sets the same, now changed, list again so that observers of
                            // editingOperations are notified; the list is changed in place and is
                            // not copied.
                            operationsLiveData.setValue(operationsWithCrop)
                            viewModel.isDirtyArea.setValue(true)
                        }
                    }
                    // The crop write runs on the view model's IO dispatcher inside viewModelScope,
                    // so it stops if the view model is cleared.
                    viewModel.viewModelScope.launch(viewModel.dispatcherIO) {
                        SetCropCoroutine(second, viewModel).run()
                    }
                }
                // unselecting the selected operations
                fragment.sharedViewModel.service = null
                fragment.sharedViewModel.repository = null
            }
            1 -> {
                val fragment = target as BelroZaGroupBySelectionFragment
                val consumable = value as ConsumableValue<List<String>?>
                // Navigation needs a non-null key list from consume() and a non-oldStyle edit
                // type; the keys are passed on as an array along with the current nav args.
                val keys = consumable.consume()
                if (keys != null && !fragment.navArgs.editType.oldStyle) {
                    fragment.findNavController().navigate(
                        ActionToBelroZaAreaEditArgs(
                            fragment.navArgs.editType, keys.toTypedArray(), fragment.navArgs.operationType, fragment.navArgs.groupByTypeTitle
                        )
                    )
                }
            }
            2 -> {
                val fragment = target as GenericListFragment2<*>
                // Copies the flag straight onto the fragment; the view is not refreshed here.
                val unmatchedEnabled = value as Boolean
                fragment.unmatchedEnabled = unmatchedEnabled
            }
            3 -> {
                val viewModel = target as ListViewModel<*>
                // The emitted list is not read here; any emission only triggers a recount of
                // pending items.
                val value2 = value as List<String>?
                viewModel.updatePendingCount()
            }
            4 -> {
                val fragment = target as ZalleVioListFragment
                // A null activity hides the edit button; a non-null one leaves its visibility as
                // it was.
                val model = value as UserBusinessActivity?
                if (model == null) {
                    fragment.editButton.visibility = View.GONE
                }
            }
            5 -> {
                val fragment = target as LorneTroCarrierFragment
                val id = value as String?
                val adapter = fragment.adapter as LorneTroCarrierListAdapter
                // Replaces the whole selection with the single emitted id; a null id keeps the
                // current selection.
                if (id != null) {
                    adapter.selectedIds = mutableSetOf(id)
                    adapter.notifyDataSetChanged()
                }
            }
            6 -> {
                val fragment = target as UnitSelectionFragment
                val request = value as LorneTroCreationSolutionRateBundle
                // Each step checks the nullable adapter on its own, so before the adapter exists
                // the rate is dropped, not stored.
                if (fragment.adapter != null) {
                    fragment.adapter!!.overallRate = request
                }
                if (fragment.adapter != null) {
                    fragment.adapter!!.notifyDataSetChanged()
                }
            }
            7 -> {
                val fragment = target as LorneTroCreationCropListFragment
                val data = value as List<CropTypeData>
                // The safe cast gives null for any other adapter type, and then neither the
                // selection nor the search is updated.
                val adapter: CropTypeAdapter? = fragment.adapter as? CropTypeAdapter
                // Converting collection of objects into collection of IDs
                if (adapter != null) {
                    // For example, crops with ids "a" and "b" become the list ["a", "b"];
                    // refreshSearch then reruns the list so the selection marks are drawn.
                    adapter.selectedIds = data.map { it.id }
                    fragment.listViewModel.refreshSearch()
                }
            }
            8 -> {
                val fragment = target as WeatherFragment
                val dateString = value as String?
                fragment.currentDataText.text = dateString
            }
            9 -> {
                val fragment = target as MapSettingsOfflineMapsFragment
                val settings = value as OfflineMapsSettings
                // The switch title and description depend on whether offline storage is on, and
                // the Wi-Fi switch row is shown only while it is on.
                val storeMapsOffline = settings.storeMapsOffline
                fragment.offlineMapsSwitch.isChecked = storeMapsOffline
                if (storeMapsOffline) {
                    val path: String =
                        fragment.mapSettingsSharedViewModel.mapLayersImageRepository.getMapLayerDirectoryPath()

                    // offline folder size property
                    var offlineFolderGbSize = 0.0
                    val file = File(path)
                    if (file.exists() && file.isDirectory) {
                        // sizeOf adds up the sizes of the files in the directory; when the path is
                        // missing or is not a directory, the size stays 0.0.
                        val folderByteSize: Long = FileUtils.sizeOf(file)
                        // Uses decimal gigabytes, for example 2,500,000,000 bytes gives 2.5.
                        offlineFolderGbSize =
                            folderByteSize / 1000000000.0 // byte to Gb conversion
                    }
                    // At most two fraction digits, so 1.23456 is shown as 1.23 in the device
                    // locale.
                    val formatter = NumberFormat.getInstance()
                    formatter.maximumFractionDigits = 2
                    // The string resource holds the literal placeholders ${0} and ${1}, which are
                    // replaced by the size and the unit text.
                    fragment.offlineMapsSwitch.title = fragment.getString(R.string.MAP_SIZE)
                        .replace("\${0}", formatter.format(offlineFolderGbSize))
                        .replace("\${1}", fragment.getString(R.string.GB))
                    fragment.offlineMapsSwitch.description =
                        fragment.getString(R.string.OFFLINE_MAPS_MESSAGE)
                } else {
                    // With storage off, a fixed size value is used in place of the measured size.
                    fragment.offlineMapsSwitch.title = fragment.getString(R.string.MAP_ESTIMATED_SIZE)
                        .replace("\${0}", "3")
                        .replace("\${1}", fragment.getString(R.string.GB))
                    fragment.offlineMapsSwitch.description =
                        fragment.getString(R.string.OFFLINE_MAPS_MESSAGE_TURN_ON)
                }
                // Redraws row 0 so that the new checked state, title and description appear.
                fragment.toggleAdapter.notifyItemChanged(0)
                val storeMapsOnWiFiOnly = settings.downloadOnWifiOnly
                fragment.wifiOnlySwitch.isChecked = storeMapsOnWiFiOnly
                // The size checks keep the Wi-Fi row at index 1 unique: it is added only when
                // missing and removed only when present, so repeated emissions cause no duplicates
                // or invalid removals.
                if (storeMapsOffline && fragment.items.size < 2) {
                    fragment.items.add(1, fragment.wifiOnlySwitch)
                    fragment.toggleAdapter.notifyItemRangeInserted(1, 1)
                } else if (!storeMapsOffline && fragment.items.size >= 2) {
                    fragment.items.removeAt(1)
                    fragment.toggleAdapter.notifyItemRangeRemoved(1, 1)
                }
            }
            10 -> {
                val fragment = target as SeedingFragment
                val passportId = value as String?
            }
            else -> {
                // Any emission, null included, redraws the summary from the fragment's own state;
                // the emitted model is not passed in.
                val fragment = target as AnalyzeFragment
                val summary = value as FieldSummaryModel?
                fragment.refreshSummaryView()
            }
        }
    }
}
