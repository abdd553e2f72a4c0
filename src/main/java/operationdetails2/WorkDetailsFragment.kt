package operationdetails2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.fielddetails.SharedMapFieldDetailsViewModel
import app.handlers.MyOperationViewModelFactory
import app.listeners.DeleteConfirmationDialogListener
import app.loading.LoadingDialog
import com.google.android.material.button.MaterialButton
import com.wellatec.api.axiom.generated.v3.FieldOperationWorkNote
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.ConfirmationDialogFragment
import com.wellatec.myoperations.utility.ConnectivityUtils
import kotlinx.coroutines.launch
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
        bindSummary(view)
        bindNotes(view)
        return view
    }

    /**
     * The operation's summary: its layer summaries, throughput and duration, and tables by unit of its fuel and
     * working-time figures, from its live measurements and from the server's statistics of its layers.
     */
    private fun bindSummary(view: View) {
        viewModel.summaryTextFlow.asLiveData().observe(viewLifecycleOwner, TextBinder(view.findViewById(R.id.work_details_summary_text)))
        viewModel.throughputFlow.asLiveData().map { it?.second }
            .observe(viewLifecycleOwner, UnitValueTextBinder(view.findViewById(R.id.work_details_throughput_text), this))
        viewModel.durationLiveData.observe(viewLifecycleOwner, TextBinder(view.findViewById(R.id.work_details_duration_text)))
        val tables = SummaryTableBinder(view.findViewById(R.id.work_details_totals_title), this)
        viewModel.measurementLiveData.observe(viewLifecycleOwner, tables)
        viewModel.fuelStatisticsFlow.asLiveData().map { statistics ->
            statistics.groupBy({ it.second.unit }) { (index, value) ->
                WorkDetailsTableRowModel(OperationDetailsViewModel.statisticsKeys[index], value.getValueAsString(false), null, null)
            }
        }.observe(viewLifecycleOwner, tables)
    }

    /**
     * The operation's work notes. With the edit permission they can be added (a blank note, sent
     * when the keyboard's Done is pressed), edited and deleted (after a confirmation).
     */
    private fun bindNotes(view: View) {
        lateinit var notesAdapter: ObneRioAdapter
        notesAdapter = ObneRioAdapter(object : ObneRioAdapter.DeleteNoteListener {
            override fun onDelete(note: FieldOperationWorkNote) {
                if (!checkConnection(notesAdapter)) return
                AlertDialog.Builder(requireContext()).setMessage(R.string.DELETE)
                    .setPositiveButton(R.string.DELETE, DeleteNoteListener(note, this@WorkDetailsFragment, notesAdapter))
                    .setNegativeButton(R.string.cancel, null).show()
            }
        }, object : ObneRioAdapter.DoneNoteListener {
            override fun onEdit(position: Int) {
                if (!checkConnection(notesAdapter)) return
                val text = notesAdapter.notes[position].note
                viewModel.viewModelScope.launch(viewModel.dispatcherIO) { CreateObneRioFunction(viewModel, text)() }
            }

            override fun onDone(position: Int) {
                if (!checkConnection(notesAdapter)) return
                val note = notesAdapter.notes[position]
                viewModel.viewModelScope.launch(viewModel.dispatcherIO) { UpdateObneRio(viewModel, note)() }
            }
        })
        view.findViewById<RecyclerView>(R.id.work_notes_list).adapter = notesAdapter
        val addButton = view.findViewById<MaterialButton>(R.id.work_notes_add_button)
        addButton.setOnClickListener {
            // A new note has an empty id until the server has stored it (NoteEditorActionListener).
            notesAdapter.notes = notesAdapter.notes + FieldOperationWorkNote().apply { id = ""; note = "" }
            notesAdapter.notifyNotesChanged()
        }
        viewModel.obneRioLiveData.observe(viewLifecycleOwner, NotesListBinder(notesAdapter))
        viewModel.permissionsLiveData.map { it != null }
            .observe(viewLifecycleOwner, NotesVisibilityBinder(addButton, addButton, notesAdapter))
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
