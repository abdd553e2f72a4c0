/*
 * Shows an operation's machines in a vertical list with spacing and sticky section titles, and
 * serves as the adapter's listener for the adjust and info actions. The view model comes from the
 * parent fragment, so both work on the same instance, and each list it emits replaces the
 * adapter's items and rebinds all rows.
 */
package app.alerts

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.setuptab.ui.SetupTabFragment
import app.ui.harvest.RemoteAdjustRequirementsFragment
import app.ui2.StickyHeaderDecoration
import app.ui2.VerticalSpacingDecoration
import app.workdetails.WorkDetailsMachineUiModel
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.R
import com.wellatec.myoperations.operations.operationdetails.machine_adjust.MachineAdjustActivity
import operationdetails2.OperationDetailsViewModel

/*internal*/ class WorkEquipmentFragment : SetupTabFragment(), WorkDetailsAdapter.AdjustListener {

  /*internal*/ lateinit var recyclerView: RecyclerView
  /*internal*/ lateinit var adapter: WorkDetailsAdapter
  /*internal*/ lateinit var viewModel: OperationDetailsViewModel

  /**
   * Opens the machine adjust screen for a result, passing the machine id as an extra, then logs an
   * analytics event noting that the tap came from machine details.
   */
  override fun onAdjustClicked(machineServerId: String) {
    val intent = Intent(context, MachineAdjustActivity::class.java)
    intent.putExtra("machineId", machineServerId)
    startActivityForResult(intent, 1001)
    val bundle = Bundle()
    bundle.putString("nav_method", "machine_details")
    viewModel.myOperationApplication.analytics.logEvent(bundle, "adjust_button_tapped")
  }

  override fun onInfoClicked() {
    RemoteAdjustRequirementsFragment().show(childFragmentManager, null)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.fragment_work_equipment, container, false)
    recyclerView = view.findViewById(R.id.recycler_view)
    // The cast needs a MainActivity host, because the adapter calls showMachineOnMap on it; any
    // other activity makes this line throw.
    adapter = WorkDetailsAdapter(requireActivity() as MainActivity, this)
    recyclerView.adapter = adapter
    recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    recyclerView.addItemDecoration(VerticalSpacingDecoration(requireActivity(), 4f, 8f))
    recyclerView.addItemDecoration(StickyHeaderDecoration(adapter))
    // Scoping to requireParentFragment means this fragment must be nested in a parent fragment,
    // and it shares that parent's OperationDetailsViewModel.
    viewModel = ViewModelProvider(requireParentFragment()).get(OperationDetailsViewModel::class.java)
    viewModel.workDetailsMachinesLiveData.observe(viewLifecycleOwner, Observer { machines: List<WorkDetailsMachineUiModel> ->
      adapter.items = machines
      adapter.notifyDataSetChanged()
        })
    return view
  }
}
