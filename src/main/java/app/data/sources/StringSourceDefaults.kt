package app.data.sources

import app.dispatch4.SortOptions
import app.dispatch4.TabSpec
import app.variety.list.VarietyNameComparator

/**
 * All three comparators order by variety name; no tertiary sort and no default tab.
 */
class StringSourceDefaults : SortOptions<String>(1, null) {

    override val defaultOption: TabSpec? get() = null

    override fun primaryComparator() = VarietyNameComparator()

    override fun secondaryComparator() = VarietyNameComparator()

    override val hasTertiary get() = false

    override fun tertiaryComparator() = VarietyNameComparator()

}
