/*
 * Sort options for plain strings, built from 1 and the STRING label; all three comparators are
 * fresh VarietyNameComparator instances, and hasTertiary reports false.
 */
package app.filter3

import app.dispatch4.FieldComparator
import app.dispatch4.SortOptions
import app.variety.list.VarietyNameComparator

class StringFilterOption : SortOptions<String>(1, OptionLabel.STRING) {
    override fun primaryComparator(): FieldComparator<String> {
        return VarietyNameComparator()
    }

    override fun secondaryComparator(): FieldComparator<String> {
       return VarietyNameComparator()
    }

    override fun tertiaryComparator(): FieldComparator<String> {
        return VarietyNameComparator()
    }

    override fun hasTertiary(): Boolean {
        return false
    }
}
