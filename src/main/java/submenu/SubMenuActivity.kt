/*
 * Base screen that hosts one sub menu fragment under a toolbar with an up arrow. Subclasses
 * provide the fragment and its tag. onResume adds the fragment only when the container is empty,
 * so a fragment restored after recreation is not added a second time. The up arrow either pops the
 * fragment back stack or finishes the activity, depending on which fragment is showing.
 */
package submenu

import android.os.Bundle
import android.view.MenuItem
import app.adjust.AdjustSettingsActivity
import app.handlers.AnalyticsHelper
import app.ui.machines.PrivacyAndLegalSubmenuFragment
import app.ui.machines.SupportSubMenuFragment
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R

abstract class SubMenuActivity : AdjustSettingsActivity() {

    fun getFirebaseAnalytics(): AnalyticsHelper {
        return (application as MyOperationApplication).firebaseAnalytics
    }

    abstract fun getFragmentTag(): String
    abstract fun createFragment(): SupportSubMenuFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sub_menu_fragment_container)

        // Set before supportActionBar is configured, so that the up arrow and the title apply to
        // this toolbar.
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.SETTINGS_AND_NOTIFICATIONS)
    }

    final override fun onResume() {
        super.onResume()
        if (supportFragmentManager.findFragmentById(R.id.sub_menu_fragment_container) == null) {
            supportFragmentManager.beginTransaction().add(R.id.sub_menu_fragment_container, createFragment(), getFragmentTag()).commit()
        }
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {
                // A top-level sub menu fragment closes the screen; anything else steps back.
                val fragment = supportFragmentManager.findFragmentById(R.id.sub_menu_fragment_container)
                // PrivacyAndLegalSubmenuFragment is tested on its own, so it pops the back stack
                // whatever its type hierarchy is.
                if (fragment !is SubMenuFragment || fragment is PrivacyAndLegalSubmenuFragment) {
                    supportFragmentManager.popBackStack()
                } else {
                    finish()
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
