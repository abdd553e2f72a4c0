/*
 * Gives Gson the generic type Set<Filter>, so stored JSON decodes as a set of Filter.
 */
package app.filter5

import com.wellatec.myoperations.generic_list.filter.Filter
import com.google.gson.reflect.TypeToken

class FilterSetType : TypeToken<Set<Filter>>() {}
