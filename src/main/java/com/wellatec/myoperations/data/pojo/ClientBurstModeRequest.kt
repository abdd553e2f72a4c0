/*
 * Mutable request holder whose fields all start null until the caller fills them.
 */
package com.wellatec.myoperations.data.pojo

class ClientBurstModeRequest {
    var frequency: Int? = null
    var duration: Int? = null
    var userId: String? = null
    var machineIds: List<Int>? = null
    var organizationId:Long?=null
}
