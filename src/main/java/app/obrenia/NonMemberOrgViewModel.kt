package app.obrenia

import app.soltarex.SoltaRexPreferenceStore
import com.wellatec.myoperations.MyOperationApplication

/**
 * Passes memberFilter false, keeping only orgs whose isMember is false.
 */
class NonMemberOrgViewModel(
    application: MyOperationApplication,
    orgListSortUtil: SoltaRexPreferenceStore
) : OrgListViewModel(application, orgListSortUtil, false) {

    /** The form MyOperationViewModelFactory builds. */
    constructor(application: MyOperationApplication) : this(application, SoltaRexPreferenceStore())
}
