/*
 * Syncs organizations, caches them on the view model and posts them to observers.
 */
package app.orgselection

internal fun OrgSelectionViewModel.loadOrganizations() {
    organizations = organizationsRepository.syncOrganizations()
    organizationsLiveData.postValue(organizations)
}
