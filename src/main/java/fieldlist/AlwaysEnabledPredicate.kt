/*
 * Default disable predicate that returns false, so no field row is disabled.
 */
package fieldlist

import com.wellatec.myoperations.data.pojo.FieldListObject

val AlwaysEnabledPredicate: (FieldListObject) -> Boolean = { false }
