/*
 * Shows a machine's work history as a list, and switches to an empty view when the list has no
 * items. onCreate gets a WorkHistoryViewModel scoped to the parent fragment. onCreateView reads
 * the VIN and server id from the arguments and pushes them into the view model's sources. It then
 * observes the history items and the organization mapping. Row callbacks go through the listener,
 * which opens activity screens, shows a measurements dialog, or refreshes the history on the view
 * model's IO dispatcher.
 */
package app.workhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.handlers.MyOperationViewModelFactory
import app.machine.monitor.MachineMeasurementsFragment
import app.ui.FragmentMachineWorkBinding
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.MyOperationApplication
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class MachineWorkFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; it is cleared so the destroyed view is
     * not referenced.
     */
    private var binding: FragmentMachineWorkBinding? = null
    /**
     * Handed to the adapter. openWork and openAnalyze cast the host to MainActivity, so they throw
     * under any other activity.
     */
    private val listener = object : MachineWorkListener {
        override fun openWork(id: String, title: String?) {
            (activity as MainActivity).openMachineWork(id, title)
            (requireActivity().application as MyOperationApplication).firebaseAnalytics
                .logEvent(null, "MACHINE_DETAILS_OPEN_WORK")
        }

        override fun openDateDialog(date: DateTime) {
            // requireArguments throws when no bundle was set; a missing key throws here instead.
            val machineId =
                requireArguments().getString("machine server id")
                    ?: throw IllegalArgumentException("Need to provide machine server id")
            val fragment = MachineMeasurementsFragment()
            // Passes the machine id under the same key and the day as epoch milliseconds from
            // DateTime.millis.
            fragment.arguments = Bundle().apply {
                putString("machine server id", machineId)
                putLong("date millis", date.millis)
            }
            // showNow commits the transaction right away, so the dialog is added before this
            // callback returns.
            fragment.showNow(childFragmentManager, null)
        }

        override fun openAnalyze(id: String, title: String?) {
            (activity as MainActivity).openMachineAnalyze(id, title)
            (requireActivity().application as MyOperationApplication).firebaseAnalytics
                .logEvent(null, "MACHINE_DETAILS_OPEN_ANALYZE")
        }

        override fun refreshOperations(id: String, start: DateTime, end: DateTime) {
            // Runs in the view model's scope on its IO dispatcher, so the refresh stays off the
            // main thread and is not tied to this fragment's view.
            viewModel.viewModelScope.launch(viewModel.dispatcherIO) {
                viewModel.refreshWorkHistory(id, start, end)
            }
        }
    }

    /**
     * Assigned in onCreate. Because it is scoped to the parent fragment, other fragments asking
     * the same parent for this type get the same instance.
     */
    internal lateinit var viewModel: WorkHistoryViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = requireContext().applicationContext as MyOperationApplication
        val applicationViewModelFactory = MyOperationViewModelFactory(app)
        // requireParentFragment throws if this fragment is attached directly to an activity rather
        // than nested.
        viewModel =
            ViewModelProvider(
                requireParentFragment(),
                applicationViewModelFactory
            ).get(WorkHistoryViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentMachineWorkBinding.inflate(inflater, container, false)
        this.binding = binding
        val adapter = WorkHistoryAdapter(listener)

        // No item animations when list items change.
        binding.ixmeToRecycler.itemAnimator = null
        binding.ixmeToRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.ixmeToRecycler.adapter = adapter

        // A missing VIN or server id makes view creation fail with IllegalStateException.
        val vin = requireArguments().getString("machine vin")
            ?: throw IllegalStateException("Machine VIN must be supplied.")

        val serverId = requireArguments()
            .getString("machine server id")
            ?: throw IllegalStateException("Machine ID must be supplied.")

        // The server id goes into orgIdSource before the definitions reload is requested, and the
        // VIN is set only after it.
        viewModel.orgIdSource.value = serverId
        viewModel.reloadWorkDefinitions()
        viewModel.fieldOperationIdSource.value = vin

        // Tied to viewLifecycleOwner so updates stop with the view. A null list is ignored. An
        // empty list only toggles visibility and leaves the adapter's previous list in place.
        viewModel.workHistoryItems.observe(viewLifecycleOwner) {
            it?.let { list ->
                if (list.isNotEmpty()) {
                    binding.ixmeToRecycler.isVisible = true
                    binding.emptyWorkView.isVisible = false
                    // submitList diffs against the current list. With the item animator removed,
                    // changed rows update without animation.
                    adapter.submitList(list)
                } else {
                    // Show the empty state instead of the list.
                    binding.ixmeToRecycler.isVisible = false
                    binding.emptyWorkView.isVisible = true
                }
            }
        }

        // Show the plan work button only when organizations are mapped.
        viewModel.organizationsMapped.observe(viewLifecycleOwner) {
            binding.planWorkButton.isVisible = it
        }

        binding.planWorkButton.setOnClickListener {
            app.handlers.ClickHandler(this, 14).onClick(it)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
