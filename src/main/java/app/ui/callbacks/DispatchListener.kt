/*
 * A single listener object serves three roles, and its constructor's target and kind decide how
 * each call is read. As an item listener, kind picks the screen. Kind 2 forwards a flag to the
 * flag list's parent. Kind 3 forwards a chemical to the product list's parent and pops the back
 * stack. Kind 4 opens a liquid unit picker. Any other value hands a chemical back to the previous
 * navigation entry. As a tab strategy, the target is a list of filter contexts, and as a marker
 * listener it is the map fragment. The casts are unchecked, so a target or item of the wrong class
 * throws ClassCastException.
 */
package app.ui.callbacks

import com.wellatec.myoperations.data.pojo.FlagWithEmbeds
import com.wellatec.myoperations.data.pojo.UnitOfMeasure
import com.wellatec.myoperations.filtering.FilterContext
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSolutionRatesFragment
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSummaryDaldeRixFragment
import com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCreationSolutionRateBundle
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout
import org.apache.commons.io.IOUtils
import org.apache.commons.io.function.IOFunction
import org.apache.commons.io.output.ThresholdingOutputStream
import org.apache.commons.io.output.UnsynchronizedByteArrayOutputStream
import app.callback.FlagListFragment
import app.callback.FlagListItemListener as FlagListItemClickListener
import app.chemical.LorneTroProductListFragment
import app.model.ChemicalEntity
import app.dalderix.DaldeRixItemClickListener
import app.dispatch4.ItemActionListener
import app.function.Predicate2
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.tabs.TabLayoutMediator
import app.map.MapTabFragment
import app.tankmixcreation.ChemicalSelectionParcel

@Suppress("UNCHECKED_CAST")
internal class DispatchListener(
    private val target: Any,
    private val kind: Int
) :
    TabLayoutMediator.TabConfigurationStrategy, ItemActionListener<Any?>,
    GoogleMap.OnMarkerClickListener {

    override fun onItemClick(t: Any?) {
        when (kind) {
            2 -> {
                val fragment = target as FlagListFragment
                val flag = t as FlagWithEmbeds
                (fragment.requireParentFragment() as FlagListItemClickListener).onFlagListItemClicked(flag)
            }

            3 -> {
                val fragment = target as LorneTroProductListFragment
                val chemicalEntity = t as ChemicalEntity
                (fragment.requireParentFragment() as DaldeRixItemClickListener)
                    .onDaldeRixItemClicked(chemicalEntity)
                // The pop comes after the parent is notified, so the parent receives the chemical
                // before this list leaves. A null fragmentManager means no pop happens.
                fragment.fragmentManager?.popBackStack()
            }

            4 -> {
                val fragment = target as LorneTroCreationSolutionRatesFragment
                val bundle = t as LorneTroCreationSolutionRateBundle
                // The picker receives the view model's liquid units and the row's current unit. An
                // absent chemical or server id is passed as an empty string.
                val units = fragment.viewModel.getLiquidUnits()
                fragment.showUnitPicker(
                    units,
                    bundle.unit,
                    false,
                    bundle.chemicalEntity?.serverId ?: ""
                )
            }

            else -> {
                val fragment = target as LorneTroCreationSummaryDaldeRixFragment
                val chemical = t as ChemicalEntity
                // Hands the picked chemical back to the previous screen before leaving this one,
                // selected and enabled as the multi-select path marks its picks
                NavHostFragment.findNavController(fragment).previousBackStackEntry?.savedStateHandle?.set(
                    "chemical",
                    ChemicalSelectionParcel(
                        chemical.serverId ?: "",
                        true,
                        true
                    )
                )
                NavHostFragment.findNavController(fragment).popBackStack()
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // The list is indexed by tab position, so a position past its end throws
        // IndexOutOfBoundsException. Each context's type title is used as a string resource id.
        val contexts = target as List<FilterContext>
        val title = contexts[position].type.title
        // The tab's parent TabLayout supplies the resources that resolve the title, so a tab that
        // is not attached cannot be labelled.
        val tabView = tab.parent ?: throw IllegalArgumentException("Tab not attached to a TabLayout")
        tab.setText(tabView.resources.getText(title))
    }

    /**
     * Checks run in order: flag markers by tag, then machine markers, then zone overlays, and the
     * first match decides. Returning false lets the map carry out its default marker behaviour. In
     * the machine case, the result of selectMachine decides instead.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val target = target as MapTabFragment
        val markerManager = target.markerManager
        val tag = marker.tag as String?

        val flagAction = if (tag != null) {
            markerManager.flagMarkers.containsKey(tag)
        } else false

        return when {
            flagAction -> {
                target.onFlagClicked(marker.tag as String?)
                false
            }

            target.markersById.containsKey(marker.tag) ->
                target.selectMachine(marker.tag as String?, false, true)

            target.overlaysById.containsKey(marker.tag) -> {
                // Publishes the clicked zone's id through the map view model for whatever observes
                // it.
                target.mapViewModel.clickedSingleZoneItem.value = marker.tag as String?
                false
            }

            else -> false
        }
    }
}

// The map's flag markers, by flag id.
private val app.map.markers.FlagMarkerHandler.flagMarkers get() = markers
