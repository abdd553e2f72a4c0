/*
 * Enumerates the kinds of change a change request can describe.
 */
package com.wellatec.myoperations.data.local.entity.changeRequest

enum class ChangeRequestType {
    CREATE,
    UPDATE,
    UPDATE_PRIORITY,
    DELETE,
    UPDATE_STATUS
}
