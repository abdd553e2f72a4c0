package com.wellatec.myoperations.apiservices.pojos.dataediting

import java.io.Serializable

/**
 * POJO for post cal data editing status request.
 */
class DataEditingStatusRequest(val originalProductName: String,
                               val targetProductName: String,
                               val fieldOperationIds: List<String>) : Serializable
