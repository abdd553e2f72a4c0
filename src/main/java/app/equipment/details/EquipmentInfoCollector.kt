/*
 * Turns each emitted save/cancel button state into UI work on the fragment and its view, then
 * forwards a Unit to the upstream collector. A hide state shows a blocking dialog, a dismiss state
 * queues a success snackbar, and a show state toggles the button container's visibility. The
 * shared BooleanRef is only read, and it gates that toggle for machine items.
 */
package app.equipment.details

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.MessageType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import setuptab.equipment.details.ConnectionType
import setuptab.equipment.details.SetupTabEquipmentDetailsSharedViewModel.SaveCancelButtonsState
import setuptab.equipment.details.SetupTabEquipmentDetailsSharedViewModel.SaveCancelButtonsState.DismissSaveCancelButtons
import setuptab.equipment.details.SetupTabEquipmentDetailsSharedViewModel.SaveCancelButtonsState.HideSaveCancelButtons
import setuptab.equipment.details.SetupTabEquipmentDetailsSharedViewModel.SaveCancelButtonsState.ShowSaveCancelButtons
import snackbar.SnackbarFactory

class EquipmentInfoCollector<T>(
    private val upstream: FlowCollector<Unit>,
    private val fragment: SetupTabEquipmentDetailsInfoFragment,
    private val view: View,
    private val state: Ref.BooleanRef,
    private val saveCancelButtonContainer: LinearLayout
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value must be a SaveCancelButtonsState, or this cast throws before any UI work or
        // upstream emission.
        when (val buttonsState = value as SaveCancelButtonsState) {
            HideSaveCancelButtons -> {
                val alertDialog = AlertDialog.Builder(fragment.requireContext())
                alertDialog.setMessage(R.string.OFFLINE_MESSAGE_EDITING_DATA)
                    .setPositiveButton(R.string.OK) { dialog, _ -> dialog.dismiss() }
                    .setCancelable(false)
                alertDialog.create().show()
            }
            DismissSaveCancelButtons -> {
                val saveMessage = fragment.getString(R.string.EQUIPMENT_SAVED_STATUS_SUCCESS)
                val saveMessageType = MessageType.SUCCESS
                val container = view.findViewById<CoordinatorLayout>(R.id.equipment_details_snackbar_container)
                val snackbar = SnackbarFactory.create(
                    fragment.requireContext(),
                    container,
                    saveMessage,
                    saveMessageType
                )
                // The snackbar is queued on the view model's message service rather than shown
                // here.
                fragment.setupTabEquipmentViewModel.uiMessageService.enqueue(snackbar)
            }
            is ShowSaveCancelButtons -> {
                // Connected implements follow the requested visibility; machines follow it only
                // while state.element is false; other item types leave the container unchanged.
                if (fragment.setupTabEquipmentViewModel.detailItemType == ConnectionType.CONNECTED_IMPLEMENT) {
                    saveCancelButtonContainer.isVisible = buttonsState.visible
                } else if (
                    fragment.setupTabEquipmentViewModel.detailItemType == ConnectionType.MACHINE &&
                    !state.element
                ) {
                    saveCancelButtonContainer.isVisible = buttonsState.visible
                }
            }
        }
        // Runs after every branch, including ones that change nothing, so upstream gets one Unit
        // per handled value.
        upstream.emit(Unit)
    }
}
