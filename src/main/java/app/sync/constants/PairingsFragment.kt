/*
 * Shows the devices or machines paired with the equipment selected in a parent screen and opens
 * the details of a tapped pairing. onCreate takes the view model shared with the parent fragment.
 * onCreateView builds the list, then picks a data source from the view model's detail item type.
 * Machines and implements observe their own machine record mapped to pairing rows. Displays and
 * terminals combine the selected organisation's machines with the current machine id. Both paths
 * run only when initialLoad is set and otherwise use an empty list. Clicks build a bundle and
 * climb the fragment tree to the nearest Navigator, which opens the equipment details screen again
 * for the tapped item.
 */
package app.sync.constants

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.handlers.MyOperationViewModelFactory
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.transformLatest
import app.model.MachineEntity
import kotlinx.coroutines.flow.flowOf
import navigation.Destination
import navigation.Navigator
import setuptab.equipment.details.ConnectionType
import setuptab.equipment.details.MachinePairingFlatMapper
import setuptab.equipment.details.MachineToPairingMapper
import setuptab.equipment.details.MachinesByDisplayId
import setuptab.equipment.details.MachinesByTerminalId
import setuptab.equipment.details.SetupTabEquipmentDetailsSharedViewModel

class PairingsFragment : Fragment() {
    private lateinit var viewModel: SetupTabEquipmentDetailsSharedViewModel
    private lateinit var pairingsRecyclerView: RecyclerView
    private lateinit var adapter: PairingsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = requireContext().applicationContext as MyOperationApplication
        val viewModelFactory = MyOperationViewModelFactory(application)
        val parentFrag = requireParentFragment()
        // Scoping to the parent fragment makes this fragment share the parent's view model
        // instance rather than creating its own.
        viewModel = ViewModelProvider(parentFrag, viewModelFactory).get(SetupTabEquipmentDetailsSharedViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.setup_tab_equipment_details_pairing_layout, null)

