/*
 * Checks the feedback form reached through the home menu's Support entry. With text entered, Send
 * starts a chooser wrapping an ACTION_SENDTO e-mail whose body begins with that text, and the form
 * finishes. With no text, Send sets an error on the input and starts nothing. The first test walks
 * from the dashboard through Support and Send feedback, building each activity from the intent the
 * previous one started.
 */
package com.wellatec.myoperations.activity

import android.content.Intent
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.home_menu.sub_menus.support.SupportMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Job 64: feedback from the Support menu goes out as a prefilled e-mail. */
@RunWith(RobolectricTestRunner::class)
class CustomFeedbackActivityTest {

    @Test
    fun submitFeedbackOpensAPrefilledEmail() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            assertTrue(AppDriver.clickText(AppDriver.openHomeMenu(main), "Support"))
            // SupportMenuActivity is built by hand from the intent MainActivity started, since
            // Robolectric only records it.
            val support = Robolectric.buildActivity(SupportMenuActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            AppDriver.idle(3)
            assertTrue(AppDriver.clickText(support.window.decorView, "Send feedback"))
            val form = Robolectric.buildActivity(CustomFeedbackActivity::class.java, shadowOf(support).nextStartedActivity).setup().get()
            form.feedbackInput.setText("The map is slow to load")
            assertTrue(AppDriver.clickText(form.window.decorView, "Send"))
            // Send wraps the e-mail in a chooser, so the ACTION_SENDTO intent is found in the
            // chooser's EXTRA_INTENT.
            val chooser = shadowOf(form).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SENDTO, email.action)
            // startsWith allows for anything the form appends after the user's text.
            assertTrue(email.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("The map is slow to load"))
            assertTrue(form.isFinishing)
        } finally {
            server.stop()
        }
    }

    /** Without feedback text nothing is sent and the field says so. */
    @Test
    fun emptyFeedbackIsNotSent() {
        // Built with no intent and no stub server, since the empty case never leaves the form.
        val form = Robolectric.buildActivity(CustomFeedbackActivity::class.java).setup().get()
        assertTrue(AppDriver.clickText(form.window.decorView, "Send"))
        assertNotNull(form.feedbackInput.error)
        // nextStartedActivity is null when the form started nothing.
        assertNull(shadowOf(form).nextStartedActivity)
    }
}
