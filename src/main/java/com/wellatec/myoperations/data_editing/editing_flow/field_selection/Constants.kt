package com.wellatec.myoperations.data_editing.editing_flow.field_selection

/**
 * Saved-state keys under which the field selection hands its result back to the previous screen.
 */
object Constants {
    const val BUNDLE_KEY_MULTI_SELECT_FIELD_BOUNDARY_IDS = "bundleKeyMultiSelectFieldBoundaryIds"
    const val BUNDLE_KEY_MULTI_SELECT_FIELD_BOUNDARY_IDS_CHANGED = "bundleKeyMultiSelectFieldBoundaryIdsChanged"
}
