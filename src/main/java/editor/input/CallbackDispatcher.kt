/*
 * Adapts one object to five listener interfaces by casting `target` to whatever type each callback
 * needs, so a `target` of the wrong type throws ClassCastException on the first call. Only
 * `onItemClick` and `onReportReady` look at `kind`. `saveState`, the camera callback and the task
 * continuation act on `target` alone.
 */
package editor.input

import analytics.AnalyticsHolder
import android.os.Bundle
import com.wellatec.myoperations.data.pojo.FieldListObject
import com.wellatec.myoperations.generic_list.prescription.PrescriptionListFragment
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSummaryFragment
import com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCreationSolutionRateBundle
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import app.model.FlagEntry
import fieldlist.FieldListFragment
import fieldlist.FieldListItemClickListener
import app.zallevio.ZalleVioListFragment
import app.zallevio.ZalleVioViewModel as ZalleVioListViewModel
import app.zallevio.ZalleVioListener
import app.flags.category.ZalleVioDialog
import java.util.concurrent.CountDownLatch
import app.dispatch4.ItemActionListener
import app.map.MapFragmentBase
import mappers.Prescription
import mappers.PrescriptionListViewModel
import mappers.PrescriptionSelectionListener
import app.print.ReportHelper
import statesaving.StateSaveListener

// One listener object serving several call sites; `kind` selects what `target` is and how it is handled.
class CallbackDispatcher(
    private val target: Any,
    private val kind: Int
) : ItemActionListener<Any?>,
    GoogleMap.OnCameraMoveStartedListener,
    ReportHelper.ReportListener,
    StateSaveListener,
    Continuation<Any?, Any?> {

    /** Kind 6 is the analyze screen's PDF export (analyze/ExportDialogListener): the written report is shared like the CSV export. */
    override fun onReportReady(pdf: java.io.File) {
        if (kind == 6) (target as analyze.AnalyzeFragment).shareFile(pdf, "application/pdf")
    }

    override fun onItemClick(o: Any?) {
        // Kinds 1, 2 and 3 name the field, ZalleVio and prescription lists, and every other kind
        // falls to the tank-mix summary branch.
        when (kind) {
            1 -> {
                val fragment = target as FieldListFragment
                val item = o as FieldListObject
                // The safe cast makes the click a no-op when the parent lacks the listener, but
                // requireParentFragment still throws when there is no parent at all.
                val listener = fragment.requireParentFragment() as? FieldListItemClickListener
                listener?.onFieldListItemClicked(item)
            }
            2 -> {
                val fragment = target as ZalleVioListFragment
                val item = o as FlagEntry
                // A null `favoritesOnly` value counts as false, so the click then goes to the
                // parent listener.
                val isFavouriteMode = (fragment.getViewModel() as ZalleVioListViewModel).favoritesOnly.value == true
                if (isFavouriteMode) {
                    // In favourites mode the click opens a dialog for the entry's uuid instead of
                    // notifying the parent.
                    val dialog = ZalleVioDialog()
                    val args = Bundle()
                    args.putString("zalleVioId", item.uuid)
                    dialog.arguments = args
                    dialog.show(fragment.childFragmentManager, null)
                } else {
                    // Unlike the other branches, this cast throws when the parent is missing or
                    // does not implement ZalleVioListener.
                    val listener = fragment.parentFragment as ZalleVioListener
                    listener.onZalleVioListItemClicked(item)
                }
            }
            3 -> {
                val fragment = target as PrescriptionListFragment
                val prescription = o as Prescription
                (fragment.prescriptionViewModel as PrescriptionListViewModel)
                    .setRxServerId(prescription.file?.id)
                val listener = fragment.requireParentFragment() as? PrescriptionSelectionListener
                listener?.onPrescriptionSelected(prescription)
            }
            else -> {
                val fragment = target as LorneTroCreationSummaryFragment
                val bundle = o as LorneTroCreationSolutionRateBundle?
                if (bundle == null) {
                    fragment.openChemicalSelection(false, false, true)
                } else {
                    fragment.openChemicalSelection(false, false, false)
                    fragment.viewModel.selectedBundle = bundle
                }
            }
        }
    }

    override fun saveState(state: Bundle) {
        (target as AnalyticsHolder).analytics.saveState(state)
    }

    override fun onCameraMoveStarted(reason: Int) {
        (target as MapFragmentBase).onZoomLevelChanged(reason)
    }

    override fun then(task: Task<Any?>): Any? {
        (target as CountDownLatch).countDown()
        return null
    }
}
