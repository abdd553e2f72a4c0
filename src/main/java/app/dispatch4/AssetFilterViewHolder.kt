/*
 * Represents one asset-filter row in a list. It finds its child views once, when it is built, and
 * keeps them as fields. It gives the row no click listener of its own. Each time it is bound, it
 * logs an analytics event with an empty bundle.
 */
package app.dispatch4

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.wellatec.myoperations.R
import com.google.android.material.button.MaterialButton

class AssetFilterViewHolder(
    view: View,
    val onItemClick: ItemActionListener<AssetFilterItem>?,
    val onClearClick: ItemActionListener<AssetFilterItem>?
) :
    ItemViewHolder<AssetFilterItem>(view, null) {

    /**
     * These lookups run once, when the holder is built, so a recycled holder reuses the same view
     * references for every item it shows.
     */
    @JvmField val unmatchedLayout: ConstraintLayout =
        view.findViewById(R.id.unmatched_layout)
    /**
     * The title id comes from a different R class than the other ids, so it must exist in the
     * inflated layout under that package's resources.
     */
    @JvmField val titleView: TextView = view.findViewById(com.wellatec.mlt.R.id.title)
    @JvmField val subTitleView: TextView = view.findViewById(R.id.sub_title)
    @JvmField val clearFiltersButton: MaterialButton =
        view.findViewById(R.id.clear_filters_button)
    @JvmField val mapSettingsButton: MaterialButton =
        view.findViewById(R.id.map_settings_button)
    @JvmField val gearIcon: ImageView = view.findViewById(R.id.gear_icon)

    /**
     * Returning null means the base class gets no whole-row listener for any model.
     */
    public override fun createClickListener(model: AssetFilterItem): View.OnClickListener? {
        return null
    }

    /**
     * The model is not read here, and no view is changed when the row is bound.
     */
    public override fun bindItem(model: AssetFilterItem) {
        val bundle = Bundle()
        appComponent.logEvent(bundle, "CLICK_ASSET_LIST_CLEAR_FILTERS")
    }
}
