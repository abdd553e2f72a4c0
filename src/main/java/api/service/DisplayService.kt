package api.service

import com.wellatec.api.axiom.generated.v3.Display
import com.wellatec.myoperations.apiservices.PagedDataWrapper
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

/**
 * Service for the "Display service" API; concerns downloading information about the display
 * units, who own them, etc.
 */
interface DisplayService {

    /**
     * Returns the body directly, so an error status throws HttpException. Machine and monitors are
     * embedded on every call.
     */
    @GET("organizations/{orgId}/displays?embed=machine,monitors")
    @Headers(value = ["NO_PAGING: true", "Accept: application/vnd.wellatec.axiom.v3+json"])
    suspend fun getDisplays(
        @Path("orgId") orgId: String
    ): PagedDataWrapper<Display>
}
