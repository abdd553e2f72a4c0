package api.service;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

/**
 * Defines operations related to fetching grid data of a maplayer
 */
public interface MapLayerApi {

    /**
     * Uses a call to request the grid data using maplayer id by using retrofit library.
     *
     * @param mapLayerId An id uniquely identifying map layer
     * @return Call to be executed.
     */
    @Headers("Accept: application/octet-stream")
    @GET("mapLayers/{mapLayerId}")
    Call<ResponseBody>
    getMapLayer(@Path("mapLayerId") String mapLayerId);
}
