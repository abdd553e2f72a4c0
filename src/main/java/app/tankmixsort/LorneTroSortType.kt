/*
 * Sort types available to the list, each carrying its label resource; none needs location.
 */
package app.tankmixsort

import app.dispatch4.TabSpec
import com.wellatec.myoperations.R

enum class LorneTroSortType(override val stringRes:Int): TabSpec {
        NAME(R.string.NAME);

    override fun requiresLocation(): Boolean = false
}
