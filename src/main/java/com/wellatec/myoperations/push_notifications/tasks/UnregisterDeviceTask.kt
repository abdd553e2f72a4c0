/*
 * Undoes push registration for a device in two independent steps. When both a user and an endpoint
 * ARN are given, it fetches the user's AWS credentials, deletes the SNS platform endpoint and
 * clears the saved ARN. After that, when a device id is given, it deletes that push notification
 * endpoint on the server. IOExceptions are logged and not thrown, so call returns null whether or
 * not either step worked.
 */
package com.wellatec.myoperations.push_notifications.tasks

import android.content.Context
import app.base.common.logging.AppLogger
import app.base.common.push.EndpointDeleteCallback
import app.base.common.push.PushRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.apiservices.pojos.AWSBasicCredentialsProvider
import java.io.IOException
import java.util.concurrent.Callable
import retrofit2.Call
import retrofit2.Response

class UnregisterDeviceTask(
    private val context: Context,
    private val user: String?,
    private val pushNotificationDeviceId: String?,
    private val endpointArn: String?
) : Callable<Void?> {

    override fun call(): Void? {
        val pushRepository = PushRepository(context.applicationContext as MyOperationApplication)
        // The nullable properties are copied into locals so Kotlin can smart-cast them to non-null
        // inside the checks.
        val userSaved = user
        if (userSaved != null) {
            val endpointArn = this.endpointArn
            if (endpointArn != null) {
                val credentialsCall: Call<AWSBasicCredentialsProvider> =
                    pushRepository.notificationService.getAwsCredentials(userSaved)
                try {
                    val response: Response<AWSBasicCredentialsProvider> = credentialsCall.execute()
                    if (response.isSuccessful) {
                        val credentials = response.body()
                        if (credentials != null) {
                            // The saved ARN is cleared only when credentials were obtained and
                            // this delete returned without throwing; otherwise it stays saved.
                            pushRepository.snsClient.deleteAmazonSnsPlatformEndpointSync(
                                endpointArn,
                                EndpointDeleteCallback(pushRepository, credentials, endpointArn)
                            )
                            (context.applicationContext as MyOperationApplication).saveEndpointArn(
                                null
                            )
                        }
                    }
                } catch (io: IOException) {
                    AppLogger.error(PushRepository.TAG, "Error unregistering AWS Token", io, true)
                }
            }
        }
        // This step runs even when the SNS step was skipped or failed, because it needs only the
        // device id.
        pushNotificationDeviceId?.let {
            try {
                val response: Response<Void> =
                    pushRepository.notificationService.deletePushNotificationEndpoint(it).execute()
                response.isSuccessful
            } catch (io: IOException) {
                AppLogger.error(PushRepository.TAG, "Failed to DELETE Mobile Device from notifications", io, true)
            }
        }
        return null
    }
}
