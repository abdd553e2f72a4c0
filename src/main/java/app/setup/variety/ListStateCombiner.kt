/*
 * Reduces a permission flag, an edit flag and a list size to one ListEditPermission value for the
 * list screen.
 */
package app.setup.variety

import app.permission.ListEditPermission

class ListStateCombiner(
    val hasPermission: Boolean,
    val canEdit: Boolean,
    val listSize: Int,
) {
    fun combine(): ListEditPermission {
        val permission: ListEditPermission
        if (hasPermission) {
            permission = if (canEdit) {
                // Only exactly zero counts as empty; any other size, negative too, is non-empty,
                // e.g. (true, true, 3) gives NON_EMPTY_LIST_CAN_EDIT.
                if (listSize == 0)
                    ListEditPermission.EMPTY_LIST_CAN_EDIT
                else
                    ListEditPermission.NON_EMPTY_LIST_CAN_EDIT
            } else {
                if (listSize == 0)
                    ListEditPermission.EMPTY_LIST_CANNOT_EDIT_CAN_VIEW
                else
                    ListEditPermission.NON_EMPTY_LIST_CANNOT_EDIT_CAN_VIEW
            }
        } else {
            // Without permission, canEdit and listSize play no part.
            permission = ListEditPermission.EMPTY_NON_EMPTY_LIST_NO_PERMISSION
        }
        return permission
    }
}
