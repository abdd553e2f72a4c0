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
        idle()
        val next: Intent = shadowOf(main).nextStartedActivity
        // The org list comes to the front: MainActivity stops until it returns.
        if (resume) controller.pause().stop()
        val orgs: Activity = Robolectric.buildActivity(OrganizationSelectionActivity::class.java, next).setup().get()
        idle()
        check(clickText(orgs.window.decorView, org)) { "no org $org in ${texts(orgs.window.decorView)}" }
        idle()
        check(clickText(orgs.window.decorView, "Okay"))
        idle()
        if (resume) controller.restart()
        shadowOf(main).receiveResult(next, shadowOf(orgs).resultCode, shadowOf(orgs).resultIntent)
        if (resume) controller.resume()
        idle()
        return main
    }

    /** Taps the Home tab's menu button; returns the home menu it opens. */
    fun openHomeMenu(main: MainActivity): View {
        val home = main.dashboardFragment!!.pagerAdapter.fragments[DashboardTab.HOME.ordinal]!!
        home.requireView().findViewById<View>(R.id.home_tab_menu_button).performClick()
        idle(3)
        return home.childFragmentManager.fragments.filterIsInstance<HomeMenuDialogFragment>().last().requireView()
    }

    /** Runs the main looper's tasks while background work goes on. */
    fun idle(rounds: Int = 20) = repeat(rounds) { ShadowLooper.idleMainLooper(); Thread.sleep(100) }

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
