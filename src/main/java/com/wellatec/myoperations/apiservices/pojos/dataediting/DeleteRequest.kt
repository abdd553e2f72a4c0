/*
 * Names the field operations to delete; as a set, it holds no duplicate IDs.
 */
package com.wellatec.myoperations.apiservices.pojos.dataediting

class DeleteRequest(val fieldOperationIds: Set<String>)
