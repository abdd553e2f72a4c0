/*
 * Defines the two details tabs, each tied to its title string resource.
 */
package setuptab.equipment.details

import com.wellatec.myoperations.R

enum class DetailsTab(val stringResourceId: Int) {
    INFO(R.string.INFORMATION),
    PAIRINGS(R.string.pairings)
}
