package app.obrenia

import com.wellatec.myoperations.data.local.entity.OrgEntity

internal fun ObreNiaViewModel.loadPreferences(orgEntity: OrgEntity) {
    preferences = preferencesRepository.fetchPreferences(orgEntity.id)
   // postValue lets this run off the main thread.
   preferencesLiveData.postValue(preferences)
}
