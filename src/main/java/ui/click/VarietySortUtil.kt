/*
 * Sort controller that returns a new VarietySortConfig on each request and ignores option
 * selection.
 */
package ui.click

import app.dispatch4.SortController
import app.dispatch4.SortOptions
import app.dispatch4.TabSpec
import app.model.VarietyEntity

class VarietySortUtil : SortController() {
    override fun getSortOptions(): SortOptions<VarietyEntity> {
        return VarietySortConfig()
    }

    override fun selectOption(option: TabSpec?) {
    }

    companion object {
        init {
            val defaultSortKey = VarietySortConfig.SortKey.NAME
        }
    }
}
