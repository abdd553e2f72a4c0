/*
 * Fetches the given organization's preferences, stores them on the view model and posts them to
 * observers.
 */
package app.orgselection

import com.wellatec.myoperations.data.local.entity.OrgEntity

internal fun OrgSelectionViewModel.loadPreferences(orgEntity: OrgEntity) {
    preferences = preferencesRepository.fetchPreferences(orgEntity.id)
   preferencesLiveData.postValue(preferences)
}
