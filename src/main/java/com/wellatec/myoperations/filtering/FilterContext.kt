/*
 * Holds a filter category together with the string keys for its scope, type and optional archived
 * type.
 */
package com.wellatec.myoperations.filtering

import app.filter2.FilterCategory

data class FilterContext(
    val type: FilterCategory,
    val filterScopeKey: String,
    val filterTypeKey: String,
    val filterArchivedTypeKey: String? = null
)