        pairingsRecyclerView = view.findViewById(R.id.setup_tab_equipment_details_pairings_list_content)
        adapter = PairingsAdapter()
        pairingsRecyclerView.setHasFixedSize(true)
        pairingsRecyclerView.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        )
        pairingsRecyclerView.adapter = adapter

        val noModemLayoutNavigateTo = view.findViewById<LinearLayout>(R.id.setup_tab_equipment_details_pairings_no_modem_layout)

        // Any other detail item type sets up no observer, so the list stays as inflated.
        when (viewModel.detailItemType) {
            ConnectionType.MACHINE, ConnectionType.CONNECTED_IMPLEMENT, ConnectionType.IMPLEMENT -> {
                val emptyPairingsFlow = flowOf(emptyList<PairingItem>())
                // With initialLoad false the observer gets an empty list, which shows the no-modem
                // layout instead of the list.
                val pairingItemsFlow = if (viewModel.initialLoad) {
                    val currEquipmentId = viewModel.machineIdState.value
                    val machineStream = viewModel.machinesRepository.machineLiveData(currEquipmentId)
                    // The machine LiveData is mapped per emission to pairing rows, then turned
                    // into a Flow so both branches share the same observation shape.
                    machineStream.map(MachineToPairingMapper(viewModel)::apply).asFlow()
                } else {
                    emptyPairingsFlow
                }
                pairingItemsFlow
                    .asLiveData()
                    .observe(viewLifecycleOwner, Observer { pairingItems: List<PairingItem> ->
                        if (pairingItems.isNotEmpty()) {
                            pairingsRecyclerView.visibility = View.VISIBLE
                            noModemLayoutNavigateTo.visibility = View.GONE
                            adapter.submitList(pairingItems)
                        } else {
                            pairingsRecyclerView.visibility = View.GONE
                            noModemLayoutNavigateTo.visibility = View.VISIBLE
                        }
                    })
            }
            ConnectionType.DISPLAY, ConnectionType.TERMINAL -> {
                // transformLatest cancels the mapper's work for the previous organisation id
                // whenever a new one arrives; the mapper gets the collector and the id and emits
                // machine lists through it.
                val machineList = viewModel.selectedOrgIdFlow().transformLatest<String, List<MachineEntity>> { MachinePairingFlatMapper(viewModel)(this, it) }

                val emptyPairingsFlow = flowOf(emptyList<PairingItem>())
                val pairingItemsFlow: Flow<List<PairingItem>>
                if (!(viewModel.initialLoad)) {
                    pairingItemsFlow = emptyPairingsFlow
                } else {
                    pairingItemsFlow = if (viewModel.detailItemType == ConnectionType.DISPLAY) {
                        // combine recomputes the rows whenever either the machine list or the
                        // machine id emits, once both have emitted at least once.
                        machineList.combine(viewModel.machineIdState, MachinesByDisplayId(viewModel)::invoke)
                    } else if (viewModel.detailItemType == ConnectionType.TERMINAL) {
                        machineList.combine(viewModel.machineIdState, MachinesByTerminalId(viewModel)::invoke)
                    } else {
                        throw IllegalStateException("Machines cannot be paired with other machines!")
                    }
                }
                pairingItemsFlow
                    .asLiveData()
                    .observe(viewLifecycleOwner, Observer<List<PairingItem>>(PairingsListObserver(view, noModemLayoutNavigateTo, this@PairingsFragment)))
            }
            else -> {
                // Do nothing
            }
        }


        // The listeners are assigned before the method returns, and LiveData delivers to
        // viewLifecycleOwner only once it is started, so holders never see them unset.
        adapter.deviceClickListener = object : PairingsAdapter.DeviceClickListener {
            override fun onDeviceClick(id: String?, isDisplay: Boolean) {
                val bundle = Bundle()
                bundle.putString("DETAIL_ITEM_ID", id)
                // POPULATE_PAIRINGS false is passed with each navigation, and the details screen
                // opened here gets the value as its initialLoad.
                bundle.putBoolean("POPULATE_PAIRINGS", false)
                // The row's isDisplay flag decides whether the details screen opens as a display
                // or as a terminal.
                if (isDisplay)
                    bundle.putString("DETAIL_ITEM_TYPE", ConnectionType.DISPLAY.toString())
                else
                    bundle.putString("DETAIL_ITEM_TYPE", ConnectionType.TERMINAL.toString())


                // Walk up the fragment hierarchy to the enclosing navigator
                var parent: Fragment = this@PairingsFragment.requireParentFragment()
                // requireParentFragment throws IllegalStateException if the top of the fragment
                // tree is reached without finding a Navigator.
                while (parent !is Navigator) {
                    parent = parent.requireParentFragment()
                }

                parent.navigate(Destination.EQUIPMENT_DETAILS, bundle)
            }
        }

        // Machine rows always open as MACHINE details; the rest of the bundle matches the device
        // case.
        adapter.machineClickListener = object : PairingsAdapter.MachineClickListener {
            override fun onMachineClick(id: String?) {
                val bundle = Bundle()
                bundle.putString("DETAIL_ITEM_ID", id)
                bundle.putBoolean("POPULATE_PAIRINGS", false)
                bundle.putString("DETAIL_ITEM_TYPE", ConnectionType.MACHINE.toString())

                // Walk up the fragment hierarchy to the enclosing navigator
                var parent: Fragment = this@PairingsFragment.requireParentFragment()
                while (parent !is Navigator) {
                    parent = parent.requireParentFragment()
                }

                parent.navigate(Destination.EQUIPMENT_DETAILS, bundle)
            }
        }

        return view
    }

    /**
     * A function object used as the observer body; it looks the list up by id and submits through
     * the fragment's adapter.
     */
    class PairingsListObserver(private val view: View, private val noModemLayoutNavigateTo: LinearLayout, private val fragment: PairingsFragment) : (List<PairingItem>) -> Unit {
        override fun invoke(pairingsList: List<PairingItem>) {
            if (pairingsList.isNotEmpty()) {
                val pairingRecyclerView = view.findViewById<RecyclerView>(R.id.setup_tab_equipment_details_pairings_list_content)
                pairingRecyclerView.visibility = View.VISIBLE
                noModemLayoutNavigateTo.visibility = View.GONE
                fragment.adapter.submitList(pairingsList)
            }
        }
    }
}
