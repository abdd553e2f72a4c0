/*
 * Builds the support submenu. It shows the version number, sets the analytics switch to the stored
 * setting, and attaches a click listener to each row. Each listener holds this fragment and an
 * action id that picks its behaviour. Every menu action reaches the host activity through
 * menuListener.
 */
package app.ui.machines

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.adjust.TaggedClickListener
import app.dispatch4.ActionClickListener
import app.handlers.ClickHandler
import app.handlers.ClickListener
import app.handlers.OnClickDispatcher
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import submenu.SubMenuFragment

open class SupportSubMenuFragment : SubMenuFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * This is resolved on every access, not stored. requireActivity throws when the fragment is
     * detached, and the cast throws if the host does not implement SupportMenuListener.
     */
    val menuListener: SupportMenuListener
        get() = requireActivity() as SupportMenuListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_support_sub_menu, container, false)
        val tvVersion = view.findViewById<TextView>(R.id.tv_version_number)
        tvVersion.text = menuListener.getVersionNumber()

        val helpDocLayout = view.findViewById<View>(R.id.help_doc_layout)
        helpDocLayout.setOnClickListener(ClickListener(this,6))

        val howToLayout = view.findViewById<View>(R.id.how_to_layout)
        howToLayout.setOnClickListener(ClickHandler(this,7))

        val whatsNewLayout = view.findViewById<View>(R.id.whats_new_layout)
        whatsNewLayout.setOnClickListener(OnClickDispatcher(this, 5))

        val submitFeedbackLayout = view.findViewById<View>(R.id.submit_feedback_layout)
        submitFeedbackLayout.setOnClickListener(TaggedClickListener(this,3))

        val dealerLocatorLayout = view.findViewById<View>(R.id.dealer_locator_layout)
        // Id 0 makes MenuActionClickListener call menuListener.openDealerLocator.
        dealerLocatorLayout.setOnClickListener(MenuActionClickListener(this,0))

        val privacyLayout = view.findViewById<View>(R.id.privacy_layout)
        privacyLayout.setOnClickListener(ActionClickListener(this,1))

        val versionLayout = view.findViewById<View>(R.id.version_layout)
        // The version row responds only to a long press.
        versionLayout.setOnLongClickListener(LongClickListener(this))

        val analyticsSwitch = view.findViewById<SwitchCompat>(R.id.analytics_switch)
        // The switch starts from the analytics manager's current state. A null activity makes the
        // cast throw here.
        analyticsSwitch.isChecked = (activity?.application as MyOperationApplication).analyticsManager.isAnalyticsEnabled()

        val analyticsLayout = view.findViewById<View>(R.id.analytics_layout)
        // Both the row and the switch get listeners, so a tap on either is handled. The row's
        // listener is also given the switch.
        analyticsLayout.setOnClickListener(app.dispatch4.ClickHandler(analyticsSwitch,this,4))
        analyticsSwitch.setOnClickListener(ClickActionListener(this, analyticsSwitch,0))

        return view
    }
}
