/*
 * List states pairing emptiness with edit, view-only or no permission.
 */
package app.permission;

public enum ListEditPermission {
    EMPTY_LIST_CAN_EDIT,
    NON_EMPTY_LIST_CAN_EDIT,
    EMPTY_LIST_CANNOT_EDIT_CAN_VIEW,
    NON_EMPTY_LIST_CANNOT_EDIT_CAN_VIEW,
    EMPTY_NON_EMPTY_LIST_NO_PERMISSION
}
