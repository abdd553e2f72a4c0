package links

import api.service.ImplementApi
import api.service.StaffApi
import app.api.services.HoursOfOperationApi
import app.links.PagedFetcher
import com.wellatec.api.axiom.generated.v3.Staff
import retrofit2.Retrofit

/**
 * The platform services, each with the pager that gathers every page of its answers, built over
 * one platform Retrofit container.
 */
class ReportStructure(retrofit: Retrofit) {
    val staffApi = StaffApiService(retrofit)
    internal val implementApiLazy: Lazy<ImplementApi> = lazy { retrofit.create(ImplementApi::class.java) }
    internal val hoursOfOperationApiService = HoursOfOperationApi(retrofit)

    class StaffApiService(retrofit: Retrofit) {
        val staffApiService: StaffApi = retrofit.create(StaffApi::class.java)
        val modelApi = PagedFetcher(Staff::class.java, retrofit)
    }
}
