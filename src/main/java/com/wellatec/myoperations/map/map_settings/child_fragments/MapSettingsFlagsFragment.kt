/*
 * Shows the flags settings screen: a switch for the flags map layer and a list of flag categories
 * that can each be toggled. onCreateView builds the switch model and observes the layer setting
 * and a name flow; both change the same model and republish it. The category rows come from
 * combining the categories of the selected organization with the stored disabled category ids.
 * These rows are built on Dispatchers.IO with icons from categoryHolder. Checks write through the
 * shared view model on dispatcherIO.
 */
package com.wellatec.myoperations.map.map_settings.child_fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.FlagMarkerFactory
import com.wellatec.myoperations.utility.IconBitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.category.LayerItem
import app.layers.filter.ItemActionListener
import app.layers.filter.LayerItemAdapter
import map.settings.MapPreference
import mapsettings.MapSettingsSublistFragment
import mapsettings.toLayerItem

class MapSettingsFlagsFragment : MapSettingsSublistFragment() {

    /**
     * Created once per fragment and passed to toLayerItem to give each category row its marker
     * icon.
     */
    internal val categoryHolder: FlagMarkerFactory = FlagMarkerFactory(IconBitmapFactory)

    internal val switchAdapter: LayerItemAdapter =
        LayerItemAdapter(object : ItemActionListener {
            override fun onItemClick(item: LayerItem?) {}

            override fun onItemChecked(item: LayerItem, isChecked: Boolean) {
                // Only the row titled with the FLAGS string writes; unlike the category rows, this
                // does not call reportToggleTapped.
                if (item.title != getString(R.string.FLAGS)) return
                mapSettingsSharedViewModel.apply {
                    viewModelScope.launch(dispatcherIO) { flags(isChecked) }
                }
            }

            override fun onItemLongClick(item: LayerItem?) {}
        })

    internal val typeAdapter: LayerItemAdapter =
        LayerItemAdapter(object : ItemActionListener {
            override fun onItemClick(item: LayerItem?) {}

            // Each category check writes by the row's id, then reports the tap right away without
            // waiting for the write.
            override fun onItemChecked(item: LayerItem, isChecked: Boolean) {
                mapSettingsSharedViewModel.apply {
                    viewModelScope.launch(dispatcherIO) {
                        zalleVioChecked(
                            item.id,
                            isChecked
                        )
                    }
                }
                reportToggleTapped("Flags")
            }

            override fun onItemLongClick(item: LayerItem?) {}
        })

    /**
     * Assigned in onCreateView and read by getSettingsAdapter and the observers, so it must exist
     * before either runs.
     */
    internal lateinit var flagsSwitchUIModel: LayerItem

    override val subMenuName: String = "FlagsSubMenu"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = super.onCreateView(inflater, container, savedInstanceState) as ConstraintLayout
        // Starts unchecked with OFF as its info until the observers overwrite it.
        flagsSwitchUIModel = LayerItem(
            MapPreference.FLAGS,
            LayerItem.LayerItemType.SWITCH,
            getString(R.string.FLAGS),
            getString(R.string.OFF),
            null,
            null,
            false,
            true
        )

        sublistTitleView.text = getString(R.string.CATEGORIES)

        bindLists()
        mapSettingsSharedViewModel.apply {
            settingsRepository.observeBooleanSetting("FLAGS_MAP_LAYER_ENABLED", true)
                .asLiveData()
                .observe(viewLifecycleOwner) { enabled ->
                    flagsSwitchUIModel.checked = enabled
                    // A new one-element list wrapping the mutated model.
                    switchAdapter.items = listOf(flagsSwitchUIModel)
                }

            val disabledCategoryIdsFlow = settingsRepository.observeSetting("FLAGS_DISABLED_CATEGORY_IDS")
            // Reload the categories whenever the selected organization changes
            val flagCategoriesFlow = myOperationApplication.selectedOrgLiveData.asFlow()
                .distinctUntilChanged()
                .flatMapLatest { activeOrg -> flagCategories(activeOrg) }
            // Emits once both flows have produced a value, then again whenever the categories or
            // the disabled ids change, using the latest of each.
            combine(
                flagCategoriesFlow,
                disabledCategoryIdsFlow
            ) { categories, disabledCategoryIds ->
                zalleVioUiModels(categories, disabledCategoryIds)
            }
                .map { uiModels -> uiModels.map { it.toLayerItem(categoryHolder) } }
                .flowOn(Dispatchers.IO)
                .asLiveData()
                .observe(viewLifecycleOwner) { items ->
                    typeAdapter.items = items
                }

            // Load name
            flagsFlow().asLiveData().observe(viewLifecycleOwner) { name ->
                flagsSwitchUIModel.info = name
                switchAdapter.items = listOf(flagsSwitchUIModel)
            }
        }
        return layout
    }

    override fun getSettingsAdapter(): LayerItemAdapter {
        // Republishes the current model so the returned adapter matches the latest state.
        switchAdapter.items = listOf(flagsSwitchUIModel)
        return switchAdapter
    }

    override fun getSublistAdapter() = typeAdapter

    @Keep
    companion object {
        /**
         * The fully qualified class name.
         */
        val TAG = MapSettingsFlagsFragment::class.java.name
    }
}
