/*
 * Observer that replaces a GenericListFilter's options with each new list it receives; it carries
 * the type options.
 */
package machinelist

import androidx.lifecycle.Observer
import com.wellatec.myoperations.generic_list.filter.Filter
import app.filter5.GenericListFilter

class ThirdListForwarder(
    private val filter: GenericListFilter
) : Observer<List<Filter>> {
    override fun onChanged(items: List<Filter>) {
        filter.filters = items
    }
}
