/*
 * Fetches an org's preferences and its unit-of-measure options as two paged requests and returns
 * them combined, preferences first. The combined list is passed to the queue DAO's updateStatus
 * only when both requests succeed, yet it is returned either way.
 */
package app.repository

import com.wellatec.api.axiom.generated.v3.Preference
import app.api.services.PreferenceApi
import app.data.dao.QueueDao
import app.model.FileEntity
import java.util.ArrayList

class PreferencesRepository(private val preferencesApiService: PreferenceApi,
                            private val preferenceStore:QueueDao
) {

    fun fetchPreferences(orgId: String): ArrayList<Preference> {
        val apiService = preferencesApiService.service
        val request = apiService.getPreferences(orgId)
        val response = preferencesApiService.modelApi.fetchAllPages(request, null)
        // A null body becomes an empty list, so a failed request adds nothing but does not throw.
        val preferences: List<Preference> = (response.body() as List<Preference>?) ?: ArrayList()

        val request2 = apiService.getUnitOfMeasureOptions(orgId)
        val response2 = preferencesApiService.modelApi.fetchAllPages(request2, null)
        val preferences2: List<Preference> = (response2.body() as List<Preference>?) ?: ArrayList()

        // Requiring both successes keeps a half-fetched list out of the store.
        if (response.isSuccessful && response2.isSuccessful) {
            val list = ArrayList<Preference>(preferences)
            list.addAll(preferences2)
            preferenceStore.updateStatus(orgId, list as ArrayList<FileEntity?>)
        }

        // Returned even when one request failed, in which case it holds only what the other
        // request produced.
        val allPreferences = ArrayList<Preference>(preferences)
        allPreferences.addAll(preferences2)
        return allPreferences
    }

}
