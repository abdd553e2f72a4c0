/*
 * Supplies a new OrgListSortPreferenceStore on each invoke.
 */
package app.handlers

import app.orglistsort.OrgListSortPreferenceStore

object OrgListSortPreferenceStoreProvider : () -> Any {
    override fun invoke(): Any = OrgListSortPreferenceStore()
}
