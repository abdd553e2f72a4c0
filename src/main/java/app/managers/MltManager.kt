/*
 * A process-wide singleton connects the app to the location tracking library. It starts an org
 * session and the history upload, publishes sharing events for the tracked machine, stops tracking
 * and releases the managers on sign-out, and fetches AWS credentials when the library asks for
 * them. Most collaborators are lateinit fields that must be assigned before any method runs, or
 * access throws. A credential fetch returns through a Retrofit callback that installs the sync
 * configuration and then starts the org communication subscription. An incoming sharing event for
 * the machine in lastMachineId, sent by another application, triggers a takeover: tracking stops
 * and the user is told by notification or dialog.
 */
package app.managers

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import com.wellatec.mlt.LocationSettingsHelper
import com.wellatec.mlt.jd_mobile_location_tracking.api.callback.OrgCommunicationCallbackInterface
import com.wellatec.mlt.jd_mobile_location_tracking.api.configuration.AwsConfiguration
import com.wellatec.mlt.jd_mobile_location_tracking.api.configuration.AwsProviderInterface
import com.wellatec.mlt.jd_mobile_location_tracking.api.manager.SessionConfiguration
import com.wellatec.mlt.jd_mobile_location_tracking.api.model.OrgCommunicationEvent
import com.wellatec.mlt.jd_mobile_location_tracking.api.model.SyncContext
import com.wellatec.myoperations.MainActivity
import com.wellatec.mlt.LocationService as MltService
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.MyOpsLifecycleObserver
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.AppLogger
import com.wellatec.myoperations.utility.CurrentLocationProvider
import com.wellatec.myoperations.utility.DispatcherSource as DispatcherProvider
import com.wellatec.api.axiom.generated.v3.AwsAssetLocationsAccessToken
import app.callbacks.BundleUtils
import kotlinx.coroutines.SupervisorJob
import app.model.MachineEntity
import tracking.EventPublisher
import tracking.OrgCommunicationEventWrapper
import managers.MltEventHandler
import app.repository.SyncTaskContext as BreadcrumbsRepository
import storage.KeyValueStore
import tracking.SessionConfigurationWrapper
import dialogs.OperatorTakeoverDialogFragment
import api.service.AwsAssetLocationsService
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tracking.TrackingContextWrapper
import org.apache.commons.lang3.StringUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Date
import java.util.UUID

object MltManager : AwsProviderInterface, OrgCommunicationCallbackInterface {

    /**
     * Id of the machine currently tracked; null means nothing is tracked. stopTracking reads it to
     * publish the stop event, then posts null.
     */
    val lastMachineId: MutableLiveData<String?> = MutableLiveData(null)
    val tag: String = MltManager::class.java.simpleName
    /**
     * A SupervisorJob parent, so one failing coroutine launched in lazyScope does not cancel the
     * others.
     */
    val scope: CompletableJob = SupervisorJob()

    /**
     * Built on first use because dispatcherProvider is lateinit and must be assigned before this
     * is first read.
     */
    val lazyScope: CoroutineScope by lazy {
        CoroutineScope(scope + dispatcherProvider.io())
    }

    val lifecycleObserver: MyOpsLifecycleObserver = MyOpsLifecycleObserver

    internal lateinit var awsTokenService: AwsAssetLocationsService
    var orgId: String? = null
    lateinit var contributionDefinitionId: String
    var breadcrumbStore: MachineEntity? = null
    lateinit var mltManager: MltManagerHolder
    val mltSessionManager: SessionManagerHolder by lazy { SessionManagerHolder() }
    /** Configuration of the session startMltSession last started; cleared on sign-out. */
    var lastSession: SessionConfiguration? = null
    lateinit var sessionConfigurationWrapper: SessionConfigurationWrapper
    lateinit var eventHandler: MltEventHandler
    lateinit var eventPublisher: EventPublisher
    lateinit var myOperationApplication: MyOperationApplication
    lateinit var orgCommunicationEventWrapper: OrgCommunicationEventWrapper
    lateinit var breadcrumbsRepository: BreadcrumbsRepository
    lateinit var keyValueStore: KeyValueStore
    lateinit var appSettings: CurrentLocationProvider
    lateinit var dispatcherProvider: DispatcherProvider
    lateinit var locationSettingsHelper: LocationSettingsHelper
    /**
     * Set while an activity is available; the takeover dialog is shown only when this is non-null.
     */
    var mainActivity: MainActivity? = null
    val trackingContextWrapper = TrackingContextWrapper()

