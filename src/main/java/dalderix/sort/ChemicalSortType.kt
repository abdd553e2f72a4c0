/*
 * Lists the two chemical sort types as TabSpec tabs; each gives its label string resource and
 * needs no location.
 */
package dalderix.sort

import app.dispatch4.TabSpec
import com.wellatec.myoperations.R

enum class ChemicalSortType(private val stringResId: Int) : TabSpec {

    NAME(R.string.NAME),
    COMPANY(R.string.COMPANY);

    override val stringRes: Int get() {
        return stringResId
    }

    override fun requiresLocation(): Boolean {
        return false
    }
}
