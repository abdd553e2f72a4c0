/*
 * Shows a statistics report for one subfield polygon inside a bottom sheet. Arguments read in
 * onCreate become a SubfieldRequest, which onViewCreated posts to a fragment-scoped
 * SubfieldReportViewModel. The view model's response, loading and error live data are forwarded
 * into the SubfieldReportAbstractView. The report's reload, close and edit buttons route back into
 * fetchStatistics, the weakly held SubfieldDetailsListener and the parent fragment. The host
 * reports sheet expansion through the BottomSheetCallback methods, which need the view to exist.
 */
package app.map.overlay3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.handlers.MyOperationViewModelFactory
import app.map.BottomSheetCallback
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import app.machine.monitor.ToggleCallbacks as CloseBottomSheetListener
import com.wellatec.myoperations.subfield.SubfieldReportAbstractView
import com.wellatec.myoperations.utility.AppLogger
import com.google.android.gms.maps.model.LatLng
import java.lang.ref.WeakReference

class SubfieldDetailsFragment : Fragment(), BottomSheetCallback {

    /**
     * Held weakly so the fragment does not keep its listener alive; once the listener is
     * collected, close and edit clicks simply skip it.
     */
    var listener: WeakReference<SubfieldDetailsListener>? = null

    private lateinit var subfieldReport: SubfieldReportAbstractView
    private lateinit var viewModel: SubfieldReportViewModel

    private lateinit var polygon: List<LatLng>
    private lateinit var fieldOperationId: String
    private lateinit var fieldOperationType: String
    private lateinit var targetFieldOperationId: String
    private lateinit var targetFieldOperationType: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments fall back to an empty polygon and empty strings, so every lateinit
        // field is set before onViewCreated reads them.
        polygon = arguments?.getParcelableArrayList<LatLng>("subfieldPolygonKey") ?: emptyList()
        fieldOperationId = arguments?.getString("subfieldFieldOperationIdKey", "").orEmpty()
        fieldOperationType = arguments?.getString("subfieldFieldOperationTypeKey", "").orEmpty()
        targetFieldOperationId = arguments?.getString("subfieldTargetFieldOperationIdKey", "").orEmpty()
        targetFieldOperationType = arguments?.getString("subfieldTargetFieldOperationTypeKey", "").orEmpty()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_subfield_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val applicationContext = requireContext().applicationContext as MyOperationApplication
        val myOperationViewModelFactory = MyOperationViewModelFactory(applicationContext)
        // Scoped to this fragment, so a recreated view gets the same view model back and the
        // request is just reassigned.
        viewModel = ViewModelProvider(this, myOperationViewModelFactory).get(SubfieldReportViewModel::class.java)

        // Setting the request alone loads nothing; fetchStatistics subscribes the response to it.
        viewModel.requestLiveData.value = SubfieldRequest(
            polygon,
            fieldOperationId,
            targetFieldOperationId,
            fieldOperationType,
            targetFieldOperationType
        )

        subfieldReport = view.findViewById(R.id.subfieldReport)

        // Each view model value is copied into the report's own live data, so the view renders
        // response, loading and error without holding the view model.
        subfieldReport.response.addSource(viewModel.responseLiveData) { statisticsResponse ->
            subfieldReport.response.value = statisticsResponse
        }

        subfieldReport.loading.addSource(viewModel.loading) { isLoading ->
            subfieldReport.loading.value = isLoading
        }

        subfieldReport.errored.addSource(viewModel.error) { isError ->
            subfieldReport.errored.value = isError
        }

        subfieldReport.onReloadClicked = {
            fetchStatistics()
        }

        subfieldReport.onCloseClicked = {
            listener?.get()?.onClose()
            try {
                // The parent must implement CloseBottomSheetListener; if it does not, the cast
                // throws, the listener has still been notified, and the failure is only logged.
                val callback = requireParentFragment() as CloseBottomSheetListener
                callback.onStop2()
            } catch (e: ClassCastException) {
                AppLogger.logError("g",
                    "${requireParentFragment()::class.java.simpleName} must implement CloseBottomSheetListener"
                )
            }
        }

        subfieldReport.onEditClicked = {
            listener?.get()?.onEdit()
        }

        fetchStatistics()
    }

    override fun sheetDidSlide(slideOffset: Float) {
        // Do nothing, not handled
    }

    override fun sheetIsExpanded(isExpanded: Boolean) {
        // Only valid after onViewCreated has set subfieldReport, since reading the lateinit field
        // earlier throws.
        subfieldReport.expanded.value = isExpanded
    }

    // Re-subscribes the response to the request so the report is loaded again
    private fun fetchStatistics() {
        // Loading is set to true and error is cleared before resubscribing, so the report shows
        // progress and no error while the request is reloaded.
        viewModel.apply {
            loading.value = true
            error.value = false
            responseLiveData.apply {
                // Removing first keeps addSource from rejecting the same source with a new
                // observer; re-adding makes the mediator deliver the current request again, which
                // calls loadReport.
                removeSource(requestLiveData)
                addSource(requestLiveData) { request ->
                    viewModel.loadReport(request)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
