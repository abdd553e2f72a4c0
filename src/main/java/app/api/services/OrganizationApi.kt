package app.api.services

import api.service.OrganizationService
import app.links.PagedFetcher
import com.wellatec.api.axiom.generated.v3.Organization
import retrofit2.Retrofit

/**
 * The organizations service together with the pager that gathers every page of its answers.
 */
class OrganizationApi(retrofit: Retrofit) {
    val service: OrganizationService = retrofit.create(OrganizationService::class.java)
    val modelApi = PagedFetcher(Organization::class.java, retrofit)
}
