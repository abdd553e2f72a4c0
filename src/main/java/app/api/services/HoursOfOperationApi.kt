package app.api.services

import app.links.PagedFetcher
import com.wellatec.api.axiom.generated.v3.HoursOfOperation
import retrofit2.Retrofit
import api.service.HoursOfOperationApi as HoursOfOperationService

/**
 * The hours of operation service together with the pager that gathers every page of its answers.
 */
internal class HoursOfOperationApi(retrofit: Retrofit) {
    val service: HoursOfOperationService = retrofit.create(HoursOfOperationService::class.java)
    val modelApi = PagedFetcher(HoursOfOperation::class.java, retrofit)
}
