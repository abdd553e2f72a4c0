/*
 * Narrows the org list model to non-member organizations by passing false as the member filter;
 * the one-argument constructor supplies a new sort preference store.
 */
package app.orgselection

import app.orglistsort.OrgListSortPreferenceStore
import com.wellatec.myoperations.MyOperationApplication

class NonMemberOrgViewModel(
    application: MyOperationApplication,
    orgListSortUtil: OrgListSortPreferenceStore
) : OrgListViewModel(application, orgListSortUtil, false) {

    /** The form MyOperationViewModelFactory builds. */
    constructor(application: MyOperationApplication) : this(application, OrgListSortPreferenceStore())
}
