/*
 * One post-cal edit that sets a numeric value for a key; the unit is optional.
 */
package com.wellatec.myoperations.apiservices.pojos.dataediting

class PostCalEdit(val fieldOperationId: String,
                  val value: Double,
                  val key: String,
                  val unitId: String? = null)
