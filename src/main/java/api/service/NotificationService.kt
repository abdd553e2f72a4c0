/*
 * Declares Retrofit calls for notifications: registering and unregistering a mobile device,
 * registering a push application, streaming an organization's notification events, and creating,
 * reading, listing, updating and deleting a user's notification preferences. Methods that return a
 * Call do nothing until the caller executes or enqueues it. Of the suspend methods,
 * deleteNotificationPreference and createNotificationPreference return a Response, so HTTP errors
 * come back as status codes rather than exceptions. Preferences are created and listed under a
 * user, but read, updated and deleted by their own id.
 */
package api.service

import com.wellatec.api.axiom.generated.v3.NotificationMobileDevice
import com.wellatec.api.axiom.generated.v3.UserNotificationPreferences
import com.wellatec.api.axiom.generated.v3.UserPushApplication
import com.wellatec.myoperations.apiservices.PagedDataWrapper
import com.wellatec.myoperations.apiservices.pojos.PushApplicationName
import okhttp3.ResponseBody
import org.joda.time.DateTime
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * Service for the "Notification" API.
 */
internal interface NotificationService {

    /** Deletes an existing notification preference.  */
    @DELETE("userNotificationPreferences/{userPreferenceId}")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json"])
    suspend fun deleteNotificationPreference(
        @Path("userPreferenceId") userPreferenceId: String
    ): Response<Any>

    /**
     * Registers a mobile device against the User.
     *
     * @param device the device to register
     */
    @POST("mobileDeviceNotificationRegistration")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json", "Content-Type: application/vnd.wellatec.axiom.v3+json"])
    fun registerMobileDevice(
        @Body device: NotificationMobileDevice
    ): Call<Void?>

    /**
     * The organization's events are requested with the startDate query and the caller-supplied
     * Accept-Language header; the caller reads and closes the streamed ResponseBody.
     */
    @Streaming
    @GET("organizations/{orgId}/notifications/events")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json", "Content-Type: application/vnd.wellatec.axiom.v3+json"])
    suspend fun getNotificationEvents(
        @Path("orgId") orgId: String,
        @Header("Accept-Language") language: String,
        @Query("startDate") startDate: DateTime
    ): ResponseBody

    /**
     * The preference id in the path selects the record that the body replaces.
     */
    @PUT("userNotificationPreferences/{userPreferenceId}")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json", "Content-Type: application/vnd.wellatec.axiom.v3+json"])
    fun updateNotificationPreference(
        @Path("userPreferenceId") userPreferenceId: String,
        @Body userNotificationPreferences: UserNotificationPreferences?
    ): Call<Void?>

    /**
     * Registration under the user's path returns no parsed body, so success is read from the
     * Response that the Call yields.
     */
    @POST("users/{axiomUser}/pushApplications")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json", "Content-Type: application/vnd.wellatec.axiom.v3+json"])
    fun registerPushApplication(
        @Path("axiomUser") user: String,
        @Body pushApplicationName: PushApplicationName
    ): Call<Void?>

    /**
     * Deletes a mobile device from the User.
     */
    @DELETE("mobileDeviceNotificationRegistration/{pushApplicationId}")
    fun unregisterMobileDevice(
        @Path("pushApplicationId") pushApplicationId: String
    ): Call<Void?>

    /**
     * The ;start=0;count=100 matrix parameters are fixed and sent with every call, and no paging
     * argument is exposed.
     */
    @GET("users/{userName}/userNotificationPreferences;start=0;count=100")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json"])
    fun getNotificationPreferences(
        @Path("userName") userName: String
    ): Call<PagedDataWrapper<UserNotificationPreferences>>

    @GET("userNotificationPreferences/{userPreferenceId}")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json"])
    suspend fun getNotificationPreference(
        @Path("userPreferenceId") userPreferenceId: String
    ): UserNotificationPreferences?

    @GET("users/{axiomUser}/pushApplications;start=0;count=100")
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json", "Content-Type: application/vnd.wellatec.axiom.v3+json"])
    fun getPushApplications(
        @Path("axiomUser") user: String
    ): Call<PagedDataWrapper<UserPushApplication>>

    /**
     * Retrofit ignores the order in which Headers and POST are written; the new preference is
     * posted under the user rather than by id.
     */
    @Headers(value = ["Accept: application/vnd.wellatec.axiom.v3+json", "Content-Type: application/vnd.wellatec.axiom.v3+json"])
    @POST("users/{axiomUser}/userNotificationPreferences")
    suspend fun createNotificationPreference(
        @Path("axiomUser") user: String,
        @Body userNotificationPreferences: UserNotificationPreferences
    ): Response<Void>
}
