/*
 * Keeps the app's push-notification setup and its notification list in step with the server.
 * Device registration finds or creates the push application, registers the device token and stores
 * the outcome in shared preferences. ensurePushApplication caches the push application id, then
 * reconciles the server-side notification preferences with the supported categories and mirrors
 * the result as JSON in a DataStore. Local edits change that JSON and
 * syncUpNotificationPreferences pushes it back, while syncNotifications pages through recent
 * grouped notifications for an org, saves them via NotificationMapper and deletes stored ones the
 * server no longer returns.
 */
package app.managers

import android.os.Build

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import app.links.LinkUtils
import app.links.PagedFetcher
import app.links.RetrofitPageSaver
import app.repository.settingsDataStore

import com.wellatec.api.axiom.generated.v3.GroupedNotifications
import com.wellatec.api.axiom.generated.v3.Link
import com.wellatec.api.axiom.generated.v3.NotificationMobileDevice
import com.wellatec.api.axiom.generated.v3.UserNotificationPreferences
import com.wellatec.api.axiom.generated.v3.UserPushApplication
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.MyOpsEnvironment
import com.wellatec.myoperations.apiservices.pojos.PushApplicationName
import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.push_notifications.jdpushnotifications.model.SearchCriteria
import com.wellatec.myoperations.push_notifications.jdpushnotifications.model.TagNotification
import com.wellatec.myoperations.utility.AppLogger
import com.wellatec.myoperations.utility.NotificationCategory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import api.service.NotificationService

import java.io.IOException
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import org.apache.commons.lang3.StringUtils
import org.joda.time.DateTime

import retrofit2.HttpException

class NotificationsRepository(private val context: MyOperationApplication) {
    internal val tag = NotificationsRepository::class.java.simpleName
    private val dispatcherIO = Dispatchers.IO
    private val linkUtils = LinkUtils()
    internal val gson = Gson()
    internal val dataStore = context.settingsDataStore
    /**
     * Preference and push-application calls go through the platform Retrofit instance, whereas
     * notification events come from the separate service built on the MyOps API instance below.
     */
    internal val notificationService = context.platformRetrofit.create(NotificationService::class.java)
    private val pushApplicationRepo = PagedFetcher(UserPushApplication::class.java, context.platformRetrofit)
    private val preferencesRepo = PagedFetcher(UserNotificationPreferences::class.java, context.platformRetrofit)
    private val myOpsNotificationService = context.myOpsApiRetrofit.create(NotificationService::class.java)
    private val groupedNotificationsRepo = RetrofitPageSaver(GroupedNotifications::class.java, context.myOpsApiRetrofit)
    /**
     * Internal so that NotificationMapper can save each mapped page through it.
     */
    @JvmField internal val notificationsDao = context.database.syncDao()
    private val appliedFilterDao = context.database.operationDao()
    /**
     * Drives reconciliation in updateUserNotificationPreferences: prefixed push preferences for
     * any other category are deleted, and a preference is created for each listed category that
     * lacks one.
     */
    internal val supportedTypes = listOf(
        NotificationCategory.ANNOUNCEMENT,
        NotificationCategory.CURFENCE_ALERT,
        NotificationCategory.DTC_ALERT,
        NotificationCategory.CUSTOM_ALERT
    )
    /**
     * The TypeToken keeps the generic element type so Gson can rebuild the stored JSON as a list
     * of PushNotificationSettingsForType.
     */
    internal val preferenceListType by lazy { object : TypeToken<List<PushNotificationSettingsForType>>() {}.type }

    /**
     * The push application id is read from shared preferences on each call, so links built after
     * ensurePushApplication caches the id point at that application.
     */
    private fun buildPushApplicationLink(): Link =
        LinkUtils.newLinkWithPath(
            "pushApplication",
            MyOpsEnvironment.env.apiCatalogUrl,
            "pushApplications",
            context.prefs.getString("pref.app.push_application_id", null)
        )

    /**
     * Creates each preference, takes its id from the last path segment of the Location header and
     * fetches the stored copy. Unsuccessful responses, missing headers and null fetches add
     * nothing, so the result can be shorter than the input.
     */
    private suspend fun postPreferences(testOrgId: String, newPreferences: ArrayList<UserNotificationPreferences>) =
        arrayListOf<UserNotificationPreferences>().apply {
            for (preference in newPreferences) {
                try {
                    notificationService.createNotificationPreference(testOrgId, preference)
                        .takeIf { it.isSuccessful }
                        ?.raw()?.headers?.get("Location")
                        ?.let { locationHeader -> LinkUtils.getLastPathSegment(locationHeader) }
                        ?.let { notificationService.getNotificationPreference(it)?.let { fetched -> add(fetched) } }
                } catch (e: Exception) {
                    // Network and HTTP errors only skip the current preference and the loop
                    // continues with the rest; any other exception aborts the whole loop.
                    when (e) {
                        is IOException, is HttpException -> AppLogger.logErrorDetailed(tag, "Failed to post notification preference for `${preference.name}`", e, true)
                        else -> throw e
                    }
                }
            }
        }

