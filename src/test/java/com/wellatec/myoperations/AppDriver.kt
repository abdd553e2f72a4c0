package com.wellatec.myoperations

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.homemenu.HomeMenuDialogFragment
import app.viewmodel.DashboardTab
import com.wellatec.myoperations.setup.OrganizationSelectionActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Drives the app as its user does, from the manifest's launcher activity: sign-in through the
 * stand-in, then the organization choice handed back to MainActivity. The stub server must run.
 */
object AppDriver {

    /**
     * Starts the app, signs in and chooses [org]; returns MainActivity showing the dashboard. With [resume],
     * MainActivity stops while the org list is in front and resumes after the result, as Android does (its
     * refresh on resume then runs the org load a second time).
     */
    fun startWithOrg(org: String = "Prairie Valley Farms", resume: Boolean = false): MainActivity {
        startProviders(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        waitFor("MainActivity to sign in and start the org list") { shadowOf(main).peekNextStartedActivity() != null }
        val next: Intent = shadowOf(main).nextStartedActivity
        // The org list comes to the front: MainActivity stops until it returns.
        if (resume) controller.pause().stop()
        val orgs: Activity = Robolectric.buildActivity(OrganizationSelectionActivity::class.java, next).setup().get()
        check(eventually { clickText(orgs.window.decorView, org) }) { "no org $org in ${texts(orgs.window.decorView)}" }
        waitFor("Okay to enable once $org is chosen") { orgs.findViewById<View>(R.id.organization_okay).isEnabled }
        check(clickText(orgs.window.decorView, "Okay"))
        waitFor("the org list to return $org") { orgs.isFinishing }
        if (resume) controller.restart()
        shadowOf(main).receiveResult(next, shadowOf(orgs).resultCode, shadowOf(orgs).resultIntent)
        if (resume) controller.resume()
        // The org load then stores the org's fields (among its other syncs) that the dashboard's tabs show.
        val app = main.application as MyOperationApplication
        waitFor("the dashboard of $org with its fields stored") {
            main.dashboardFragment?.isResumed == true && app.getCurrentOrg()?.name == org &&
                app.database.query("SELECT count(*) FROM FieldEntity WHERE organizationId = ?", arrayOf(app.getCurrentOrg()!!.id)).use { it.moveToFirst(); it.getInt(0) > 0 }
        }
        return main
    }

    /** Taps the Home tab's menu button; returns the home menu it opens. */
    fun openHomeMenu(main: MainActivity): View {
        val home = main.dashboardFragment!!.pagerAdapter.fragments[DashboardTab.HOME.ordinal]!!
        home.requireView().findViewById<View>(R.id.home_tab_menu_button).performClick()
        idle(3)
        return home.childFragmentManager.fragments.filterIsInstance<HomeMenuDialogFragment>().last().requireView()
    }

    /** Runs the main looper's tasks for a fixed time while background work goes on (to flush it; [waitFor] waits for a state). */
    fun idle(rounds: Int = 20) = repeat(rounds) { ShadowLooper.idleMainLooper(); Thread.sleep(100) }

    /** Runs the main looper's tasks until [holds] (background work goes on meanwhile); fails saying [what] was awaited when [timeoutMs] passes first. */
    fun waitFor(what: String, timeoutMs: Long = 60_000, holds: () -> Boolean) = check(eventually(timeoutMs, holds)) { "waited ${timeoutMs / 1000} s for $what" }

    /** Runs the main looper's tasks until [holds]; returns false if [timeoutMs] passes first. */
    fun eventually(timeoutMs: Long = 60_000, holds: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            ShadowLooper.idleMainLooper()
            if (holds()) return true
            if (System.currentTimeMillis() >= end) return false
            Thread.sleep(20)
        }
    }

    /** Lays [root] out as a phone screen would (Robolectric gives dialog and sheet windows no size); returns it. */
    fun layOut(root: View): View {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        return root
    }

    /** Clicks the shown text [text] (or its row). */
    fun clickText(v: View, text: String): Boolean {
        if (!v.isShown) return false
        if (v is TextView && v.text.toString() == text) {
            if (!v.performClick()) (v.parent as? View)?.performClick()
            return true
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) if (clickText(v.getChildAt(i), text)) return true
        return false
    }

    /** The texts shown under [v]. */
    fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
