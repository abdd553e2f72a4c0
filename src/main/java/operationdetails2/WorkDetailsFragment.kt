package operationdetails2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import app.fielddetails.SharedMapFieldDetailsViewModel
import app.handlers.MyOperationViewModelFactory
import app.listeners.DeleteConfirmationDialogListener
import app.loading.LoadingDialog
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.ConfirmationDialogFragment
import com.wellatec.myoperations.utility.ConnectivityUtils
import obnerio.ObneRioAdapter

/**
 * The work tab of field details. It shares the operation details view model with the field
 * details fragment that hosts it, and is the target of the delete confirmation.
 */
class WorkDetailsFragment : Fragment(), DeleteConfirmationDialogListener {

    lateinit var viewModel: OperationDetailsViewModel
    lateinit var sharedFieldOperationViewModel: SharedMapFieldDetailsViewModel
    lateinit var tablesLinearLayout: LinearLayout

    // Constituent tables by unit, reused across updates (see SummaryTableBinder)
    @JvmField
    val totalsMap = HashMap<String, WorkDetailsTable>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_work_details, container, false)
        tablesLinearLayout = view.findViewById(R.id.tables_linear_layout)
        val factory = MyOperationViewModelFactory(requireActivity().application)
        viewModel = ViewModelProvider(requireParentFragment(), factory).get(OperationDetailsViewModel::class.java)
        sharedFieldOperationViewModel = ViewModelProvider(requireParentFragment().requireParentFragment(), factory)
            .get(SharedMapFieldDetailsViewModel::class.java)
        return view
    }

    /**
     * Offline, shows the offline message and returns false, so the notes stay unchanged.
     */
    fun checkConnection(notesAdapter: ObneRioAdapter): Boolean {
        if (ConnectivityUtils.isNetworkConnected(requireContext())) return true
        ConfirmationDialogFragment.newInstanceWithDefaults(messageRes = R.string.OFFLINE_MESSAGE_EDITING_DATA, acceptButtonTitle = R.string.ok)
            .show(childFragmentManager, null)
        return false
    }

    override fun onDeleteConfirmed() {
        val embeds = viewModel.operationLiveData.value ?: return
        val dialog = LoadingDialog.newInstance(R.string.DELETING_DATA)
        dialog.show(childFragmentManager, null)
        val handler = DeleteResultHandler(dialog, this, embeds)
        liveData(viewModel.dispatcherIO) { DeleteOperation(embeds, viewModel)(this) }
            .observe(viewLifecycleOwner) { handler(it) }
    }

    companion object {
        const val defaultIndex = 0
        const val DEFAULT_INDEX = defaultIndex
        const val STABLE = defaultIndex

        /** Adds a new, empty table at the end of parent. */
        @JvmStatic
        fun createConstituentTable(fragment: WorkDetailsFragment, parent: LinearLayout): WorkDetailsTable {
            val table = WorkDetailsTable(fragment.requireContext())
            parent.addView(table)
            return table
        }
    }
}