    /**
     * Finds the push application named MyOperations among those listed for appName, registering it
     * if absent, then registers this device's token against it and records whether that succeeded.
     */
    fun registerDevice(token: String, appName: String) {
        var pushApp: UserPushApplication? = null
        var notificationMobileDevice: NotificationMobileDevice
        val applicationName = "MyOperations"

        // A failed page fetch yields null, which skips both the lookup and the registration of the
        // push application, leaving pushApp null so the device is not registered.
        val pushApplications = notificationService
            .getPushApplications(appName)
            .let { pushApplicationRepo.fetchAllPages(it, null) }
            .run { if (isSuccessful) body() as List<UserPushApplication>? else null }

        if (pushApplications != null) {
            pushApp = pushApplications
                .find { application -> application.name?.let { name -> name == applicationName } ?: false }
                ?.also { AppLogger.logDebug(tag, "Found existing push application") }

            // If application is not found, register a new one
            if (pushApp == null) {
                // The new application's id is set only from the Location header of a successful
                // response; otherwise pushApp stays null.
                val newPushApp = UserPushApplication().apply { name = applicationName }
                var pushAppId: String? = null
                try {
                    val response =
                        notificationService.registerPushApplication(appName, PushApplicationName(newPushApp.name)).execute()

                    if (response.isSuccessful) {
                        pushAppId = response.raw().headers["Location"]?.let { location ->
                            LinkUtils.getLastPathSegment(location).also {
                                AppLogger.logInfo(tag, "Push application registered: $location with id: $it")
                            }
                        }
                    }
                } catch (e: IOException) {
                    AppLogger.logErrorDetailed(tag, "Failed to register Push Application", e, true)
                }

                if (pushAppId != null) {
                    newPushApp.id = pushAppId
                    AppLogger.logDebug(tag, "Push application registered")
                    AppLogger.logInfo(tag, "Push application name: ${newPushApp.name}")
                    AppLogger.logInfo(tag, "Push application id: ${newPushApp.id}")
                    pushApp = newPushApp
                }
            }
        }

        var successfullyRegistered = false
        if (pushApp != null) {
            try {
                // The device is described by its token, a fixed ANDROID platform, the fixed
                // application name and the build's device name.
                notificationMobileDevice = NotificationMobileDevice().apply {
                    deviceToken = token
                    platform = "ANDROID"
                    setAppName(applicationName)
                    setDeviceName(Build.DEVICE)
                }

                val response = notificationService.registerMobileDevice(notificationMobileDevice).execute()

                if (response.isSuccessful) {
                    // A success without a Location header leaves the flag false and stores no
                    // device id.
                    val location = response.raw().headers["Location"]
                    if (location != null) {
                        val deviceId = LinkUtils.getLastPathSegment(location)

                        // Persist device ID
                        context.prefs.edit()
                            .putString("pref.app.notification_mobile_device_id", deviceId)
                            .apply()

                        AppLogger.logInfo(
                            tag,
                            "Push application registered: $location with id: $deviceId"
                        )
                        successfullyRegistered = true
                    }
                }
            } catch (e: IOException) {
                AppLogger.logErrorDetailed(tag, "Error registering device for push notifications", e, true)
            }
        }
        // Written whenever the method reaches its end, so a failed attempt resets an earlier true
        // value to false.
        context.prefs.edit().putBoolean("pref.app.push_notification_registration_complete", successfullyRegistered)
            .apply()
    }

