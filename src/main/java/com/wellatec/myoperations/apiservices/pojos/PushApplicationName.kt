/*
 * Body carrying one nullable name string for push registration.
 */
package com.wellatec.myoperations.apiservices.pojos

data class PushApplicationName(var name: String? = null)