    /**
     * Fills the shared orgCommunicationEventWrapper with a fresh random event id, the current time
     * and the user and org details, then copies it field by field into a new OrgCommunicationEvent
     * for the library to publish. The wrapper is overwritten on every call.
     */
    fun publishCommunicationEvent(eventType: String, machineId: String) {
        orgCommunicationEventWrapper.apply {
            eventId = UUID.randomUUID().toString()
            event_type = eventType
            timestamp = Date()
            this.machineId = machineId
            appId = mltManager.manager.applicationId
            // this@MltManager is needed because inside apply a bare orgId would refer to the
            // wrapper's own field.
            this.orgId = this@MltManager.orgId
            userId = myOperationApplication.userAccountName
            // The operator name is sent only when the given name has non-whitespace text;
            // otherwise metadata is cleared so a name from an earlier call is not resent.
            if (!myOperationApplication.userGivenName.isBlank()) {
                metaData = hashMapOf("operatorName" to myOperationApplication.userGivenName)
            } else {
                metaData = null
            }
        }

        mltManager.manager.publishOrgCommunicationEvent(
            OrgCommunicationEvent().apply {
                applicationId = orgCommunicationEventWrapper.appId
                eventId = orgCommunicationEventWrapper.eventId
                eventTimestamp = orgCommunicationEventWrapper.timestamp
                this.eventType = orgCommunicationEventWrapper.event_type
                this.machineId = orgCommunicationEventWrapper.machineId
                metadata = orgCommunicationEventWrapper.metaData
                this.orgId = orgCommunicationEventWrapper.orgId
                userId = orgCommunicationEventWrapper.userId
            }
        )
    }

    /**
     * The stop event is published while lastMachineId still holds the machine, before it is
     * cleared. A null context skips stopping the foreground service, but the manager is still
     * stopped.
     */
    fun stopTracking(context: Context?) {
        AppLogger.logInfoReport(tag, "Toggling machine tracking off", true)
        lastMachineId.value?.let { machineId ->
            publishCommunicationEvent("mlsStoppedSharing", machineId)
        }
        // postValue applies later on the main thread, so reading value right after this may still
        // return the old id.
        lastMachineId.postValue(null)
        mltManager.manager.stop()
        context?.stopService(Intent(context, MltService::class.java))
    }

    /** Starts the IoT session for the org and the location history upload. */
    fun startMltSession(orgId: String) {
        // Kept so that later published events and credential requests carry this org.
        this.orgId = orgId
        val session = SessionConfiguration().apply {
            organizationId = orgId
            contributionDefId = contributionDefinitionId
            iotTopicVersion = sessionConfigurationWrapper.apiVersion
        }
        lastSession = session
        mltSessionManager.sessionManager.start(session)
        // The upload is started only once; calling again with another org restarts the session but
        // leaves a running upload as it is.
        if (!mltManager.manager.isLocationHistoryUploadStarted) mltManager.manager.startLocationHistoryUpload()
    }

    /** On sign-out: stops tracking, the subscriptions and the upload, and drops the credentials. */
    fun releaseManagers(context: Context?) {
        // stopTracking runs first, so its stop event reaches the manager before the subscription
        // and sync configuration are torn down.
        stopTracking(context)
        mltManager.manager.stopOrgCommSubscription()
        mltManager.manager.stopLocationHistoryUpload()
        mltManager.manager.invalidateSyncConfiguration()
    }