    /**
     * Downloads grouped notification events for the org in the user's language, in pages of 100.
     * It then removes locally stored notifications of that org whose ids were not returned.
     */
    suspend fun syncNotifications(org: OrgEntity) {
        val languageCode = Locale.getDefault().run(Locale::getLanguage)
        // This is the start of the window: six days back at local midnight. With the clock at day
        // 10 15:00 the request starts at day 4 00:00, covering today plus the six preceding days.
        val sevenDaysAgo = DateTime.now().minusDays(6).withTimeAtStartOfDay()
        val mobileNotificationCall = suspend { myOpsNotificationService.getNotificationEvents(org.id, languageCode, sevenDaysAgo) }
        // NotificationMapper fills this across all pages; it must hold every returned id before
        // the stale comparison runs.
        val ids = mutableSetOf<String>()

        try {
            groupedNotificationsRepo
                .getWithoutLoadingEverythingIntoMemoryAtOnce(mobileNotificationCall, pageSize = 100, callback = NotificationMapper(ids, this@NotificationsRepository, org))

            // Remove stored notifications of this org that the sync did not return
            val staleIds = (notificationsDao.getNotificationIds(org.id) - ids)
                .chunked(500)

            // Stale ids are deleted in chunks of at most 500, so 1,200 stale ids take three calls
            // of 500, 500 and 200.
            for (notificationsList in staleIds) {
                notificationsDao.deleteNotifications(org.id, notificationsList)
            }
        } catch (e: Exception) {
            // If paging fails midway, the deletion is never reached, so a partial sync removes
            // nothing. Non-network exceptions propagate to the caller.
            when (e) {
                is IOException, is HttpException -> AppLogger.logErrorDetailed(tag, "Error syncing notifications!", e, true)
                else -> throw e
            }
        }
    }

    /**
     * Rebuilds one server preference per locally stored category setting and sends each in its own
     * background coroutine, so the function returns before the updates finish.
     */
    suspend fun syncUpNotificationPreferences() {
        val prefsKey = stringPreferencesKey("PUSH_NOTIFICATIONS_PREFERENCES")
        val data = dataStore.data
            .first()
        // When no JSON is stored, Gson returns null, which orEmpty turns into an empty list, so
        // nothing is sent.
        val ordinaryPreferences = data[prefsKey].run {
            gson.fromJson<List<PushNotificationSettingsForType>>(this, preferenceListType)
        }.orEmpty().map {
            UserNotificationPreferences().apply {
                id = it.id
                isEmail = false
                isSms = false
                // Push delivery is on only while at least one severity is enabled; email and SMS
                // are always off.
                isPush = it.enabledSeverities.isNotEmpty()

                links.add(buildPushApplicationLink())
                name = it.type.preferenceName()

                this.searchCriteria = SearchCriteria().apply {
                    targetResources = listOf()
                    eventTypes = listOf(it.type.eventType)
                    severities = it.enabledSeverities.toList()

                    // Every preference carries the same tags, taken from the app-wide tagIdFilter
                    // entries, with each filter key becoming one tag.
                    tags = appliedFilterDao.loadByOrg(
                        "appWide",
                        "tagIdFilter"
                    )
                        .map { filter ->
                            TagNotification((filter as app.model.AppliedFilterEntity).filterKey)
                        }

                    // Org-only settings restrict the criteria to the current org's id as an
                    // integer. Otherwise the list is empty, which
                    // updateUserNotificationPreferences reads back as not org-only.
                    targetResourceOrgIds = if (it.orgOnly) listOf(context.currentOrg.id.toInt()) else listOf()
                }.let(gson::toJson)
            }
        }

        ordinaryPreferences.forEach {
            updateNotificationPreference(it)
        }
    }

    /**
     * Each call starts an independent coroutine on the IO dispatcher that is not tied to the
     * caller's scope, so the caller neither waits for it nor sees its outcome.
     */
    private fun updateNotificationPreference(userNotificationPreferences: UserNotificationPreferences) {
        CoroutineScope(dispatcherIO).launch {
            UpdateNotificationPreferencesCoroutine(this@NotificationsRepository, userNotificationPreferences)()
        }
    }

    /**
     * Adds or removes one severity for every stored entry of the given type and sets their orgOnly
     * flag, leaving other types unchanged. A type with no stored entry stays absent.
     */
    suspend fun updateStoredNotificationSettings(type: NotificationCategory, severity: String, enabled: Boolean, orgOnly: Boolean) {
        val prefsKey = stringPreferencesKey("PUSH_NOTIFICATIONS_PREFERENCES")
        val data = dataStore.data
            .first()
        val preferenceDefs = gson.fromJson<List<PushNotificationSettingsForType>?>(data[prefsKey], preferenceListType).orEmpty()
        val theRest = preferenceDefs.filter { it.type != type }
        // Example: stored severities HIGH, with enabled true and severity MEDIUM, give HIGH and
        // MEDIUM. Disabling HIGH from HIGH alone gives an empty set, which later turns push off
        // for that type.
        val typeSettings = preferenceDefs.filter { it.type == type }.map { typeSetting ->
            PushNotificationSettingsForType(
                typeSetting.type,
                typeSetting.id,
                if (enabled) typeSetting.enabledSeverities + severity else typeSetting.enabledSeverities - severity,
                orgOnly
            )
        }
        // Edited entries are placed before the rest, so the stored order can change while the
        // content of other types does not.
        val updatedSettings = (typeSettings + theRest).let(gson::toJson)

        dataStore.edit(SettingsWriter(prefsKey, updatedSettings))
    }

