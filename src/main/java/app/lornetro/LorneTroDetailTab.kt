/*
 * Lists the detail screen's tabs, each with its string label; DETAILS is the only one.
 */
package app.lornetro

import com.wellatec.myoperations.R

enum class LorneTroDetailTab(val stringResourceId: Int) {
    DETAILS(R.string.DETAILS)
}
