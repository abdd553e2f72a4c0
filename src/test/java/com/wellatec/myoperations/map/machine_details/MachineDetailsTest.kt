package com.wellatec.myoperations.map.machine_details

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.dispatch4.TabPagerAdapter
import app.dispatch4.TabType
import android.Manifest
import android.location.Location
import android.location.LocationManager
import app.managers.MltManager
import app.repository.CreateRepositoryFunction
import app.repository.MachinesRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.MyOpsEnvironment
import java.net.URL
import org.robolectric.RuntimeEnvironment
import com.wellatec.mlt.LocationService
import com.wellatec.mlt.jd_mobile_location_tracking.api.model.OrgCommunicationEvent
import com.wellatec.myoperations.generic_list.AssetListFragment
import dialogs.GpsAccuracyDialogFragment
import dialogs.OperatorTakeoverDialogFragment
import machinelist.MachineListFragment
import machinelist.MachineListItem
import app.dispatch4.ValueBox
import org.junit.Assert.assertNull
import stubs.location.PlayLocationShadows
import stubs.mlt.MltEngineShadows
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.creatework.MachinePlannedWorkFragment
import app.workhistory.DateHeaderViewHolder
import app.workhistory.MachineWorkFragment
import androidx.recyclerview.widget.RecyclerView
import app.machine.monitor.MachineMeasurementsFragment
import app.solbelor.FieldOperationDownloadServiceTest
import app.machine.monitor.MachineDetailsRightNowFragment
import app.machine.monitor.MachineTodayFragment
import app.managers.IotManager
import app.ui.harvest.ConnectedHarvestSettingsFragment
import com.amazonaws.mobileconnectors.iot.AWSIotMqttQos
import app.viewmodel.DashboardTab
import app.viewmodel.DashboardTabHostFragment
import com.github.mikephil.charting.charts.BarChart
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.R
import com.wellatec.myoperations.RdaActivity
import com.wellatec.myoperations.plan.PlanTabTest
import com.wellatec.myoperations.plan.machine.MachinePlannedWorkAbstractView
import com.wellatec.myoperations.map.machine_details.alerts.MachineAlertsFragment
import com.wellatec.myoperations.operations.operationdetails.machine_adjust.MachineAdjustActivity
import com.wellatec.myoperations.operations.operationdetails.machine_adjust.MachineAdjustSettingsJob
import machine.setup.MachineSetupFragment
import machine.status.WorkType
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import stubs.maps.MapRendererShadows
import stubserver.StubServer

