/*
 * Maps the caller's permission flag, edit flag and item count to one ListEditPermission value.
 * Without hasPermission the result is always EMPTY_NON_EMPTY_LIST_NO_PERMISSION, even when canEdit
 * is true.
 */
package setup_tab.products.chemical

import app.permission.ListEditPermission

object ListStateCombiner {
    fun combine(
        hasPermission: Boolean,
        canEdit: Boolean,
        itemCount: Int
    ): ListEditPermission {
        // A zero count selects an EMPTY variant and any other count, including a negative one,
        // selects a NON_EMPTY variant. For example, (true, false, 3) gives
        // NON_EMPTY_LIST_CANNOT_EDIT_CAN_VIEW.
        return when {
            hasPermission && canEdit -> {
                if (itemCount == 0) ListEditPermission.EMPTY_LIST_CAN_EDIT
                else ListEditPermission.NON_EMPTY_LIST_CAN_EDIT
            }
            hasPermission -> {
                if (itemCount == 0) ListEditPermission.EMPTY_LIST_CANNOT_EDIT_CAN_VIEW
                else ListEditPermission.NON_EMPTY_LIST_CANNOT_EDIT_CAN_VIEW
            }
            else -> ListEditPermission.EMPTY_NON_EMPTY_LIST_NO_PERMISSION
        }
    }
}
