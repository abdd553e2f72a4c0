/*
 * Retrofit service for the work notes of one field operation: it lists them and adds, patches and
 * deletes a single note. The three writes are suspend functions that return a bodiless Response,
 * so callers read the status code from it. The listing returns a Call of a paged wrapper that the
 * caller must execute or enqueue.
 */
package api.service

import com.wellatec.api.axiom.generated.v3.FieldOperationWorkNote
import com.wellatec.api.axiom.generated.v3.FieldOperationWorkNoteUpdate
import com.wellatec.myoperations.apiservices.PagedDataWrapper
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

internal interface WorkNoteApi {
    /**
     * Posts the note to the operation's obneRio collection. The Void body type means only the
     * status and headers are useful.
     */
    @POST("fieldOperations/{fieldOperationId}/obneRio")
    @Headers("Content-Type: application/vnd.wellatec.axiom.v3+json",
            "Accept: application/vnd.wellatec.axiom.v3+json")
    suspend fun addWorkNote(
        @Path("fieldOperationId") fieldOperationId: String,
        @Body obneRio: FieldOperationWorkNote
    ): Response<Void>

    /**
     * Lists the operation's notes, with the count=100 matrix parameter fixed in the path.
     */
    @GET("fieldOperations/{fieldOperationId}/obneRio;count=100")
    @Headers("Accept: application/vnd.wellatec.axiom.v3+json")
    fun getObneRio(@Path("fieldOperationId") fieldOperationId: String): Call<PagedDataWrapper<FieldOperationWorkNote>>

    /**
     * Deletes the work note from the given field operation.
     */
    @DELETE("fieldOperations/{fieldOperationId}/obneRio/{noteId}")
    @Headers("Content-Type: application/vnd.wellatec.axiom.v3+json",
            "Accept: application/vnd.wellatec.axiom.v3+json")
    suspend fun deleteWorkNote(
        @Path("fieldOperationId") fieldOperationId: String,
        @Path("noteId") noteId: String
    ): Response<Void>

    @PATCH("fieldOperations/{fieldOperationId}/obneRio/{noteID}")
    @Headers("Content-Type: application/vnd.wellatec.axiom.v3+json",
            "Accept: application/vnd.wellatec.axiom.v3+json")
    suspend fun updateWorkNote(
        @Path("fieldOperationId") fieldOperationId: String,
        @Path("noteID") noteId: String,
        @Body workNote: FieldOperationWorkNoteUpdate
    ): Response<Void>
}
