/*
 * Builds the setup landing screen. Four per-organisation count flows and a feature flag are
 * combined into a card list, which is submitted to SetupTabAdapter. Card taps run listeners that
 * climb the fragment tree to the nearest Navigator. A second observer keeps the header text set to
 * the selected organisation's name. Both observers are tied to viewLifecycleOwner, so they stop
 * when the view is destroyed.
 */
package app.setup.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.RecyclerView
import app.handlers.MyOperationViewModelFactory
import app.homemenu.HomeMenuListener
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import features.FeatureFlag
import features.FeatureFlags
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import navigation.Destination
import navigation.Navigator

class SetupTabFragment : Fragment() {

    companion object {
        private const val DEFAULT_POSITION = 0
    }

    lateinit var adapter: SetupTabAdapter
    lateinit var viewModel: SetupTabViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the parent fragment's store, so it receives the same ViewModel instance as its
        // container.
        viewModel = ViewModelProvider(requireParentFragment(),
                MyOperationViewModelFactory(requireContext().applicationContext as MyOperationApplication)
        )[SetupTabViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.setup_tab_fragment, container, false)

        val titleTextView = root.findViewById<TextView>(R.id.setup_tab_organization_name)
        val titleButton = root.findViewById<ImageView>(R.id.setup_tab_organization_button)
        titleButton.setOnClickListener(this::onClickSelectOrgButton)
        val landListener: LandListener = object : LandListener {
            override fun launch() {
                // Starts at the parent and walks up until an ancestor implements Navigator.
                // requireParentFragment throws if the chain ends first.
                var fragment: Fragment = this@SetupTabFragment.requireParentFragment()
                while (fragment !is Navigator) {
                    fragment = fragment.requireParentFragment()
                }
                (fragment as Navigator).navigate(Destination.LAND, null)
            }
        }

        val productsListener: ProductsListener = object : ProductsListener {
            override fun launch() {
                var fragment: Fragment = this@SetupTabFragment.requireParentFragment()
                while (fragment !is Navigator) {
                    fragment = fragment.requireParentFragment()
                }
                (fragment as Navigator).navigate(Destination.PRODUCTS, null)
            }
        }

        val equipmentListener: EquipmentListener = object : EquipmentListener {
            override fun launch() {
                var fragment: Fragment = this@SetupTabFragment.requireParentFragment()
                while (fragment !is Navigator) {
                    fragment = fragment.requireParentFragment()
                }
                (fragment as Navigator).navigate(Destination.EQUIPMENT, null)
            }
        }
        // The three listeners are fixed at view creation and shared by every card the adapter
        // binds.
        adapter = SetupTabAdapter(landListener, productsListener, equipmentListener)
        val recyclerView = root.findViewById<RecyclerView>(R.id.setup_tab_content_items)
        recyclerView.adapter = adapter

        // flatMapLatest cancels the previous org's count flow when the selected org changes.
        // distinctUntilChanged drops repeated counts, so an unchanged number triggers no rebuild.
        val machinesCount = viewModel.selectedOrgId().flatMapLatest { MachinesCountFlow(viewModel).observe(it) }.distinctUntilChanged()
        val fieldsCount = viewModel.selectedOrgId().flatMapLatest { FieldsCountFlow(viewModel).observe(it) }.distinctUntilChanged()
        val productsCount = viewModel.selectedOrgId().flatMapLatest { ProductsCountFlow(viewModel).observe(it) }.distinctUntilChanged()
        val teamCount = viewModel.selectedOrgId().flatMapLatest { TeamMembersCountFlow(viewModel).observe(it) }.distinctUntilChanged()
        // Read once per view creation, so toggling the flag takes effect only when the view is
        // recreated.
        val showTeamCard = FeatureFlags.isEnabled(FeatureFlag.SHOW_TEAM_IN_SETUP_TAB)

        // combine waits until each of the five flows has emitted once. After that, any changed
        // count rebuilds the whole card list and hands it to submitList for diffing.
        combine(
            machinesCount, fieldsCount, productsCount, teamCount,
            flowOf(showTeamCard)
        ) { machines, fields, products, team, showTeam -> CardListBuilder(viewModel, machines, fields, products, team, showTeam).build() }.asLiveData().observe(viewLifecycleOwner,
                Observer { adapter.submitList(it) })

        // Null org values are skipped, and the title only changes when the name itself differs.
        // For example, re-emitting the same org object does not reset the text.
        viewModel.application.selectedOrgLiveData.asFlow().filterNotNull().map { it.name }
                .distinctUntilChanged()
                .asLiveData()
                .observe(viewLifecycleOwner, {
                    titleTextView.text = it
                })
        return root
    }

    /**
     * Assumes the hosting activity implements HomeMenuListener; otherwise the cast throws
     * ClassCastException.
     */
    private fun onClickSelectOrgButton(view: View) {
        (requireActivity() as HomeMenuListener).onChangeOrgSelected()
    }

    /**
     * Separate single-method interfaces let the adapter and holder receive each navigation target
     * as its own argument.
     */
    interface LandListener {
        fun launch()
    }

    interface ProductsListener {
        fun launch()
    }

    interface EquipmentListener {
        fun launch()
    }


}
