package com.wellatec.myoperations.apiservices.pojos

/*
Result of a completed request to save one page of work
 */
data class PageSaverResult(
    val isSuccessful: Boolean,
    val responseCode: Int,
    val errorContent: String? = null
)
