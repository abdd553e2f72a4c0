/*
 * Shows the offline maps submenu, with one switch for storing maps for offline use and one for
 * downloading over Wi‑Fi only. Turning the offline switch off does not write the setting at once:
 * it opens a confirmation dialog, and this fragment's dialog callbacks write false when the user
 * accepts or true when the user cancels. Turning it on, and toggling Wi‑Fi only, call
 * updateOfflineSettings directly, each time with the changed value in its own position and null in
 * the other. Setting updates reach the fragment through an observer tied to the view lifecycle.
 */
package com.wellatec.myoperations.map.map_settings.child_fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.BundleUtils
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.ConfirmationDialogFragment
import analytics.analyticsLogger
import app.layers.filter.ItemActionListener
import app.layers.filter.LayerItemAdapter
import app.category.LayerItem
import map.settings.MapPreference
import mapsettings.MapSettingsBaseFragment
import app.mapping2.FragmentUpdateDispatcher

class MapSettingsOfflineMapsFragment : MapSettingsBaseFragment(), ConfirmationDialogFragment.Listener {
    /**
     * The list is kept across view recreations, so onCreateView clears it before adding the
     * switches again.
     */
    internal val items = ArrayList<LayerItem>()

    lateinit var offlineMapsSwitch: LayerItem
    lateinit var wifiOnlySwitch: LayerItem

    internal val toggleAdapter = LayerItemAdapter(object : ItemActionListener {
        override fun onItemChecked(item: LayerItem, enabled: Boolean) {
            // The branch is chosen by the item's label, because both switches share the same
            // preference key.
            when (item.label) {
                getString(R.string.STORE_MAPS_OFFLINE_USE) -> {
                    if (!enabled) {
                        ConfirmationDialogFragment
                                .newInstance(
                                        R.string.are_you_sure,
                                        R.string.REMOVE_STORED_MAPS,
                                        R.string.REMOVE_MAPS,
                                        R.string.KEEP_MAPS
                                ).show(childFragmentManager, null)
                    } else {
                        mapSettingsSharedViewModel.updateOfflineSettings(enabled, null)
                    }
                    // The toggle is logged at tap time, so an off tap that is later cancelled in
                    // the dialog is still logged with enabled false.
                    logToggleTapped("OfflineMaps", enabled)
                }
                getString(R.string.DOWNLOAD_WIFI_ONLY) -> {
                    mapSettingsSharedViewModel.updateOfflineSettings(null, enabled)
                    logToggleTapped("WifiOnly", enabled)
                }
            }
        }

        override fun onItemClick(item: LayerItem) {}

        override fun onItemInfoClick(item: LayerItem) {}
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_map_settings_offline_maps, container, false)
        val contentRecyclerView = v.findViewById<RecyclerView>(R.id.content_list)

        offlineMapsSwitch = LayerItem(
            MapPreference.STORED_MAPS,
            LayerItem.LayerItemType.SWITCH,
            getString(R.string.STORE_MAPS_OFFLINE_USE),
            description = getString(R.string.OFFLINE_MAPS_MESSAGE),
            isStored = true
        )

        // Only the label tells this switch apart from the offline switch, since both use
        // MapPreference.STORED_MAPS.
        wifiOnlySwitch = LayerItem(
            MapPreference.STORED_MAPS,
            LayerItem.LayerItemType.SWITCH,
            getString(R.string.DOWNLOAD_WIFI_ONLY),
            isStored = true
        )

        // The observer is bound to viewLifecycleOwner, so it stops receiving updates when the view
        // is destroyed.
        mapSettingsSharedViewModel.settingsLiveData.observe(viewLifecycleOwner, FragmentUpdateDispatcher(this, 9))

        items.clear()
        items.addAll(listOf(offlineMapsSwitch, wifiOnlySwitch))
        contentRecyclerView.apply {
            adapter = toggleAdapter.also {
                it.setItems(items)
            }
            val manager = LinearLayoutManager(context)
            layoutManager = manager
            // The divider uses the manager's orientation, which is vertical by default, so a line
            // is drawn between rows.
            addItemDecoration(DividerItemDecoration(context, manager.orientation))
        }.also {
            // The submenu-opened event is logged every time the view is created, including after a
            // recreation.
            analyticsLogger()
                .logEvent(BundleUtils.createBundle("SubMenuName", "OfflineSubMenu"), "MAP_SETTINGS_SUBMENU_OPENED")
        }
        return v
    }

    override fun onDialogCancel(requestCode: Int) {
        // Cancelling keeps the maps, so offline storage is written back as enabled after the
        // switch was turned off; requestCode is not checked.
        mapSettingsSharedViewModel.updateOfflineSettings(true, null)
    }

    override fun onAcceptClick(requestCode: Int) {
        // Accepting is the only path that writes offline storage as disabled.
        mapSettingsSharedViewModel.updateOfflineSettings(false, null)
    }

    override fun onInputAccepted(requestCode: Int, inputText: String) {}

    /**
     * Sends the toggle name and its new state as one analytics event.
     */
    private fun logToggleTapped(toggleName: String, enabled: Boolean) {
        analyticsLogger().logEvent(Bundle().apply {
            putString("ToggleName", toggleName)
            putBoolean("Enabled", enabled)
        }, "MAP_SETTINGS_TOGGLE_TAPPED")
    }

    @Keep
    companion object {
        val TAG: String = MapSettingsOfflineMapsFragment::class.java.name
    }
}
