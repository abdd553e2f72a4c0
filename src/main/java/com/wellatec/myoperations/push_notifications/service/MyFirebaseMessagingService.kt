package com.wellatec.myoperations.push_notifications.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager

import app.managers.NotificationsRepository

import app.repository.MachinesRepository
import app.repository.SettingsRepository
import repository.getSettingsDataStore

import app.ui.dispatch.BigTextStyle
import app.ui.dispatch.NotificationBuilder

import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.AppLogger
import com.wellatec.myoperations.utility.OperationColors
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import com.wellatec.myoperations.utility.IconBitmapFactory as BoundaryConverters

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Dispatchers

import kotlin.random.Random

import kotlinx.coroutines.launch

import icons.EquipmentIconDrawer

class MyFirebaseMessagingService : FirebaseMessagingService() {

    private val colorUtils = OperationColors

    // Settings used to check whether the user has enabled notifications
    private lateinit var settingsRepository: SettingsRepository

    // Repository used to update the push token registration at AWS.
    private lateinit var notificationsRepository: NotificationsRepository

    // Repository used to look up machines for the notification icon
    private lateinit var machinesRepository: MachinesRepository

    /**
     * The repositories are lateinit and are used by the message and token callbacks, which the
     * service lifecycle only delivers after onCreate has run.
     */
    override fun onCreate() {
        super.onCreate()
        machinesRepository = MachinesRepository.get(myOperationApplication)
        notificationsRepository = NotificationsRepository(myOperationApplication)
        settingsRepository = SettingsRepository(myOperationApplication.getSettingsDataStore())
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        val data = remoteMessage.data
        // A key that is missing from the payload yields null rather than throwing, so every field
        // below is optional.
        val message = data.getOrDefault(PUSH_NOTIFICATION_EXTRA_MESSAGE, null) as String?
        val eventId = data.getOrDefault(PUSH_NOTIFICATION_EXTRA_EVENT_ID, null) as String?
        val resourceType = data.getOrDefault(PUSH_NOTIFICATION_EXTRA_RESOURCE_TYPE, null) as String?
        val resourceId = data.getOrDefault(PUSH_NOTIFICATION_EXTRA_RESOURCE_ID, null) as String?
        AppLogger.logDebug(TAG, "From: " + remoteMessage.from)
        AppLogger.logDebug(TAG, "Message: $message")
        if (eventId != null) {
            AppLogger.logDebug(TAG, "EventId: $eventId")
        }
        if (resourceType != null && resourceId != null) {
            AppLogger.logDebug(TAG, "ResourceType: $resourceType")
            AppLogger.logDebug(TAG, "ResourceId: $resourceId")
        }
        // Each message gets a fresh random id, so a new notification sits beside earlier ones
        // instead of replacing them. Two messages that drew the same id would still replace each
        // other.
        sendNotification(randomNotificationId(), data)
    }

    /**
     * Called when new token is generated.
     *
     * @param token FCM token.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        AppLogger.logDebug(TAG, "Refreshed token")
        sendRegistrationToServer(token)
    }

    /**
     * Returns application instance.
     */
    private val myOperationApplication: MyOperationApplication
        get() = applicationContext as MyOperationApplication

    /**
     * Creates a random notification id.
     */
    private fun randomNotificationId() = Random.nextInt()

    /**
     * Creates and shows a notification for the message in the given data, including the intent
     * which will be fired when user taps on the created notification, if the user's settings allow it.
     * @param notificationId that defines unique notification id, this id is needed to show multiple
     * new notifications at once.
     * @param remoteMessageData extra data used to create pending intent opened with the notification.
     */
    @OptIn(DelicateCoroutinesApi::class)
    private fun sendNotification(
        notificationId: Int,
        remoteMessageData: Map<String, String?>
    ) =
        GlobalScope.launch(Dispatchers.IO) {
            // The settings check suspends, so it runs inside the launched coroutine. This means
            // onMessageReceived returns before the notification is shown or skipped.
            if (shouldSendNotification(
                    remoteMessageData[PUSH_NOTIFICATION_EXTRA_ORG_ID]
                )
            ) {
                val mNotificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                mNotificationManager.notify(
                    notificationId,
                    buildNotification(notificationId, remoteMessageData)
                )
            }
        }

    /**
     * Builds a notification from a given message
     * @param notificationId that defines unique notification id, this id is needed to show multiple
     * new notifications at once.
     * @param remoteMessageData extra data used to create pending intent opened with the notification.
     * @return Builds and returns a notification from a given message.
     */
    private fun buildNotification(
        notificationId: Int,
        remoteMessageData: Map<String, String?>
    ): Notification {
        val message = remoteMessageData[PUSH_NOTIFICATION_EXTRA_MESSAGE]

        val notificationBuilder =
            NotificationBuilder(this, "MyOperationsNotificationsChannel").apply {
                setSmallIcon(R.mipmap.ic_notification)
                setContentTitle(getString(R.string.app_name))
                setContentText(message)
                setPriority(Notification.PRIORITY_HIGH)
                setStyle(buildNotificationStyle(message))
                setShowWhen(true)

                // The large icon may need a machine database lookup, and that lookup runs inside
                // the coroutine launched by sendNotification.
                val notificationIcon = createLargeIcon(remoteMessageData)
                setLargeIcon(notificationIcon)
                setAutoCancel(true)

                // Play default notification sound
                setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

                // Intent to execute when notification is tapped.
                contentIntent = buildPushNotificationIntent(
                        notificationId,
                        remoteMessageData
                )
            }

        return notificationBuilder.build()
    }

