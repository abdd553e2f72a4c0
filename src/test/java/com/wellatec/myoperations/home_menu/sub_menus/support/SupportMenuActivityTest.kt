/*
 * Covers the Support menu, reached from the home menu through openSupport. Robolectric only
 * records the activities that are started, so each hop reads the shadow's nextStartedActivity and
 * builds the next screen from that intent by hand. One test follows the help row, one covers the
 * legal screens (the agreement, its PDF share and the open-source notices with their raw licence
 * resources), and one covers What's new resetting the feature marks. Each test starts the stub
 * server first and stops it in finally.
 */
package com.wellatec.myoperations.home_menu.sub_menus.support

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.widget.ListView
import app.newfeature.FeatureDismisser
import app.newfeature.NewFeatures
import app.setup.tab.SetupTabDriver
import com.google.android.gms.oss.licenses.OssLicensesActivity
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.wellatec.isg.legal.eula.EulaActivity
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.R
import com.wellatec.myoperations.menu.HelpWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Jobs 63 and 65: the Support menu, reached from the home menu. */
@RunWith(RobolectricTestRunner::class)
class SupportMenuActivityTest {

    /** Job 63: Support shows the app's version, and its help row opens the help page in the app's web view. */
    @Test
    fun supportMenuShowsVersionAndOpensHelp() {
        val server = StubServer.start(8089)
        try {
            val support = openSupport(AppDriver.startWithOrg())
            assertTrue(AppDriver.texts(support.window.decorView).contains("7.4.3"))
            // clickText's Boolean result is asserted, so a missing row fails here instead of at a
            // later, less clear step.
            assertTrue(AppDriver.clickText(support.window.decorView, "Help"))
            // The help screen is never created; only the intent recorded for it is checked.
            val help = shadowOf(support).nextStartedActivity
            assertEquals(HelpWebViewActivity::class.java.name, help.component?.className)
            // Only the URL's scheme is checked, and the !! fails the test when the url extra is
            // missing.
            assertTrue(help.getStringExtra("url")!!.startsWith("https://"))
        } finally {
            server.stop()
        }
    }