    override fun onCommunicationEventReceived(event: OrgCommunicationEvent?) {
        AppLogger.logDebug(tag, "OrgCommEvent type: ${event?.eventType} machine: ${event?.machineId}")

        // Another application is about to share the machine tracked here: stop tracking and tell the user
        if (StringUtils.equals(event?.eventType, "mlsAboutToStartSharing") &&
            event != null && StringUtils.equals(event.machineId, lastMachineId.value) &&
            !StringUtils.equals(event.applicationId, mltManager.manager.applicationId)) {

            // Reached only when the event type and machine match and the sender's application id
            // differs from this app's, so events this app published itself never trigger a
            // takeover; StringUtils.equals compares nulls without throwing and treats two nulls as
            // equal.
            AppLogger.logDebugTagged(tag, "MLT takeover")

            // stopTracking runs on the main dispatcher. launch returns at once, so the
            // notification or dialog below is prepared without waiting for tracking to stop.
            lazyScope.launch(dispatcherProvider.main()) {
                stopTracking(myOperationApplication)
            }

            // Comes from the other application's metadata and may be absent.
            val displayName: String? = event.metadata?.get("operatorName")
            val isAppInBackground = lifecycleObserver.inBackground

            // In the background no dialog can be shown, so a notification is posted instead.
            if (isAppInBackground) {
                val context = myOperationApplication
                val intent = Intent(context, MainActivity::class.java).apply {
                    setAction(Intent.ACTION_MAIN)
                    addCategory(Intent.CATEGORY_LAUNCHER)
                }
                // Android 12 and later require a mutability flag; FLAG_UPDATE_CURRENT refreshes an
                // existing pending intent with request code 0 instead of keeping its old extras.
                val pendingIntent = PendingIntent.getActivity(
                    context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                // On Android 8 and later the notification appears only if a channel with this id
                // has been created.
                val builder = NotificationCompat.Builder(context, "MyOperationsMltNotificationChannel")
                    .setContentTitle(context.getString(R.string.mlt_disabled))
                    .setContentIntent(pendingIntent)

                val notification = builder.also {
                    it.setWhen(System.currentTimeMillis())
                    it.setSmallIcon(R.mipmap.ic_notification)
                    // Without an operator name only the title is shown.
                    if (displayName != null) {
                        it.setContentText(context.getString(R.string.mlt_stop_takeover) + " " + displayName)
                    }
                }.build()

                // A fixed id, so a repeat takeover replaces the earlier notification instead of
                // adding another.
                NotificationManagerCompat.from(context).notify(8693, notification)
            } else {
                // If no activity is set, nothing is shown in the foreground case.
                mainActivity?.let { activity ->
                    val args = BundleUtils.createBundle(
                        "operatorNameArg",
                        displayName
                    )
                    val takeOverFragment = OperatorTakeoverDialogFragment()
                    takeOverFragment.arguments = args
                    takeOverFragment.show((activity as MainActivity).supportFragmentManager, takeOverFragment.dialogTag)
                }
            }
        }
    }

    override fun startFetchingCredentials(context: SyncContext?) {
        // Returns without making a request when the library passes no context or no org id.
        context ?: return
        val orgIdValue = context.organizationId ?: return

        val machineId = context.machineId
        // A blank id is sent as null with the presence flag false; for example machineId "  "
        // gives (null, false).
        val machineIdArg = if (machineId.isBlank()) null else context.machineId
        val machineIdPresent = machineIdArg != null

        awsTokenService.getAwsAssetLocationsAccessToken(
            machineIdArg,
            orgIdValue,
            machineIdPresent,
            true,
            contributionDefinitionId,
            context.applicationId
        ).enqueue(
            object : Callback<AwsAssetLocationsAccessToken> {
                override fun onResponse(
                    call: Call<AwsAssetLocationsAccessToken>,
                    response: Response<AwsAssetLocationsAccessToken>
                ) {
                    // A successful response may still have a null body, in which case every
                    // credential field below is set to null.
                    if (response.isSuccessful) {
                        val token = response.body()
                        AppLogger.logDebug(tag, "Fetched Token orgTopic: ${token?.orgCommTopic} " +
                            "machinePublishTopic: ${token?.machineIoTTopicToPublish}")

                        val configuration = AwsConfiguration().apply {
                            accessKeyId = token?.accessKeyId
                            secretKey = token?.secretKey
                            sessionToken = token?.sessionToken
                            expirationDate = token?.expiration?.toDate()
                            clientKeyId = token?.getclientId()
                            endpoint = token?.iotEndpoint
                            awsRegion = token?.awsRegion
                            // Topic fields are only assigned when the token has them, so otherwise
                            // AwsConfiguration keeps its own values.
                            token?.machineIoTTopicToPublish?.let { topicToPublish = it }
                            token?.orgMachineTopicToSubscribe?.let { orgMachineTopicSubscription = it }
                            token?.orgCommTopic?.let { orgCommTopic = it }
                        }

                        // The sync configuration is installed before the org subscription is
                        // started.
                        mltManager.manager.setSyncConfiguration(configuration, context)
                        mltManager.manager.startOrgCommSubscription()
                    } else {
                        // A non-2xx response is logged and sent to the crash reporter; nothing
                        // retries and no subscription starts.
                        AppLogger.logError(tag, "Failed to fetch credentials for orgId: $orgIdValue " +
                            "machineId: ${context.machineId} Code: ${response.raw().code}")
                        AppLogger.sendToCrashReporter(tag, "Failed to fetch MLT credentials ${response.code()}", null)
                    }
                }

                // Network or conversion failures are only logged; no configuration is set and the
                // library is not told.
                override fun onFailure(call: Call<AwsAssetLocationsAccessToken>, t: Throwable) {
                    AppLogger.logErrorDetailed(tag, "Failue to make call for aws token", t, true)
                }
            }
        )
    }
}
