/*
 * Retrofit interface that lists variable representation descriptions in pages of 100, filtered by
 * domain IDs and shaped by unit system and language headers.
 */
package api.service

import com.wellatec.api.axiom.generated.v3.VariableRepresentationDescription
import com.wellatec.myoperations.apiservices.PagedDataWrapper
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Query

interface VariableRepresentationApi {
        @GET("variableRepresentations;count=100")
        @Headers(
            "Accept: application/vnd.wellatec.axiom.v3+json"
        )
        /**
         * uomType and acceptLanguage go out as the Accept-UOM-System and Accept-Language headers;
         * vrDomainIds is a single query string, so several IDs must already be joined into one
         * value.
         */
        fun listVariableRepresentations(
            @Header("Accept-UOM-System") uomType: String,
            @Header("Accept-Language") acceptLanguage: String,
            @Query("vrDomainIds") vrDomainIds: String
        ): Call<PagedDataWrapper<VariableRepresentationDescription>>
    }
