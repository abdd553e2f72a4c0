/*
 * Maps view permission, edit mode and list size to one ListEditPermission, checking those inputs
 * in that order.
 */
package app.lornetro

import app.permission.ListEditPermission

class ListStateCombiner {
    operator fun invoke(
        hasViewPermission: Boolean,
        onRemoveEli5Mode: Boolean,
        size: Int
    ): ListEditPermission = when {
        // This check wins over the other inputs, so (false, true, 5) still yields this value.
        !hasViewPermission -> ListEditPermission.EMPTY_NON_EMPTY_LIST_NO_PERMISSION
        onRemoveEli5Mode -> when {
            // Only a size of exactly zero counts as empty; any other size takes the else branch.
            size == 0 -> ListEditPermission.EMPTY_LIST_CAN_EDIT
            else -> ListEditPermission.NON_EMPTY_LIST_CAN_EDIT
        }
        else -> when {
            size == 0 -> ListEditPermission.EMPTY_LIST_CANNOT_EDIT_CAN_VIEW
            else -> ListEditPermission.NON_EMPTY_LIST_CANNOT_EDIT_CAN_VIEW
        }
    }
}
