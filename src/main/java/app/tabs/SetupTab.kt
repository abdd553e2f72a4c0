/*
 * Each constant carries the string resource id for its tab.
 */
package app.tabs

import com.wellatec.myoperations.R

/**
 * Tabs on setup.
 */
enum class SetupTab(val stringResourceId: Int) {
    CLIENTS_AND_FARMS(R.string.CLIENTS_AND_FARMS),
    FIELDS(R.string.FIELDS)
}
