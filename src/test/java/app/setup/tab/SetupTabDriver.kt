package app.setup.tab

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.DashboardTab
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.R
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper

/** What the user does on the dashboard's Setup tab: open it, tap a card, a tab or a row. */
object SetupTabDriver {

    /** Taps Setup in the bottom navigation; returns the tab's page. */
    fun open(main: MainActivity): Fragment {
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = DashboardTab.SETUP.ordinal
        AppDriver.idle(5)
        return main.dashboardFragment!!.pagerAdapter.fragments[DashboardTab.SETUP.ordinal]
    }

    /** Taps the shown text [text], scrolling the shown lists until it comes into view (once its rows have come). */
    fun click(page: Fragment, text: String) {
        val root = page.requireView()
        fun clicked() = all(root, RecyclerView::class.java).any { list ->
            (0 until (list.adapter?.itemCount ?: 0)).any { list.scrollToPosition(it); AppDriver.idle(1); AppDriver.clickText(root, text) }
        } || AppDriver.clickText(root, text)
        check(AppDriver.eventually { clicked() }) {
            "no $text in ${AppDriver.texts(root)}; lists (height, items): ${all(root, RecyclerView::class.java).map { it.height to it.adapter?.itemCount }}"
        }
        AppDriver.idle(5)
    }

    /**
     * The texts shown on [page] once all of [expected] are among them. Each check lets a frame pass, as a screen's clock
     * moves: a queued message shows once the one before it has had its time, and a list's new row is laid out.
     */
    fun waitFor(page: Fragment, vararg expected: String): List<String> {
        AppDriver.waitFor("${expected.toList()} on the page") {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            AppDriver.texts(page.requireView()).containsAll(expected.toList())
        }
        return AppDriver.texts(page.requireView())
    }

    /** Selects the tab titled [title]. */
    fun tab(page: Fragment, title: String) {
        all(page.requireView(), TabLayout::class.java).flatMap { t -> (0 until t.tabCount).map { t.getTabAt(it)!! } }
            .first { it.text == title }.select()
        AppDriver.idle(5)
    }

    /** The fragments under [page], at any depth. */
    fun fragments(page: Fragment): List<Fragment> = page.childFragmentManager.fragments.flatMap { listOf(it) + fragments(it) }

    /** The texts of the dialog shown from [page]'s screens. */
    fun dialogTexts(page: Fragment): List<String> {
        fun dialogs(f: Fragment): List<DialogFragment> =
            f.childFragmentManager.fragments.flatMap { (if (it is DialogFragment) listOf(it) else emptyList()) + dialogs(it) }
        return dialogs(page).mapNotNull { it.dialog?.window?.decorView }.flatMap { AppDriver.texts(it) }
    }

    /** The shown views of [type] under [v]. */
    fun <T : View> all(v: View, type: Class<T>): List<T> =
        (if (type.isInstance(v) && v.isShown) listOf(type.cast(v)!!) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it), type) } else emptyList())
}
