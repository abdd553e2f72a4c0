/*
 * Shows a dialog that lists the distinct fields of the field operations being edited, each with
 * its formatted boundary area. onCreateView inflates the layout and keeps the recycler view and
 * label in binding. onViewCreated attaches the adapter and observes the operations of the shared
 * view model. onResume sizes the window from the screen width. The view model comes from the
 * activity's ViewModelProvider, so its fieldOperationIds must already be set on that instance when
 * this view is created. binding exists only between onCreateView and onDestroyView.
 */
package app.listeners

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.map
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.handlers.MyOperationViewModelFactory
import app.ui.ConfigFactory
import display.DisplayUtils as DimensionUtils
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import observers.DispatchObserver
import com.wellatec.myoperations.utility.NumberFormatter
import android.widget.TextView

class DataEditingFieldListFragment : DialogFragment() {

    /**
     * Holds the looked-up views and is null outside the view's lifetime. The !! uses in
     * onViewCreated rely on onCreateView having set it first.
     */
    private var binding: ConfigFactory? = null
    private lateinit var listAdapter: FieldListAdapter
    lateinit var dataEditingSummaryViewModel: DataEditingSummaryViewModel

    companion object {

        private const val REQUEST_CODE = 0

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_editing_field_list, container, false)
        // Records which id failed its lookup so the exception can name the missing view. It moves
        // on to season_label only after recycler_view is found.
        var missingId = R.id.recycler_view
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        if (recyclerView != null) {
            missingId = R.id.season_label
            val seasonLabel = view.findViewById<TextView>(R.id.season_label)
            if (seasonLabel != null) {
                // Assumes the layout root is a ConstraintLayout. Any other root fails here with
                // ClassCastException rather than with the NullPointerException below.
                val layout = view as ConstraintLayout
                binding = ConfigFactory(layout, recyclerView, seasonLabel)
                return layout
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the view references, because the fragment instance can outlive its views.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Returns early when there is no dialog window or display, which leaves the dialog at its
        // default size.
        val window = dialog?.window ?: return
        val dim = window.windowManager?.defaultDisplay ?: return
        val displayMetrics = DisplayMetrics()
        dim.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        // Screen width in dp. For example, 1080 px at density 2.625 is about 411 dp, which is not
        // over 640, so the narrow branch below applies.
        val dp = width/resources.displayMetrics.density
        val dialogMaxHeight = DimensionUtils.dpToPx(300f, requireContext())
        // On screens wider than 640 dp the dialog is a fixed 250 dp wide. On narrower screens it
        // takes the full width minus 60 dp. The height is 300 dp in both cases.
        if (dp > 640.0f) {
            val dialogWidth = DimensionUtils.dpToPx(250f, requireContext())
            window.setLayout(dialogWidth, dialogMaxHeight)
        } else {
            val dialogWidth = DimensionUtils.dpToPx(60f, requireContext())
            window.setLayout(width - dialogWidth, dialogMaxHeight)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appContext = requireActivity().applicationContext as MyOperationApplication
        val factory = MyOperationViewModelFactory(appContext)
        // Scoped to the activity, so this dialog reads the fieldOperationIds that were set on that
        // same shared instance.
        dataEditingSummaryViewModel = ViewModelProvider(requireActivity(), factory)[DataEditingSummaryViewModel::class.java]
        listAdapter = FieldListAdapter(requireContext())
        (binding!!.nameProvider as RecyclerView).adapter = listAdapter
        (binding!!.nameProvider as RecyclerView).layoutManager = LinearLayoutManager(requireContext())
        // Emits the operations of fieldOperationIds again whenever their stored rows change, and
        // each emission rebuilds the list.
        val fieldOperationsLiveData = dataEditingSummaryViewModel.fieldOperationsRepository.fieldOperationDao.getLiveFieldOperations(dataEditingSummaryViewModel.fieldOperationIds)
        // Builds one LabeledItem per distinct field id. For example, operations on fields A, A and
        // B give two rows, and A's row comes from its first operation.
        fieldOperationsLiveData.map { fieldOperations ->
            val fieldIds = HashSet<String>()
            fieldOperations.forEach { fieldOperations ->
                fieldIds.add(fieldOperations.fieldId ?: "")
            }
            return@map fieldOperations.filter { it.fieldId in fieldIds }.distinctBy { it.fieldId }.map {
                // A missing field name shows as an empty string. The description is the boundary
                // area formatted by NumberFormatter, and it receives null when there is no
                // boundary.
                LabeledItem(it.field?.name ?: "", NumberFormatter().formatMeasurement(it.boundary?.area)) }
        }.observe(viewLifecycleOwner) { fieldList ->
            listAdapter.notifyDataSetChanged()
            fieldList?.let { listAdapter.items = it }
        }
    }
}

// The operations (with their field and active boundary) of the given ids, and each one's field id.
@Suppress("UNCHECKED_CAST")
private fun app.data.dao.FieldOperationReportBuilder.getLiveFieldOperations(ids: List<String>) =
    observeByIds(ids) as androidx.lifecycle.LiveData<List<com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds>>
/**
 * Operations are grouped by this key. It is null when the operation has no field or the field has
 * no server id.
 */
private val com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds.fieldId get() = field?.serverId
