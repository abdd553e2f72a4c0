/*
 * Registers this device for push notifications for the given user in three dependent stages, all
 * made with blocking network calls. First it fetches AWS credentials for the user, updates the SNS
 * platform endpoint with the token, and saves the returned endpoint ARN in the application. Next
 * it finds the user's push application by name or creates one. Last it finds the mobile device
 * whose endpoint equals that saved ARN, then updates that device or creates a new one, and stores
 * the device id in preferences. A failed stage leaves the later stages unrun, and failure reaches
 * the caller only as a bare Exception thrown from call; IOExceptions from single requests are
 * logged and turned into that failure.
 */
package com.wellatec.myoperations.push_notifications.tasks

import android.content.Context
import android.net.Uri
import android.os.Build
import app.base.common.logging.AppLogger
import app.base.common.network.ApiRequest
import app.base.common.push.EndpointUpdateCallback
import app.base.common.push.PushRepository
import com.wellatec.api.axiom.generated.v3.MobileDevice
import com.wellatec.api.axiom.generated.v3.UserPushApplication
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.apiservices.pojos.AWSBasicCredentialsProvider
import com.wellatec.myoperations.apiservices.pojos.PushApplicationName
import java.io.IOException
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref
import org.apache.commons.lang3.StringUtils
import retrofit2.Call
import retrofit2.Response

/**
 * Holds the context, user and push token for one registration, and each call runs the whole
 * sequence again from the credentials fetch onward.
 */