/** Jobs 19, 20, 22-25 and 60: the details of Combine 1, opened by tapping its marker on the Map tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp", shadows = [MapRendererShadows.ShadowMapsCreator::class])
class MachineDetailsTest {
    private val server = StubServer.start(8089)
    private lateinit var main: MainActivity

    @After
    fun stop() {
        server.stop()
        // The next test's app is a new process: it builds its machine repository on its own database, not on this one.
        MachinesRepository.value = null
        MachinesRepository.initializer = CreateRepositoryFunction
    }

    /**
     * Starts the app with Combine 1 reporting its position two minutes ago and the seed's measurements and hours of operation
     * (engine on: 5 h 30 min working, then 1 h idle) as reported today up to now, opens the Map tab and taps its marker.
     */
    private fun openCombine(afterStart: (MainActivity) -> Unit = {}): MachineDetailsFragment {
        val now = DateTime.now()
        for (i in 1..5) server.patch("machines/7002/machineMeasurements/mm7002-$i", """{"reportTime": "$now"}""")
        server.patch("machines/7002/hoursOfOperation/hoo7002-1", """{"startDate": "${now.minusMinutes(390)}", "endDate": "${now.minusHours(1)}"}""")
        server.patch("machines/7002/hoursOfOperation/hoo7002-2", """{"startDate": "${now.minusHours(1)}", "endDate": "$now"}""")
        val host = openMap(afterStart)
        MapRendererShadows.shown().first { (it.get("getPosition") as? LatLng)?.latitude == 42.0225 }.tap()
        AppDriver.idle(10)
        return host.mapFragment!!.childFragmentManager.findFragmentByTag(MachineDetailsFragment.TAG) as MachineDetailsFragment
    }

    private fun openMap(afterStart: (MainActivity) -> Unit): DashboardTabHostFragment {
        server.patch("organizations/4821/machines/7002", """{"currentLocation": {"@type": "Breadcrumb", "point": {"@type": "Point",
            "lat": 42.0225, "lon": -93.636}, "eventTimestamp": "${DateTime.now().minusMinutes(2)}"}}""")
        for (activity in listOf("ADJUST_MACHINE_SETTINGS", "FIELD_ANALYZER")) server.add("businessActivities",
            """{"@type": "BusinessActivity", "_in": "users/grower1/organizations/4821", "code": "$activity", "name": "$activity"}""")
        main = AppDriver.startWithOrg()
        afterStart(main)
        val host = main.supportFragmentManager.fragments.filterIsInstance<DashboardTabHostFragment>().first()
        host.bottomNavigation.findViewById<View>(DashboardTab.MAP.ordinal).performClick()
        AppDriver.idle(10)
        return host
    }

    /** Selects the details tab titled [title] and returns its page. */
    private inline fun <reified T : Fragment> tab(details: MachineDetailsFragment, title: String): T {
        assertTrue(AppDriver.clickText(details.requireView().findViewById<TabLayout>(R.id.machine_tablayout), title))
        AppDriver.idle(5)
        return details.childFragmentManager.fragments.filterIsInstance<T>().first()
    }

    @Test
    fun rightNowShowsEngineHoursAndMeasurements() {
        val details = openCombine()
        assertTrue(AppDriver.texts(details.requireView()).containsAll(listOf("Combine 1", "1,532 hrs")))
        val texts = AppDriver.texts(tab<MachineDetailsRightNowFragment>(details, "Right now").requireView())
        assertEquals("62.0", texts[texts.indexOf("Average engine load factor (Working)") + 2])
    }

    /** The header's Back steps back to the asset list and its Close closes the details. */
    @Test
    fun headerBackAndCloseLeaveTheDetails() {
        val map = openCombine().requireParentFragment()
        for (button in listOf(R.id.back_button, R.id.machine_details_close_button)) {
            if (button == R.id.machine_details_close_button) {
                MapRendererShadows.shown().first { (it.get("getPosition") as? LatLng)?.latitude == 42.0225 }.tap()
                AppDriver.idle(10)
            }
            val view = map.childFragmentManager.findFragmentByTag(MachineDetailsFragment.TAG)!!.requireView().findViewById<View>(button)
            assertTrue(view.isShown && view.width > 0)
            view.performClick()
            AppDriver.idle(5)
            assertNull(map.childFragmentManager.findFragmentByTag(MachineDetailsFragment.TAG))
            assertTrue(map.childFragmentManager.findFragmentByTag(AssetListFragment.TAG)!!.requireView().isShown)
        }
    }

    @Test
    fun todayShowsUtilisationAndFuel() {
        val page = tab<MachineTodayFragment>(openCombine(), "Today").requireView()
        val texts = AppDriver.texts(page)
        assertTrue(texts.toString(), texts.containsAll(listOf("68%", "18%", "12%", "5 h 30 min", "79.6 gal")))
        assertFalse(texts.toString(), texts.contains("History")) // nothing handles the History button: it is not offered
        // The hours of operation chart shows today's engine-on time in On's colour.
        val chart = page.findViewById<BarChart>(R.id.test_chart)
        assertTrue(chart.isShown && chart.width > 0 && page.context.getColor(R.color.equipment_key_on_color) in chart.data.dataSets.single().colors)
    }

    /** Job 22: the new name reaches the server; the phone keeps the machine's trail, so the header and marker follow the new name. */
    @Test
    fun setupRenamesTheMachine() {
        val details = openCombine()
        val page = tab<MachineSetupFragment>(details, "Setup").requireView()
        page.findViewById<TextInputLayout>(R.id.equipment_name_edittext).editText!!.setText("Combine North")
        page.findViewById<View>(R.id.equipment_save_button).performClick()
        AppDriver.idle(10)
        assertEquals("Combine North", server.stored("organizations/4821/machines").first { it.path("id").asText() == "7002" }.path("name").asText())
        val stored = (main.application as MyOperationApplication).database.openHelper.readableDatabase
            .query("SELECT count(*) FROM BreadcrumbEntity WHERE machineId = ?", arrayOf<Any?>("7002"))
        assertTrue(stored.moveToFirst() && stored.getInt(0) > 0)
        assertTrue(AppDriver.texts(details.requireView()).contains("Combine North"))
        assertTrue(MapRendererShadows.shown().any { (it.get("getPosition") as? LatLng)?.latitude == 42.0225 })
    }

    @Test
    fun editedIdleAlertIsSaved() {
        val page = tab<MachineAlertsFragment>(openCombine(), "Alerts")
        assertTrue(AppDriver.texts(page.requireView()).contains("15 min"))
        page.requireView().findViewById<View>(R.id.edit_idle_alert_button).performClick()
        AppDriver.idle(5)
        val editor = page.childFragmentManager.fragments.filterIsInstance<DialogFragment>().first().requireView()
        editor.findViewById<View>(R.id.btn_plus).performClick()
        editor.findViewById<View>(R.id.btn_save).performClick()
        AppDriver.idle(10)
        val alert = server.stored("organizations/4821/customAlertCriteria").single()
        assertEquals(20.0, alert.path("parameters")[0].path("details").path("valueAsDouble").asDouble(), 0.0)
    }

    @Test
    fun deletedIdleAlertIsGone() {
        // The combine has no speed alert, so the delete is confirmed without a second alert's criteria.
        val page = tab<MachineAlertsFragment>(openCombine(), "Alerts")
        page.requireView().findViewById<View>(R.id.edit_idle_alert_button).performClick()
        AppDriver.idle(5)
        val editor = page.childFragmentManager.fragments.filterIsInstance<DialogFragment>().first().requireView()
        editor.findViewById<View>(R.id.delete_alert_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.idle(10)
        assertTrue(server.stored("organizations/4821/customAlertCriteria").isEmpty())
    }

    /** The Right-now page's combine settings panel (remote adjust). */
    private fun adjustPanel(details: MachineDetailsFragment) = tab<MachineDetailsRightNowFragment>(details, "Right now")
        .childFragmentManager.fragments.filterIsInstance<ConnectedHarvestSettingsFragment>().single()

    /** The combine reports its harvest settings as its gateway does, through the IoT broker (the MQTT client stand-in). */
    private fun combineReportsSettings() = combineReports("""{"vrThreshingClearance": ${m(18, "mm")},
        "vrThreshingSpeedMeasured": ${m(650, "rpm")}, "vrFanSpeedMeasured": ${m(950, "rpm")}, "vrChafferPosition": ${m(14, "mm")},
        "vrSievePosition": ${m(8, "mm")}}""")

    private fun m(v: Int, uom: String) = """{"measurements": [{"measurementType": "CHUNK", "value": $v}], "uom": "$uom"}"""

    private fun combineReports(measurements: String) {
        IotManager.mqttManager!!.publishString("""{"lastModifiedTimestamp": ${System.currentTimeMillis()}, "orgId": 4821,
            "machine": {"vin": "1CB0S780EFGH06789"}, "machineMeasurements": $measurements}""",
            "orgs/4821/VIEW_EQUIPMENT_LIST_API/7002", AWSIotMqttQos.QOS1)
        AppDriver.idle(5)
    }

    /** Job 60: the org load starts the live updates; the combine's reported settings reach the panel, which then allows adjusting. */
    @Test
    fun liveSettingsReachTheRightNowPanel() {
        val panel = adjustPanel(openCombine())
        assertFalse(panel.adjustSettingsButton.isEnabled)
        combineReportsSettings()
        assertTrue(AppDriver.texts(panel.requireView()).containsAll(listOf("18", "650", "950", "14", "8")))
        assertTrue(panel.adjustSettingsButton.isEnabled)
    }

    /** Job 60: a live message without the harvest settings (the combine's ground speed only) leaves the panel's readings at dashes. */
    @Test
    fun liveMessageWithoutSettingsShowsDashes() {
        val panel = adjustPanel(openCombine())
        combineReports("""{"vrGPSSpeed": ${m(7, "km/h")}}""")
        assertEquals(5, AppDriver.texts(panel.requireView()).count { it == "---" })
    }

    /**
     * Job 60: a live field operation (read by its "@type") and a message naming a field operation of the server
     * (targetResource) are both stored among the phone's operations.
     */
    @Test
    fun liveFieldOperationMessagesAreStored() {
        val start = DateTime.now().minusHours(2)
        server.add("fieldOperations", """{"_in": "organizations/4821/fields/f1", "id": "op7", "fieldOperationType": "tillage", "cropSeason":
            "${start.year}", "startDate": "$start", "endDate": "${start.plusHours(1)}", "field": {"@type": "Field", "id": "f1", "name": "North 80"}}""")
        main = AppDriver.startWithOrg()
        val topic = "orgs/4821/SUBSCRIBE_FIELD_OPERATIONS/4821"
        IotManager.mqttManager!!.publishString("""{"targetResource": "fieldOperations/op7"}""", topic, AWSIotMqttQos.QOS1)
        IotManager.mqttManager!!.publishString("""{"@type": "FieldOperation", "id": "op8", "fieldOperationType": "harvest", "cropSeason":
            "${start.year}", "startDate": "$start", "endDate": "${DateTime.now()}", "modifiedTime": "${DateTime.now()}", "cropName": "CORN_WET",
            "field": {"@type": "Field", "id": "f2", "name": "Creek Bottom"}, "measurementTypes": [{"@type": "FieldOperationMeasurement",
            "measurementName": "HarvestYieldResult", "measurementCategory": "HARVEST", "area": {"@type": "EventMeasurement", "value": 4.2,
            "unitId": "ac", "variableRepresentation": "vrReportedFieldArea"}}], "eventMeasurements": [{"@type": "EventMeasurement",
            "value": 95.0, "unitId": "min", "variableRepresentation": "vrPredictedOperationTimeRemaining"}]}""", topic, AWSIotMqttQos.QOS1)
        AppDriver.idle(70) // live operations are saved in batches every 5 s
        val stored = (main.application as MyOperationApplication).database.openHelper.readableDatabase
            .query("SELECT id, fieldId, isActiveFieldOp FROM FieldOperationEntity WHERE id IN ('op7', 'op8') ORDER BY id")
        val rows = generateSequence { if (stored.moveToNext()) (0..2).joinToString(" ") { stored.getString(it) } else null }.toList()
        assertEquals(listOf("op7 f1 NOT_ACTIVE", "op8 f2 ACTIVE"), rows)
    }

    /**
     * Job 25: Adjust opens the combine's live settings; one step up on threshing speed is sent to the server for the
     * machine, and once the combine reports it applied, the setting shows its check mark and 660 as its value.
     */
    @Test
    fun adjustSendsTheChangedSetting() {
        val panel = adjustPanel(openCombine())
        combineReportsSettings()
        panel.adjustSettingsButton.performClick()
        val adjust = Robolectric.buildActivity(MachineAdjustActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        AppDriver.idle(5)
        assertFalse(adjust.sendButton.isEnabled)
        adjust.threshingSpeed.addSubtractLayout.addButton.performClick()
        assertTrue(adjust.sendButton.isEnabled)
        adjust.sendButton.performClick()
        val send = shadowOf(adjust).nextStartedService
        Robolectric.buildService(MachineAdjustSettingsJob::class.java, send).create().get().onHandleIntent(send)
        AppDriver.idle(10)
        val sent = server.stored("machines/7002/setPointAdjust").single().path("setPointValues").single()
        assertEquals(660.0, sent.path("value").asDouble(), 0.0)
        val setting = adjust.threshingSpeed.addSubtractLayout
        assertEquals(R.drawable.icon_check_green_avg, shadowOf(setting.statusImage.drawable).createdFromResId)
        assertEquals(660, setting.initialValue)
        assertTrue(adjust.sendButton.isShown && !adjust.progressBar.isShown)
    }

    /**
     * Job 24: RDA opens the viewer on the combine's remote display page; Close asks the page to click its end-session
     * control, which ends the combine's session on the server, and returns to the details.
     */
    @Test
    fun rdaButtonOpensTheRemoteDisplay() {
        val details = openCombine()
        details.requireView().findViewById<View>(R.id.machine_rda_button).performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(RdaActivity::class.java.name, started.component?.className)
        assertEquals("7002", started.getStringExtra("machine_id_key_for_bundle_bop"))
        val viewer = Robolectric.buildActivity(RdaActivity::class.java, started).setup().get()
        AppDriver.idle(3)
        val address = shadowOf(viewer.webView).lastLoadedUrl
        assertEquals(MyOpsEnvironment.env.rdaUrl + "7002", address)
        // Robolectric's WebView loads no page and runs no script: the test loads the page as the WebView does
        // and, after Close, follows its end-session link as the page's click does.
        val page = URL(address).readText()
        assertTrue(page, page.contains("Combine 1") && server.stored("machines/7002/rdaSessions").single().path("state").asText() == "active")
        assertTrue(AppDriver.clickText(viewer.window.decorView, "Close"))
        assertEquals("javascript:document.getElementById(\"end-session\").click()", shadowOf(viewer.webView).lastLoadedUrl)
        URL(URL(address), Regex("id=\"end-session\" href=\"([^\"]+)\"").find(page)!!.groupValues[1]).readText()
        assertEquals("ended", server.stored("machines/7002/rdaSessions").single().path("state").asText())
        assertTrue(viewer.isFinishing && details.isVisible)
    }

    /** Job 21: the Work tab's plan button lists the planned work assigned to the combine. */
    @Test
    fun workTabShowsTheMachinesPlannedWork() {
        server.add("workPlans", PlanTabTest.tillagePlan().replace("machines/7001", "machines/7002"))
        // The tab shows for a machine with work in the last year: a harvest by the combine on the last day of last season,
        // and a tillage by it on the next day.
        val day = DateTime.now().withDayOfYear(1).minusDays(1).withTime(12, 0, 0, 0)
        for ((id, type, start) in listOf(Triple("op3", "harvest", day), Triple("op4", "tillage", day.plusDays(1))))
            server.add("fieldOperations", """{"_in": "organizations/4821/fields/f2", "id": "$id", "fieldOperationType": "$type",
                "cropSeason": "${start.year}", "startDate": "$start", "endDate": "${start.plusHours(5)}",
                "cropName": "CORN_WET", "field": {"@type": "Field", "id": "f2", "name": "Creek Bottom"}, "fieldOperationMachines": [{"@type":
                "FieldOperationMachine", "name": "Combine 1", "vin": "1CB0S780EFGH06789",
                "guid": "b6f1c2a0-0002-4c1e-9a51-000000007002", "equipmentTypeName": "Combine", "links": [{"@type": "Link", "rel": "machine", "uri": "machines/7002"}]}]}""")
        server.add("hoursOfOperation", """{"@type": "HoursOfOperation", "_in": "organizations/4821/machines/7002", "id": "hoo7002-3",
            "startDate": "$day", "endDate": "${day.plusHours(5)}", "engineState": 1, "machineState": "Working"}""")
        val details = openCombine { FieldOperationDownloadServiceTest.downloadMoreSeasons(it) }
        val page = tab<MachineWorkFragment>(details, "Work")
        // Job 21: a day's header opens that day's work totals (the harvest's row, not the next day's tillage); Back closes them.
        val rows = page.requireView().findViewById<RecyclerView>(R.id.ixme_to_recycler)
        fun openDay(date: DateTime): MachineMeasurementsFragment {
            val header = (0 until rows.childCount).map { rows.getChildAt(it) }
                .first { rows.getChildViewHolder(it) is DateHeaderViewHolder && AppDriver.texts(it) == listOf(DateTimeFormat.mediumDate().print(date)) }
            assertTrue(header.isShown && header.width > 0)
            header.performClick()
            AppDriver.idle(5)
            return page.childFragmentManager.fragments.filterIsInstance<MachineMeasurementsFragment>().single()
        }
        fun totals(sheet: MachineMeasurementsFragment) = AppDriver.texts(sheet.childFragmentManager.fragments
            .filterIsInstance<MachineTodayFragment>().single().requireView().findViewById<View>(R.id.work_totals_view))
        val sheet = openDay(day)
        totals(sheet).let { assertTrue(it.toString(), "Harvest" in it && "Tillage" !in it) }
        // The sheet reads that day's hours of operation (5 h working), not today's measurements (79.6 gal of fuel).
        val texts = AppDriver.texts(sheet.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("100%", "5 h")) && "79.6 gal" !in texts)
        assertTrue(AppDriver.clickText(sheet.requireView(), "Back"))
        AppDriver.idle(5)
        // The tillage day reported no measurements: its sheet says so and still shows the day's tillage.
        val emptyDay = openDay(day.plusDays(1))
        assertTrue(AppDriver.texts(emptyDay.requireView()).contains("No activity today"))
        totals(emptyDay).let { assertTrue(it.toString(), "Tillage" in it && "Harvest" !in it) }
        assertTrue(AppDriver.clickText(emptyDay.requireView(), "Back"))
        AppDriver.idle(5)
        val button = page.requireView().findViewById<View>(R.id.plan_work_button)
        assertTrue(button.isShown)
        button.performClick()
        AppDriver.idle(5)
        val planned = page.childFragmentManager.fragments.filterIsInstance<MachinePlannedWorkFragment>().single()
        val shown = planned.requireView().findViewById<MachinePlannedWorkAbstractView>(R.id.planned_work_view).workDefinitions.value!!
        assertEquals(WorkType.TILLAGE, shown.single().zalmeLorListObject.getWorkType())
        // The card names the plan's field with its client and farm, and offers directions to its boundary.
        assertEquals("Creek Bottom, Lindqvist Family, Home Farm", shown.single().zalmeLorListObject.machinePlanListMiddleText)
        assertTrue(shown.single().zalmeLorListObject.isDirectionsEnabled)
    }

    /**
     * Opens the Map tab's machine list and taps Pickup 1's location button; the user allows the location the app then asks
     * for (or, [allowedBefore], had allowed it before the start), and the app waits for a fix of the phone's location.
     */
    private fun shareLocationAsPickup(allowedBefore: Boolean = false): MachineListFragment {
        // A machine without a telematics modem (so no remote display) that the phone has lately shared its position as.
        server.add("machines", """{"@type": "Machine", "_in": "organizations/4821", "id": "7103", "name": "Pickup 1", "guid": "b6f1c2a0-0103-4c1e-9a51-000000007103",
            "telematicsState": "inactive", "capabilities": [], "icon": {"@type": "EquipmentIcon", "name": "pickup", "iconStyle": {"@type": "IconStyle", "name": "default",
            "primaryColor": "#367C2B", "secondaryColor": "#000000"}}, "terminals": {"@type": "Terminals", "terminals": []}, "displays": {"@type": "Displays"},
            "currentLocation": {"@type": "Breadcrumb", "point": {"@type": "Point", "lat": 42.01, "lon": -93.62}, "eventTimestamp": "${DateTime.now().minusMinutes(3)}"}}""")
        if (allowedBefore) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val assets = openMap { if (!allowedBefore) answerPermissionRequest(allow = false) }.mapFragment!!.childFragmentManager.findFragmentByTag(AssetListFragment.TAG) as AssetListFragment
        val pager = assets.requireView().findViewById<ViewPager2>(R.id.asset_list_viewpager)
        val tabs = assets.requireView().findViewById<TabLayout>(R.id.tabs)
        tabs.getTabAt((pager.adapter as TabPagerAdapter).tabs.indexOfFirst { it == TabType.MACHINES || it == TabType.MACHINE })!!.select()
        AppDriver.idle(5)
        val machines = assets.childFragmentManager.fragments.filterIsInstance<MachineListFragment>().single()
        // The user scrolls to Pickup 1's row; its location button shows (Combine 1's row shows the remote display button).
        val position = machines.adapter.items.indexOfFirst { ((it as? ValueBox<*>)?.value as? MachineListItem)?.machine?.machine?.serverId == "7103" }
        machines.recyclerView.scrollToPosition(position)
        AppDriver.idle(5)
        val button = machines.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.location_button)
        assertTrue(AppDriver.texts(machines.recyclerView).toString(), button.isShown)
        button.performClick()
        AppDriver.idle(5)
        if (!allowedBefore) answerPermissionRequest(allow = true)
        return machines
    }

    /** The user answers Android's dialog for the app's last permission request (the first start asks for notifications). */
    private fun answerPermissionRequest(allow: Boolean) {
        val request = generateSequence { shadowOf(main).nextStartedActivity }.first { it.action == "android.content.pm.action.REQUEST_PERMISSIONS" }
        val names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        if (allow) shadowOf(main.application).grantPermissions(*names)
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { if (allow) 0 else -1 }))
        AppDriver.idle(5)
    }

    private fun phoneFix(accuracy: Float) {
        shadowOf(main.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 42.03; longitude = -93.64; this.accuracy = accuracy; time = System.currentTimeMillis() })
        AppDriver.idle(5)
    }

    /** A good fix; sharing starts two seconds later. */
    private fun goodFix() {
        phoneFix(10f)
        org.robolectric.shadows.ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS)
        AppDriver.idle(10)
    }

    /**
     * Job 59: once the user allows the location asked for at the tap, a good fix shares the phone's location as Pickup 1
     * (sharing service started, the fix stored as its breadcrumb); another app's takeover stops it.
     */
    @Test
    @Config(shadows = [PlayLocationShadows.ShadowLocationServices::class, MltEngineShadows.ShadowOrgCommunicationEvent::class])
    fun locationButtonSharesThePhonesLocationAsTheMachine() {
        shareLocationAsPickup()
        goodFix()
        assertEquals("7103", MltManager.lastMachineId.value)
        assertTrue(generateSequence { shadowOf(main.application).nextStartedService }.any { it.component?.className == LocationService::class.java.name })
        val stored = (main.application as MyOperationApplication).database.openHelper.readableDatabase
            .query("SELECT machineId FROM BreadcrumbEntity WHERE `point-lat` = ? AND `point-lon` = ?", arrayOf<Any?>(42.03, -93.64))
        assertTrue(stored.moveToFirst() && stored.getString(0) == "7103")
        MltManager.onCommunicationEventReceived(OrgCommunicationEvent().apply {
            eventType = "mlsAboutToStartSharing"; machineId = "7103"; applicationId = "another-app"; metadata = hashMapOf("operatorName" to "Sam") })
        AppDriver.idle(5)
        assertTrue(main.supportFragmentManager.fragments.any { it is OperatorTakeoverDialogFragment })
        assertNull(MltManager.lastMachineId.value)
    }

    /** Job 59: the stop action of the sharing service's notification stops the sharing and the service. */
    @Test
    @Config(shadows = [PlayLocationShadows.ShadowLocationServices::class])
    fun notificationStopEndsSharing() {
        shareLocationAsPickup(allowedBefore = true)
        goodFix()
        val started = generateSequence { shadowOf(main.application).nextStartedService }.first { it.component?.className == LocationService::class.java.name }
        val service = Robolectric.buildService(LocationService::class.java, started).create().startCommand(0, 1).get()
        generateSequence { shadowOf(main.application).nextStoppedService }.count() // services stopped before the user's stop
        shadowOf(service).lastForegroundNotification.actions.single().actionIntent.send()
        AppDriver.idle(5)
        assertNull(MltManager.lastMachineId.value)
        assertTrue(generateSequence { shadowOf(main.application).nextStoppedService }.any { it.component?.className == LocationService::class.java.name })
    }

    /** Job 59: a fix less accurate than 64 m asks for better GPS accuracy and shares nothing. */
    @Test
    @Config(shadows = [PlayLocationShadows.ShadowLocationServices::class])
    fun poorFixAsksForBetterGpsAccuracy() {
        val machines = shareLocationAsPickup()
        phoneFix(100f)
        assertTrue(machines.parentFragmentManager.fragments.any { it is GpsAccuracyDialogFragment })
        assertNull(MltManager.breadcrumbStore)
        assertNull(MltManager.lastMachineId.value)
    }
}
