/*
 * Reduces the permission flag, the edit flag and the list size to one of five list states.
 */
package app.setuptab.fertilizer

import app.permission.ListEditPermission

object ListStateCombiner {
    fun combine(hasPermission: Boolean, canEdit: Boolean, listSize: Int): ListEditPermission {
        return when {
            // For example, permission true, canEdit false and size 3 gives
            // NON_EMPTY_LIST_CANNOT_EDIT_CAN_VIEW; without permission, the size and edit flag are
            // ignored.
            hasPermission && canEdit && listSize == 0 -> ListEditPermission.EMPTY_LIST_CAN_EDIT
            hasPermission && !canEdit && listSize == 0 -> ListEditPermission.EMPTY_LIST_CANNOT_EDIT_CAN_VIEW
            hasPermission && canEdit && listSize != 0 -> ListEditPermission.NON_EMPTY_LIST_CAN_EDIT
            hasPermission && !canEdit && listSize != 0 -> ListEditPermission.NON_EMPTY_LIST_CANNOT_EDIT_CAN_VIEW
            else -> ListEditPermission.EMPTY_NON_EMPTY_LIST_NO_PERMISSION
        }
    }
}
