/*
 * Pairs optional field and boundary server ids for one work location.
 */
package com.wellatec.myoperations.data.pojo

data class WorkLocation(val fieldServerId: String?, val boundaryServerId: String?)
