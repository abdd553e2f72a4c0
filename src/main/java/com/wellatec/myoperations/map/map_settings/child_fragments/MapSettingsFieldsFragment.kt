/*
 * Shows field-boundary settings: a switch for the fields layer and a list of work types that can
 * each be toggled, titled as showing last known work. onCreateView builds the switch model, binds
 * the lists and observes two stored settings: a boolean that drives the switch's checked state,
 * and a list of disabled work types that the view model turns into the sublist rows. Check events
 * write through the shared view model on dispatcherIO.
 */
package com.wellatec.myoperations.map.map_settings.child_fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.wellatec.myoperations.R
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.category.LayerItem
import app.layers.filter.ItemActionListener
import app.layers.filter.LayerItemAdapter
import map.settings.MapPreference
import mapsettings.MapSettingsSublistFragment

class MapSettingsFieldsFragment : MapSettingsSublistFragment() {

    internal val switchAdapter: LayerItemAdapter =
        LayerItemAdapter(object : ItemActionListener {
            override fun onItemClick(item: LayerItem?) {}

            override fun onItemChecked(item: LayerItem, isChecked: Boolean) {
                // Only the row titled with the FIELDS string writes and reports; the same resource
                // is used for the model's title below.
                if (item.title != getString(R.string.FIELDS)) return
                mapSettingsSharedViewModel.apply {
                    viewModelScope.launch(dispatcherIO) { fields(isChecked) }
                }
                // Runs right after the launch, before the write finishes.
                reportToggleTapped("Fields")
            }

            override fun onItemLongClick(item: LayerItem?) {}
        })

    internal val typeAdapter: LayerItemAdapter =
        LayerItemAdapter(object : ItemActionListener {
            override fun onItemClick(item: LayerItem?) {}

            // Each check writes by the row's id.
            override fun onItemChecked(item: LayerItem, isChecked: Boolean) {
                mapSettingsSharedViewModel.apply {
                    viewModelScope.launch(dispatcherIO) {
                        fieldWorkTypeChecked(
                            item.id,
                            isChecked
                        )
                    }
                }
            }

            override fun onItemLongClick(item: LayerItem?) {}
        })

    /**
     * Assigned in onCreateView and read by getSettingsAdapter, so that call is only valid
     * afterwards.
     */
    internal lateinit var fieldsSwitchUIModel: LayerItem

    override val subMenuName: String = "FieldsSubMenu"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = super.onCreateView(inflater, container, savedInstanceState) as ConstraintLayout
        // Its info is null and no observer sets it, so this switch row has no secondary text.
        fieldsSwitchUIModel = LayerItem(
            MapPreference.FIELD_BOUNDARIES,
            LayerItem.LayerItemType.SWITCH,
            getString(R.string.FIELDS),
            null,
            null,
            null,
            false,
            true
        )

        sublistTitleView.text = getString(R.string.SHOW_LAST_KNOWN_WORK)

        bindLists()
        mapSettingsSharedViewModel.apply {
            settingsRepository.observeBooleanSetting("FIELD_BOUNDARIES_MAP_LAYER_ENABLED_MAP_TAB", true)
                .asLiveData()
                .observe(viewLifecycleOwner) { enabled ->
                    fieldsSwitchUIModel.checked = enabled
                    // Wraps the mutated model in a new list so the adapter receives fresh items on
                    // each change.
                    switchAdapter.items = listOf(fieldsSwitchUIModel)
                }

            // orEmpty turns an absent setting into an empty value, so fieldWorkTypeUiModels never
            // receives null. There is no flowOn here, so both maps run in the LiveData's
            // collecting coroutine.
            settingsRepository.observeSetting("FIELD_BOUNDARIES_DISABLED_LAST_WORK_TYPES_MAP_TAB")
                .map { disabledWorkTypes -> disabledWorkTypes.orEmpty() }
                .map { disabledWorkTypes -> fieldWorkTypeUiModels(disabledWorkTypes) }
                .asLiveData()
                .observe(viewLifecycleOwner) { items ->
                    typeAdapter.items = items
                }
        }
        return layout
    }

    override fun getSettingsAdapter(): LayerItemAdapter {
        // Republishes the current switch model each time the adapter is requested.
        switchAdapter.items = listOf(fieldsSwitchUIModel)
        return switchAdapter
    }

    override fun getSublistAdapter() = typeAdapter

    @Keep
    companion object {
        val TAG = MapSettingsFieldsFragment::class.java.name
    }
}
