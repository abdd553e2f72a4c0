/*
 * Orders varieties by name, ignoring case; with StringUtils.compareIgnoreCase, a null variety or
 * name sorts before any non-null name.
 */
package ui.click

import app.dispatch4.FieldComparator
import app.model.VarietyEntity
import org.apache.commons.lang3.StringUtils

class NameComparator : FieldComparator<VarietyEntity>(1) {
    override fun compare(o1: VarietyEntity?, o2: VarietyEntity?): Int {
        return StringUtils.compareIgnoreCase(o1?.name, o2?.name)
    }
}
