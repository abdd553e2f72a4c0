package app.links

import api.service.OrganizationService
import app.network.paging.PagedDataWrapperConverterFactory
import com.wellatec.api.axiom.generated.v3.Organization
import com.wellatec.axiom.databind.jackson.AxiomBaseObjectMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import stubserver.StubServer

class PagedFetcherTest {

    /** A refused first page comes back as the server's own status and error body, which callers log. */
    @Test
    fun refusedFirstPageKeepsTheServersErrorBody() {
        val server = StubServer.start(8089)
        try {
            // Built as the application builds its platform Retrofit, here without the signed-in user's token.
            val retrofit = Retrofit.Builder().baseUrl("http://localhost:8089/platform/")
                .addConverterFactory(PagedDataWrapperConverterFactory(AxiomBaseObjectMapper()))
                .addConverterFactory(JacksonConverterFactory.create(AxiomBaseObjectMapper()))
                .build()
            val call = retrofit.create(OrganizationService::class.java).getOrganizations()
            val response = PagedFetcher(Organization::class.java, retrofit).fetchAllPages(call, null)
            assertEquals(401, response.code())
            assertTrue(response.errorBody()!!.string().contains("invalid_token"))
        } finally {
            server.stop()
        }
    }
}
