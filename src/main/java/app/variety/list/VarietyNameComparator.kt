/*
 * Orders variety names by String comparison, with a null name sorting before any non-null one.
 */
package app.variety.list

import app.dispatch4.FieldComparator
import org.apache.commons.lang3.StringUtils

class VarietyNameComparator : FieldComparator<String>(1) {
    override fun compare(o1: String?, o2: String?): Int {
        val s1 = o1 as String?
        val s2 = o2 as String?
        return StringUtils.compare(s1, s2)
    }
}
