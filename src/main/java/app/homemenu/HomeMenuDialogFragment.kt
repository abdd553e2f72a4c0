/*
 * Shows the home menu as a dialog pinned near the top centre of the screen on a transparent
 * window, and routes each tapped row to the host activity. The settings, global filters, global
 * tags, support and logout rows each call the activity and then dismiss the dialog. The close and
 * change-organisation rows hand off to click objects built from this fragment and a number. The
 * logout row's label is filled in with the account name held by the application object.
 */
package app.homemenu

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.calendar.ClickDispatcher
import app.calendar.ViewClickListener
import app.handlers.ViewClickDispatcher
import app.mapping2.ViewClickHandler
import app.ui2.ClickHandler
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R

class HomeMenuDialogFragment : DialogFragment() {

    /**
     * Re-reads and casts the host activity on every access, so the activity must implement
     * HomeMenuListener or a tap throws ClassCastException, and it works only while the fragment is
     * attached.
     */
    val homeMenuListener: HomeMenuListener
        get() = requireActivity() as HomeMenuListener

    companion object {
        const val DEFAULT_ZERO = 0
    }

    /**
     * Created on first access from a provider scoped to this fragment.
     */
    val viewModel: HomeMenuViewModel by lazy { androidx.lifecycle.ViewModelProvider(this)[HomeMenuViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.home_menu_dialog_fragment, container, false)

        val dialog = dialog

        if (dialog != null) {
            dialog.window?.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.TOP)
        }
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        // The attributes are read out, changed and assigned back so that the soft-input mode and
        // the 200-pixel shift down from the top edge take effect.
        val windowAttributes = dialog?.window?.attributes

        if (windowAttributes != null) {
            windowAttributes.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            windowAttributes.y = 200
            dialog?.window?.attributes = windowAttributes
        }

        // The cast throws if the fragment has no context or if the application object is not a
        // MyOperationApplication.
        val application = context?.applicationContext as MyOperationApplication

        val user = application.userAccountName

        view.findViewById<ImageButton>(R.id.close_button)
                .setOnClickListener(ViewClickListener(this, 6))
        view.findViewById<View>(R.id.change_org_section)
                .setOnClickListener(ViewClickDispatcher(this, 3))
        view.findViewById<View>(R.id.settings_section)
                .setOnClickListener { homeMenuListener.onSettingsSelected(); dismiss() }
        view.findViewById<View>(R.id.global_filters_section)
                .setOnClickListener { homeMenuListener.onGlobalFiltersSelected(); dismiss() }
        view.findViewById<View>(R.id.global_tags_section)
                .setOnClickListener { (homeMenuListener as com.wellatec.myoperations.MainActivity).onGlobalTagsSelected(); dismiss() }
        view.findViewById<View>(R.id.support_section)
                .setOnClickListener { homeMenuListener.onSupportSelected(); dismiss() }
        view.findViewById<View>(R.id.logout_section)
                .setOnClickListener { homeMenuListener.onLogoutSelected(); dismiss() }

        // Set logout user text
        if (user != null) {
            val textViewResource = view.findViewById<TextView>(R.id.tv_logout)
            if (textViewResource != null) {
                val logout = requireContext().getString(R.string.LOG_OUT_USER)
                // Replaces the {0} placeholder with the account name, so a text of "Log out {0}"
                // with user "admin" becomes "Log out admin"; when there is no account name the
                // layout's own text stays.
                textViewResource.text = logout.replace("{0}", user)
            }
        }

        return view
    }
}
