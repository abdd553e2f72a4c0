/*
 * Single TabSpec label whose string resource is 0 and which never requires location.
 */
package app.filter3

import app.dispatch4.TabSpec

enum class OptionLabel: TabSpec {
    STRING;

    override val stringRes: Int get() {
        return 0
    }

    override fun requiresLocation(): Boolean {
        return false
    }
}
