/*
 * Turns a name into a Filter that uses the name for both of its arguments.
 */
package machinelist

import com.wellatec.myoperations.generic_list.filter.Filter

object FilterFactory {
    val instance: (String) -> Filter = { name -> Filter(name, name) }
}
