/*
 * Sort setup for varieties with NAME as the only key. Every comparator level compares names
 * case-insensitively, and no tertiary level is used. The key needs no location.
 */
package ui.click

import app.dispatch4.FieldComparator
import app.dispatch4.SortOptions
import app.dispatch4.TabSpec
import app.model.VarietyEntity
import com.wellatec.myoperations.R

class VarietySortConfig : SortOptions<VarietyEntity>(1, VarietySortConfig.SortKey.NAME) {
    override fun primaryComparator(): FieldComparator<VarietyEntity> = NameComparator()
    override fun secondaryComparator(): FieldComparator<VarietyEntity> = NameComparator()
    override fun tertiaryComparator(): FieldComparator<VarietyEntity> = NameComparator()

    override fun hasTertiary(): Boolean {
        return false
    }

    enum class SortKey constructor(override val stringRes: Int) : TabSpec {
        NAME(R.string.NAME);

        override fun requiresLocation(): Boolean {
            return false
        }
    }
}
