package app.obrenia

import com.wellatec.myoperations.data.local.entity.OrgEntity

internal fun ObreNiaViewModel.loadPreferences(orgEntity: OrgEntity) {
    preferences = preferencesRepository.getPreferences(orgEntity.getId())
   // postValue lets this run off the main thread.
   preferencesLiveData.postValue(preferences)
}
