/*
 * Holds two nullable domain ids and the operation-class domain constant.
 */
package com.wellatec.myoperations.data.pojo

class DefinedType {

  var representationDomainId: String? = null
  var instanceDomainId: String? = null

  companion object {
    const val REP_DOMAIN_ID_OPERATION = "dtOperationClass"
  }
}