    /**
     * Job 63: Privacy and legal's License agreement shows the English agreement, mails its PDF through the legal
     * library's file provider and closes; Third-party software notices lists the app's libraries, each pointing at its licence text,
     * and a tapped library shows that text.
     */
    @Test
    fun privacyAndLegalShowsTheAgreementAndTheNotices() {
        val server = StubServer.start(8089)
        try {
            val support = openSupport(AppDriver.startWithOrg())
            assertTrue(AppDriver.clickText(support.window.decorView, "Privacy and legal"))
            // Lets the screen opened by the click settle before its rows are searched by text.
            AppDriver.idle(3)
            assertTrue(AppDriver.clickText(support.window.decorView, "License agreement"))
            // The agreement screen is built from the recorded intent and taken through setup so
            // that its views exist.
            val eula = Robolectric.buildActivity(EulaActivity::class.java, shadowOf(support).nextStartedActivity).setup().get()
            val screen = AppDriver.layOut(eula.window.decorView)
            // single() requires exactly one WebView on the screen, and its last loaded URL points
            // into the app's assets.
            val page = shadowOf(SetupTabDriver.all(screen, WebView::class.java).single()).lastLoadedUrl
            assertTrue(eula.assets.open(page.removePrefix("file:///android_asset/")).reader().readText().contains("License agreement"))
            assertTrue(AppDriver.clickText(screen, "Share"))
            // Share starts a chooser, and the mail intent travels inside it as EXTRA_INTENT.
            val mail = shadowOf(eula).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            val pdf = mail.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
            // Type, subject and stream authority are joined into one string, so a mismatch in any
            // of them shows all three.
            assertEquals("application/pdf eula_en.pdf com.wellatec.myoperations.library.file.provider", "${mail.type} ${mail.getStringExtra(Intent.EXTRA_SUBJECT)} ${pdf.authority}")
            // Opening the stream through the content resolver checks that the provider really
            // serves the file, and %PDF is the start of a PDF file.
            assertTrue(eula.contentResolver.openInputStream(pdf)!!.reader().readText().startsWith("%PDF"))
            assertTrue(AppDriver.clickText(screen, "Close"))
            assertTrue(eula.isFinishing)
            assertTrue(AppDriver.clickText(support.window.decorView, "Third-party software notices"))
            val notices = Robolectric.buildActivity(OssLicensesMenuActivity::class.java, shadowOf(support).nextStartedActivity).setup().get()
            val list = SetupTabDriver.all(AppDriver.layOut(notices.window.decorView), ListView::class.java).single()
            assertEquals("Third-party software notices", notices.title)
            assertTrue(AppDriver.texts(list).contains("Accompanist Drawable Painter library"))
            // Each line gives a library's name and the offset and length of its text in the licence texts, which start with that name.
            val texts = notices.resources.openRawResource(R.raw.third_party_licenses).readBytes()
            val lines = notices.resources.openRawResource(R.raw.third_party_license_metadata).reader().readLines()
            // The list must have exactly one row per metadata line.
            assertEquals(lines.size, list.adapter.count)
            lines.forEach { line ->
                val (offset, length) = line.substringBefore(' ').split(':').map(String::toInt)
                // The line itself is the failure message. The slice is decoded with the default
                // charset, so offsets count bytes, not characters.
                assertTrue(line, String(texts, offset, length).startsWith(line.substringAfter(' ') + "\n"))
            }
            assertTrue(lines.any { it.endsWith(" Retrofit") })
            // Tapping a library shows its licence text.
            val row = (0 until list.childCount).map { list.getChildAt(it) }.first { AppDriver.texts(it) == listOf("Activity") }
            assertTrue(row.height > 0)
            // performItemClick needs the adapter position, which is taken from the row view
            // itself.
            list.performItemClick(row, list.getPositionForView(row), 0)
            val licence = Robolectric.buildActivity(OssLicensesActivity::class.java, shadowOf(notices).nextStartedActivity).setup().get()
            assertEquals("Activity", licence.title)
            // Every text on the laid-out screen is the failure message, so a mismatch shows what
            // the licence screen did contain.
            assertTrue(AppDriver.texts(AppDriver.layOut(licence.window.decorView)).toString(), AppDriver.texts(licence.window.decorView)
                .contains("Activity\nandroidx.activity:activity:1.8.2\nLicense: The Apache Software License, Version 2.0\nhttp://www.apache.org/licenses/LICENSE-2.0.txt\n"))
        } finally {
            server.stop()
        }
    }

    /** Job 65: What's new clears the seen marks, so every new feature is pending (badged) again, and the menu closes with OK. */
    @Test
    fun whatsNewShowsEveryFeatureAgain() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            // Invoking each feature's dismisser marks all of them seen, so the pending list starts
            // empty.
            NewFeatures.features.forEach { FeatureDismisser(main.supportFragmentManager, it)() }
            assertTrue(NewFeatures.loadPendingFeatures().isEmpty())
            val support = openSupport(main)
            assertTrue(AppDriver.clickText(support.window.decorView, "What's new"))
            assertEquals(Activity.RESULT_OK, shadowOf(support).resultCode)
            assertTrue(support.isFinishing)
            // Comparing with the whole features list also checks that they come back in the same
            // order.
            assertEquals(NewFeatures.features, NewFeatures.loadPendingFeatures())
        } finally {
            server.stop()
        }
    }

    /**
     * Clicks Support in the home menu and builds SupportMenuActivity from the intent that click
     * recorded. The intent must be read straight after the click, since nextStartedActivity takes
     * the next unread one. check throws when no Support row was clicked, and the menu is idled
     * before it is returned.
     */
    private fun openSupport(main: MainActivity): Activity {
        check(AppDriver.clickText(AppDriver.openHomeMenu(main), "Support"))
        val next = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(SupportMenuActivity::class.java, next).setup().get().also { AppDriver.idle(3) }
    }
}
