/*
 * Sort controller that offers a StringFilterOption as its sort options and ignores tab selection.
 */
package machinelist.screens

import app.dispatch4.SortController
import app.dispatch4.SortOptions
import app.dispatch4.TabSpec
import app.filter3.StringFilterOption

class ScreenFactory : SortController() {

    override fun selectOption(sortOption: TabSpec?) {
        // Nothing to do on selection
    }

    /**
     * A new StringFilterOption is created on each call.
     */
    override fun getSortOptions(): SortOptions<*> =
        StringFilterOption()
}
