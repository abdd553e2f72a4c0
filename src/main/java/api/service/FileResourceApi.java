package api.service;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Defines operations related to managing large binary objects in the system, such as files that do not belong to a
 * particular record.
 */
public interface FileResourceApi {



    /**
     * Uses retrofit call to delete a file resource using id by using retrofit library.
     *
     * @param fileResourceId Id of the file.
     * @return Call to be executed.
     */
    @Headers("Accept: application/vnd.wellatec.axiom.v3+json")
    @DELETE("fileResources/{fileResourceId}")
    Call<ResponseBody>
    deleteFileResource(@Path("fileResourceId") String fileResourceId);

    /**
     * Uses retrofit call to upload a file by using retrofit library.
     *
     * @param fileResourceId Id of the file resource.
     * @param fileBody File file wherein the data is loaded using request body.
     * @return Call to be executed.
     */
    @Headers({"Accept: application/vnd.wellatec.axiom.v3+json", "Content-Type: application/octet-stream"})
    @PUT("fileResources/{fileResourceId}")
    Call<ResponseBody>
    uploadFileResource(@Path("fileResourceId") String fileResourceId, @Body RequestBody fileBody);

    /**
     * Uses retrofit call to download a file by using the file id.
     *
     * @param fileResourceId Id of the file.
     * @return Call as response body after downloading the file object
     */
    @Headers("Accept: application/octet-stream")
    @GET("fileResources/{fileResourceId}")
    Call<ResponseBody>
    downloadFileResource(@Path("fileResourceId") String fileResourceId);

}
