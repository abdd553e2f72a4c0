/*
 * Zero-argument factory returning a new LorneTroSortSetting, typed as Any.
 */
package app.handlers

import app.tankmixsort.LorneTroSortSetting

object LorneTroSortSettingProvider : () -> Any {
    override fun invoke(): Any = LorneTroSortSetting()
}
