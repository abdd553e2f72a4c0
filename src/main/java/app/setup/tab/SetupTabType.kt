/*
 * Fixes the resources for each setup card type: an icon drawable, a title, a count string and a
 * description string. The four values are resource ids, not text, so they must be resolved through
 * a Context before they reach SetupTabUIModel. The card holder's launch method switches on these
 * constants.
 */
package app.setup.tab

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.wellatec.myoperations.R

enum class SetupTabType(@DrawableRes val icon: Int,
                        @StringRes val title: Int,
                        @StringRes val count: Int,
                        @StringRes val description: Int) {
    EQUIPMENT(R.drawable.icon_equipment_manager_ag_avg,
            R.string.EQUIPMENT,
            R.string.TERMINALS_MACHINES_COUNT,
            R.string.tool_equipment_manager_description_ag),
    LAND(R.drawable.navicon_land_avg,
            R.string.tool_land_manager,
            R.string.TOTAL_FIELDS_COUNT,
            R.string.tool_land_manager_description),
    PRODUCTS(R.drawable.navicon_products_avg,
            R.string.PRODUCTS,
            R.string.PRODUCTS_COUNT,
            R.string.tool_product_manager_description),
    /**
     * TEAM defines a full card, but the holder attaches no navigation to it.
     */
    TEAM(R.drawable.navicon_team_avg,
            R.string.TEAM_MANAGER_v2,
            R.string.TEAM_MEMBERS_COUNT, R.string.tool_team_manager_description)
}
