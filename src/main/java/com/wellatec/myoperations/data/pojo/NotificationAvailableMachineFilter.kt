/*
 * Machine offered as a notification filter; the ID column is named machineId, not machineServerId.
 */
package com.wellatec.myoperations.data.pojo

data class NotificationAvailableMachineFilter(val machineServerId: String, val machineName: String) {
 companion object {
  const val ID_COLUMN_NAME = "machineId"
  const val NAME_COLUMN_NAME = "machineName"
 }
}
