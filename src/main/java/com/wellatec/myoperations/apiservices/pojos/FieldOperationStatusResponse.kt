/*
 * Holds a field operation's status string, null until set.
 */
package com.wellatec.myoperations.apiservices.pojos

data class FieldOperationStatusResponse(var status: String? = null)
