/*
 * Gives the variety list its source items, tab type, default sort state and search strings, and
 * adds no extra filters. The items come from allVarieties through a LiveData that wraps that same
 * list instance.
 */
package app.variety.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.sources.StringSourceDefaults
import app.dispatch4.ListViewModel
import app.dispatch4.SortOptions
import app.dispatch4.TabType
import app.filter5.BaseGenericListFilter
import com.wellatec.myoperations.MyOperationApplication
import org.apache.commons.lang3.StringUtils

class VarietyListViewModel(application: MyOperationApplication) :
    ListViewModel<String?>(application) {

    val allVarieties = ArrayList<String?>()
    val varietiesLive = MutableLiveData<MutableList<String?>>(allVarieties)

    override fun createFilterModel(): TabType {
        return TabType.VARIETIES_SMALL_SET
    }

    public override fun createStateHolder(): SortOptions<*> {
        return StringSourceDefaults()
    }

    override fun createSourceItems(): LiveData<MutableList<String?>> {
        return varietiesLive
    }

    /**
     * Returns each stored variety that appears inside the item's name, ignoring case. With
     * allVarieties ["Gala", "Fuji"], the item "gala early" yields ["Gala"].
     */
    public override fun getSearchableStrings(item: String?): MutableList<String?> {
        val varietyName = item as String
        val result = ArrayList<String?>()
        val searchableStrings =
            allVarieties.filter { source -> StringUtils.containsIgnoreCase(varietyName, source) }
        result.addAll(searchableStrings)
        return result
    }

    override fun createFilters(): List<BaseGenericListFilter<String?>> {
        return emptyList()
    }
}
