/*
 * View holder for asset list rows, finding a title view and a map settings button by resource ID.
 */
package app.dispatch4

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.wellatec.mlt.R
import com.google.android.material.button.MaterialButton

class AssetListViewHolder(view: View, val listener: ItemActionListener<AssetListItem>?) : ItemViewHolder<AssetListItem>(view, null) {
    @JvmField val titleView: TextView = view.findViewById(R.id.title)
    @JvmField val mapSettingsButton: MaterialButton = view.findViewById(com.wellatec.myoperations.R.id.map_settings_button)

    override fun createClickListener(item: AssetListItem): View.OnClickListener? {
        return null
    }

    override fun bindItem(item: AssetListItem) {
        val bundle = Bundle()
        // Each bind only sends this event with an empty Bundle; it neither fills the title nor
        // wires the button.
        appComponent.logEvent(bundle, "CLICK_ASSET_LIST_OPEN_MAP_SETTINGS")
    }
}