class RegisterDeviceTask(
    private val context: Context,
    private val user: String,
    private val token: String
) : Callable<Void?> {

    /**
     * Returns normally only when registerPushApplication reports success at the end; every other
     * outcome ends in a thrown Exception with no message.
     */
    @Throws(Exception::class)
    private fun registerDevice(context: Context, user: String, token: String) {
        val pushRepository = PushRepository(context.applicationContext as MyOperationApplication)

        // Update the SNS platform endpoint with the current token
        val endpointUpdateProgress = Ref.BooleanRef()
        // The flag becomes true only when the credentials block reaches its last line, so a
        // non-successful response, a null body or an IOException all leave it false; the same
        // holder is also handed to EndpointUpdateCallback.
        endpointUpdateProgress.element = false
        val credentialsCall: Call<AWSBasicCredentialsProvider> =
            pushRepository.notificationService.getAwsCredentials(user)
        try {
            val response: Response<AWSBasicCredentialsProvider> = credentialsCall.execute()
            if (response.isSuccessful) {
                val credentials = response.body()
                if (credentials != null) {
                    val endpointUpdateCallback =
                        EndpointUpdateCallback(pushRepository, credentials, context, token, endpointUpdateProgress)
                    // The platform application ARN comes from preferences and is null when that
                    // key was never written; it is passed on unchanged.
                    val platformApplicationArn = (context.applicationContext as MyOperationApplication).preferences
                        .getString("pref.app.sns_platform_application_endpoint_arn", null)
                    val endpointArn = (context.applicationContext as MyOperationApplication).getEndpointArn()
                    // The value this update returns is what gets saved as the endpoint ARN, and
                    // the device stage later reads it back through getEndpointArn.
                    val updateAmazonSnsPlatformEndpointCall = pushRepository.snsClient.updateAmazonSnsPlatformEndpointSync(
                        platformApplicationArn, token, endpointArn, endpointUpdateCallback
                    )
                    (context.applicationContext as MyOperationApplication).saveEndpointArn(
                        updateAmazonSnsPlatformEndpointCall
                    )
                    endpointUpdateProgress.element = true
                }
            }
        } catch (io: IOException) {
            AppLogger.error(PushRepository.TAG, "Error getting AWS Token", io, true)
        }
        // Stops before any push application work when the endpoint update did not finish, because
        // the device record needs the saved endpoint ARN.
        if (!endpointUpdateProgress.element) {
            throw Exception()
        }

        // Find the user's push application or create it
        var pushApplication: UserPushApplication? = null
        // A null list skips both the lookup and the creation, which leaves pushApplication null
        // and ends in the final throw.
        val userPushApplications = pushRepository.getUserPushApplications(user)
        if (userPushApplications != null) {
            for (userPushApplication in userPushApplications) {
                // Matching is by exact name, and the first application named PUSH_APPLICATION wins
                // when several exist.
                if (userPushApplication.name != null && userPushApplication.name == PushRepository.PUSH_APPLICATION) {
                    AppLogger.info(PushRepository.TAG, "Found existing push application")
                    pushApplication = userPushApplication
                    break
                }
            }
            if (pushApplication == null) {
                val newApplication = UserPushApplication()
                newApplication.name = PushRepository.PUSH_APPLICATION
                val createCall: Call<Void> = pushRepository.notificationService.createPushApplication(
                    user, PushApplicationName(newApplication.name)
                )
                var pushApplicationId: String? = null
                try {
                    val response = createCall.execute()
                    if (response.isSuccessful) {
                        val location = response.headers().get("Location")
                        if (location != null) {
                            // The new id is the last path segment of the Location header
                            pushApplicationId = Uri.parse(location).pathSegments.last()
                            AppLogger.debug(
                                PushRepository.TAG,
                                "Push application registered: $location with id: $pushApplicationId"
                            )
                        }
                    }
                } catch (io: IOException) {
                    AppLogger.error(PushRepository.TAG, "Failed to register Push Application", io, true)
                }
                // Without an id from the Location header the new application is dropped, so a
                // successful create with no Location still ends in failure.
                if (pushApplicationId != null) {
                    newApplication.id = pushApplicationId
                    AppLogger.info(PushRepository.TAG, "Push application registered")
                    AppLogger.debug(PushRepository.TAG, "Push application name: " + newApplication.name)
                    AppLogger.debug(PushRepository.TAG, "Push application id: " + newApplication.id)
                    pushApplication = newApplication
                }
            }
        }

        // Create or update the mobile device of this push application
        var pushSuccessful = false
        if (pushApplication != null) {
            val headers = HashMap<String, String>()
            headers["Content-Type"] = "application/vnd.wellatec.axiom.v3+json"
            val devicesResponse = ApiRequest(MobileDevice::class.java, pushRepository.application)
                .execute(pushRepository.notificationService.getMobileDevices(pushApplication.id), headers)
            // A non-successful response is treated as having no device list, so both create and
            // update are skipped and deviceId stays null.
            val mobileDevices = if (devicesResponse.isSuccessful) {
                devicesResponse.body() as List<MobileDevice>?
            } else {
                null
            }
            var deviceId: String? = null
            if (mobileDevices != null) {
                // Devices are matched against the ARN saved in stage one, so a device stored under
                // a different endpoint is not found and a new one is created.
                val endpointArn = (context.applicationContext as MyOperationApplication).getEndpointArn()
                var mobileDevice: MobileDevice? = null
                for (device in mobileDevices) {
                    // StringUtils.equals returns true when both values are null, so a null saved
                    // ARN matches a device whose endpoint is null.
                    if (StringUtils.equals(device.endpoint, endpointArn)) {
                        AppLogger.debug(PushRepository.TAG, "Found endpoint: " + device.endpoint)
                        mobileDevice = device
                        break
                    }
                }
                if (mobileDevice == null) {
                    // A new device is described by the model name, the saved endpoint ARN, the
                    // localized Android label and an active flag.
                    val newDevice = MobileDevice()
                    newDevice.name = Build.MODEL
                    newDevice.endpoint = endpointArn
                    newDevice.os = context.getString(R.string.android)
                    newDevice.setActive(true)
                    val createCall: Call<Void> =
                        pushRepository.notificationService.createMobileDevice(pushApplication.id, newDevice)
                    try {
                        val response = createCall.execute()
                        if (response.isSuccessful) {
                            val location = response.headers().get("Location")
                            if (location != null) {
                                deviceId = Uri.parse(location).pathSegments.last()
                                AppLogger.info(
                                    PushRepository.TAG,
                                    "Push application device registered: $location with id: $deviceId"
                                )
                                AppLogger.logEvent(PushRepository.TAG, "Push application device registered", null)
                            }
                        }
                    } catch (io: IOException) {
                        AppLogger.error(PushRepository.TAG, "Failed to update Mobile Device Push Application", io, true)
                    }
                } else {
                    // The endpoint is written onto the matched device before the device is sent
                    // back through updateMobileDevice.
                    mobileDevice.endpoint = endpointArn
                    val updateCall: Call<Void> =
                        pushRepository.notificationService.updateMobileDevice(mobileDevice.id, mobileDevice)
                    try {
                        val response: Response<Void> = updateCall.execute()
                        if (response.isSuccessful) {
                            AppLogger.info(PushRepository.TAG, "Push application device updated")
                            deviceId = mobileDevice.id
                        }
                    } catch (io: IOException) {
                        AppLogger.error(PushRepository.TAG, "Failed to update Mobile Device for notifications", io, true)
                        deviceId = null
                    }
                }
            }
            // The device id is saved, and the push application registered, only after a create or
            // update succeeded, so registerPushApplication alone decides success.
            if (deviceId != null) {
                (context.applicationContext as MyOperationApplication).preferences.edit()
                    .putString("pref.app.push_notification_device_id", deviceId).apply()
                pushSuccessful = pushRepository.registerPushApplication(user, pushApplication.id)
            }
        }
        // pushSuccessful is still false here when no push application was found or created, when
        // the device list or device request failed, or when registerPushApplication returned
        // false.
        if (!pushSuccessful) {
            throw Exception()
        }
    }

    /**
     * Any Exception from registerDevice passes to whoever runs this Callable, and the null return
     * carries no data.
     */
    @Throws(Exception::class)
    override fun call(): Void? {
        registerDevice(context, user, token)
        return null
    }
}
