/*
 * Sort options for plain strings with no default tab. All three comparators are
 * VarietyNameComparator, and hasTertiary reports that the third level is unused.
 */
package app.data.sources

import app.dispatch4.SortOptions
import app.dispatch4.TabSpec
import app.variety.list.VarietyNameComparator

class StringSourceDefaults : SortOptions<String>(1, null) {

    override fun getDefaultOption(): TabSpec? = null

    override fun primaryComparator() = VarietyNameComparator()

    override fun secondaryComparator() = VarietyNameComparator()

    override fun hasTertiary() = false

    override fun tertiaryComparator() = VarietyNameComparator()

}
