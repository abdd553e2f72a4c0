/*
 * Declares one suspend call that returns the machine tags listed under an organization id.
 */
package api.service

import com.wellatec.myoperations.apiservices.pojos.myopsapi_tags.MachineTag
import retrofit2.http.GET
import retrofit2.http.Path

internal interface MachineTagService {

    @GET("tags/{orgId}")
    suspend fun getMachineTags(@Path("orgId") orgId: String): List<MachineTag>
}