    /**
     * Returns false only when the preferences cannot be fetched. Otherwise it deletes obsolete
     * MyOperations push preferences, creates missing supported ones and stores the resulting set
     * as the local settings JSON.
     */
    suspend fun updateUserNotificationPreferences(testOrgId: String, pushAppId: String): Boolean {
        val rawPreferences = notificationService
            .getNotificationPreferences(testOrgId)
            .let { preferencesRepo.fetchAllPages(it, null) }
            .run { if (isSuccessful) body() as List<UserNotificationPreferences>? else null }
            ?.filter { preference ->
                preference.links?.any { link -> link.uri?.let { uri -> uri.contains(pushAppId) } ?: false } ?: false
            }
            ?.toMutableList()
            ?: return false

        // Only push preferences whose name has the MyOperations prefix, compared ignoring case,
        // and matches no supported category are treated as obsolete.
        val unsupportedPreferences = rawPreferences
            .filter { it.isPush }
            .filter { it.name.startsWith("MyOperations_Push_Notification_Preference_", true) }
            .filter {
                supportedTypes.none { type -> type.preferenceName() == it.name }
            }

        // A failed delete is only logged; the preference is still dropped from the local list
        // below.
        for (preference in unsupportedPreferences) {
            try {
                notificationService.deleteNotificationPreference(preference.id)
            } catch (e: IOException) {
                AppLogger.logWarnDetailed(tag, "Unable to delete notification preference", e, true)
            }
        }

        // Example: if the server holds only the announcement preference and one obsolete prefixed
        // one, the obsolete one is deleted and three preferences are created for the other
        // supported categories.
        val missingTypes = supportedTypes.filter { type -> rawPreferences.none { it.name == type.preferenceName() } }
        val newPreferences = arrayListOf<UserNotificationPreferences>()
        for (missingType in missingTypes) {
            newPreferences.add(
                UserNotificationPreferences().apply {
                    name = missingType.preferenceName()
                    isPush = true
                    isSms = false
                    isEmail = false
                    links.add(buildPushApplicationLink())
                    this.searchCriteria = SearchCriteria().apply {
                        eventTypes = listOf(missingType.eventType)
                        // New preferences start with only the HIGH severity and no org
                        // restriction, so they are stored as not org-only.
                        severities = listOf("HIGH")
                        targetResources = listOf()
                    }.run(gson::toJson)
                }
            )
        }

        // Only preferences that were created and then read back successfully are added.
        val created = postPreferences(testOrgId, newPreferences)

        rawPreferences.addAll(created)
        rawPreferences.removeAll(unsupportedPreferences)

        // Each remaining preference's name must equal some category's preference name, since first
        // throws when none matches. orgOnly is derived from a non-empty targetResourceOrgIds.
        val storedSettings = rawPreferences.map { v3Pref ->
            val searchCriteria = gson.fromJson(v3Pref.searchCriteria, SearchCriteria::class.java)
            PushNotificationSettingsForType(
                NotificationCategory.values().first { it.preferenceName() == v3Pref.name },
                v3Pref.id,
                searchCriteria.severities.toSet(),
                !searchCriteria.targetResourceOrgIds.isNullOrEmpty()
            )
        }
        // Replaces the whole stored settings list with the server's view, discarding any
        // local-only entries.
        dataStore.edit(SettingsWriter(stringPreferencesKey("PUSH_NOTIFICATIONS_PREFERENCES"), gson.toJson(storedSettings)))
        return true
    }

    /**
     * Uses the cached push application id if present. Otherwise it looks up the application named
     * MyOperations, caches its id and then reconciles preferences; if none is found, nothing is
     * done. The Boolean result of the update is ignored on both paths.
     */
    suspend fun ensurePushApplication(testOrgId: String) {
        val pushApplicationId = context.prefs.getString("pref.app.push_application_id", null)

        if (StringUtils.isNotEmpty(pushApplicationId))
            updateUserNotificationPreferences(testOrgId, pushApplicationId!!)
        else {
            val pushAppId = notificationService
                .getPushApplications(testOrgId)
                .let { pushApplicationRepo.fetchAllPages(it, null) }
                .run { if (isSuccessful) body() as List<UserPushApplication>? else null }
                ?.find { application -> application.name == "MyOperations" }
                ?.id

            if (pushAppId != null) {
                context.prefs.edit().putString("pref.app.push_application_id", pushAppId).apply()
                updateUserNotificationPreferences(testOrgId, pushAppId)
            }
        }
    }
}
