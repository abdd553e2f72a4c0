package app.api.services

import api.service.PreferenceService
import app.links.PagedFetcher
import com.wellatec.api.axiom.generated.v3.Preference
import retrofit2.Retrofit

/**
 * The preferences service together with the pager that gathers every page of its answers.
 */
class PreferenceApi(retrofit: Retrofit) {
    val service: PreferenceService = retrofit.create(PreferenceService::class.java)
    val modelApi = PagedFetcher(Preference::class.java, retrofit)
}
