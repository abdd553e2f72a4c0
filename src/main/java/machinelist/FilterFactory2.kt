/*
 * Builds a Filter that uses the given string for both arguments.
 */
package machinelist

import com.wellatec.myoperations.generic_list.filter.Filter

private object FilterFactory2 : Function1<String, Filter> {
	override fun invoke(string: String): Filter {
    	return Filter(string, string)
	}
}
