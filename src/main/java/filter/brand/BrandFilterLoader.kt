/*
 * Builds brand filter rows by keeping brands that start with the search query, ignoring case. Each
 * row is marked selected when an applied filter has the same key, and the rows are returned sorted
 * by displayString.
 */
package filter.brand

import app.chemicalbrand.RowUtils
import app.filter2.FilterItem
import app.model.AppliedFilterEntity

class BrandFilterLoader() {
  fun load(
    brandList: List<String>,
    selectedBrandList: List<AppliedFilterEntity>,
    imBrandSearchQuery: String
  ): List<FilterItem> {
    val filteredBrandList = brandList.filter { brand ->
      brand.startsWith(imBrandSearchQuery, true)
    }
    val resultList: MutableList<FilterItem> = ArrayList(filteredBrandList.size)
    filteredBrandList.forEach { brand ->
      val selected = selectedBrandList.any { it.filterKey == brand }
      RowUtils.addEntry(brand, brand, selected, resultList)
    }
    return resultList.sortedWith(SortedItemComparator())
  }

  class SortedItemComparator : Comparator<FilterItem> {
    override fun compare(o1: FilterItem, o2: FilterItem) =
      compareValues(o1.displayString, o2.displayString)
  }
}
