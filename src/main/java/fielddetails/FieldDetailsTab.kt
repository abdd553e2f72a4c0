/*
 * Pager tabs in display order, each tied to its title string.
 */
package fielddetails

import com.wellatec.myoperations.R

enum class FieldDetailsTab(val stringResourceId: Int) {
    FIELD_DETAILS(R.string.FIELD_DETAILS),
    BOUNDARIES(R.string.BOUNDARIES),
}