    /**
     * Updates push notification registration token on AWS for the signed in user.
     *
     * @param token FCM token
     */
    private fun sendRegistrationToServer(token: String) {
        AppLogger.logDebug(TAG, "Updating AWS SNS registration token")
        notificationsRepository.registerDevice(token, myOperationApplication.userAccountName)
    }

    /**
     * Builds associated intent that MainActivity can use to know that notification was clicked.
     * @param requestCode notification unique id, this id is needed to propagate notification data.
     * @param remoteMessageData Notification data payload.
     */
    private fun buildPushNotificationIntent(
        requestCode: Int,
        remoteMessageData: Map<String, String?>
    ): PendingIntent {
        val intent =
            Intent(this@MyFirebaseMessagingService, MainActivity::class.java).apply {
                // MainActivity recognises a notification tap by this action string together with
                // the four extras below. The payload keys are renamed here, so both sides must
                // agree on the new names.
                action = "pushNotificationIntentAction"
                putExtra("pushNotificationEventId",
                    remoteMessageData[PUSH_NOTIFICATION_EXTRA_EVENT_ID])
                putExtra("pushNotificationOrgId",
                    remoteMessageData[PUSH_NOTIFICATION_EXTRA_ORG_ID])
                putExtra("pushNotificationResourceType",
                    remoteMessageData[PUSH_NOTIFICATION_EXTRA_RESOURCE_TYPE])
                putExtra("pushNotificationResourceId",
                    remoteMessageData[PUSH_NOTIFICATION_EXTRA_RESOURCE_ID])
                // If MainActivity is already in the task, CLEAR_TOP removes the activities above
                // it instead of stacking a second copy.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        // The notification id is used as the request code. Intents that differ only in extras
        // count as equal, so sharing a request code would reuse one PendingIntent and its old
        // extras. ONE_SHOT lets a tap fire it only once. Apps targeting Android 12 or later must
        // declare a mutability flag.
        return PendingIntent.getActivity(
                this@MyFirebaseMessagingService,
                requestCode,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Creates a large icon for the given notification (icon of the provided resource asset).
     *
     * @param remoteMessage Notification data payload.
     */
    private fun createLargeIcon(remoteMessage: Map<String, String?>): Bitmap? {
        // The launcher icon is the fallback when the resource type is not "machine" or no matching
        // machine is stored locally.
        var iconBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)

        when {
            // Show operation icon for all push notifications related to particular machine.
            "machine".equals(
                remoteMessage[PUSH_NOTIFICATION_EXTRA_RESOURCE_TYPE],
                ignoreCase = true
            ) -> {
                // Machines are looked up by the pair of organisation id and resource id.
                val machineEntity = machinesRepository.machineDao
                    .getMachine(remoteMessage[PUSH_NOTIFICATION_EXTRA_ORG_ID] ?: "",
                            remoteMessage[PUSH_NOTIFICATION_EXTRA_RESOURCE_ID] ?: "")
                machineEntity?.let {
                    val equipmentIcon = machineEntity.icon
                    val colorHexValue = colorUtils.colorToHex(R.color.white, application)
                    iconBitmap = EquipmentIconDrawer(
                        30,
                        30,
                        applicationContext,
                        equipmentIcon.name,
                        BoundaryConverters.formatColor(equipmentIcon.iconStyle?.primaryColor),
                        BoundaryConverters.formatColor(equipmentIcon.iconStyle?.secondaryColor),
                        BoundaryConverters.formatColor(colorHexValue)
                    ).toBitmap()
                }
            }
        }

        return iconBitmap
    }

    /**
     * Returns notification style with the message as big text.
     */
    private fun buildNotificationStyle(message: String?): BigTextStyle {
        val notificationStyle = BigTextStyle()
        val formattedMessage = NotificationBuilder.truncate(message)
        notificationStyle.bigContentText = formattedMessage
        return notificationStyle
    }

    private suspend fun shouldSendNotification(messageOrgId: String?): Boolean {
        // This filter is off by default. When it is on, a message is shown only if its orgId
        // equals the current org id. Because both sides can be null, a message without an orgId
        // passes when no current org is set.
        val orgOnlyPushNotificationsEnabled =
            settingsRepository.observeBooleanSetting(
                "ORG_ONLY_PUSH_NOTIFICATIONS_ENABLED", false).first()
        val userSelectedOrgPushNotificationsEnabled =
            if (orgOnlyPushNotificationsEnabled) {
                val currentOrgId = myOperationApplication.currentOrg?.id
                currentOrgId == messageOrgId
            } else {
                true
            }

        // The master switch defaults to true and both conditions must hold. Each setting is read
        // once, from the first value its flow emits.
        return settingsRepository.observeBooleanSetting("PUSH_NOTIFICATIONS_ENABLED", true).first() &&
            userSelectedOrgPushNotificationsEnabled
    }

    companion object {

        /**
         * The tag is the fully qualified class name.
         */
        private val TAG = MyFirebaseMessagingService::class.java.name

        /**
         * These strings must match the keys in the server's data payload exactly.
         */
        private const val PUSH_NOTIFICATION_EXTRA_MESSAGE = "message"
        private const val PUSH_NOTIFICATION_EXTRA_EVENT_ID = "eventId"
        private const val PUSH_NOTIFICATION_EXTRA_ORG_ID = "orgId"
        private const val PUSH_NOTIFICATION_EXTRA_RESOURCE_TYPE = "resourceType"
        private const val PUSH_NOTIFICATION_EXTRA_RESOURCE_ID = "resourceId"
    }
}
