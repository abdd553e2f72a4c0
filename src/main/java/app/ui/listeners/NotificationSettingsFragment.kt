/*
 * Full-screen dialog that shows push notification settings: a global push switch, an org-only
 * switch and a list of per-category severity rows. onCreate gets the view model, onCreateView
 * inflates the views and builds the adapter, and onViewCreated starts loading and subscribes to
 * settings flows that fill the list and set both switches. Changes from rows and switches are
 * written back through view model update calls launched on the io dispatcher. The lateinit fields
 * are set in this order, and reading one earlier throws.
 */
package app.ui.listeners

import app.ui.listeners.NotificationSeverityUpdater as UpdateListener
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.Switch

import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.NotificationCategory

import app.belroza.ViewClickDispatcher as ActionListener
import app.ui.listeners.NotificationSettingsFlow as NotificationSettingsItemsFlow
import app.handlers.MyOperationViewModelFactory
import app.managers.StoredSettingsFlow

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class NotificationSettingsFragment : DialogFragment() {
    companion object {
        const val dialogStyle = DialogFragment.STYLE_NORMAL
    }

    lateinit var viewModel: PushNotificationSettingsViewModel

    lateinit var adapter: NotificationSettingsAdapter

    lateinit var pushNotificationsEnabledSwitch: Switch
    lateinit var orgOnlyEnabledSwitch: Switch

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory is built from the application context, which must be a
        // MyOperationApplication or the cast throws.
        viewModel = ViewModelProvider(this, MyOperationViewModelFactory(requireContext().applicationContext as MyOperationApplication)).get(PushNotificationSettingsViewModel::class.java)
        // The style must be set here, before onCreateDialog builds the dialog that uses it.
        setStyle(dialogStyle, R.style.Dialog_FullScreen_White)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setWindowAnimations(R.style.Dialog_FullScreen_Animations_Fade)
        return dialog
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // No parent is given, so the root is not attached here; the dialog fragment attaches the
        // returned view itself.
        val view = inflater.inflate(R.layout.fragment_notification_settings, null)
        view.findViewById<ImageButton>(R.id.notification_settings_close).setOnClickListener(ActionListener(this, 3))
        this.pushNotificationsEnabledSwitch = view.findViewById(R.id.notification_settings_push_enabled)
        this.orgOnlyEnabledSwitch = view.findViewById(R.id.notification_settings_org_only_enabled)

        val recyclerView: RecyclerView = view.findViewById(R.id.notification_settings_content)
        // Change animations are turned off so that rebinding a row after a toggle does not
        // crossfade it.
        recyclerView.setHasFixedSize(true)
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        // Severity taps read the org-only switch at tap time and send it with the change. The
        // write runs in GlobalScope, so it is not cancelled when this view is destroyed.
        adapter = NotificationSettingsAdapter(object: UpdateListener {
            override fun setSeverityEnabled(type: NotificationCategory, severityLevel: String, newState: Boolean) {
                val settingsViewModel = viewModel
                val orgOnlyEnabled = orgOnlyEnabledSwitch.isChecked
                GlobalScope.launch(settingsViewModel.dispatchers.io()) {
                    settingsViewModel.updateSeverity(type, severityLevel, newState, orgOnlyEnabled)
                }
            }
        })

        recyclerView.adapter = adapter

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewModel = this.viewModel
        val dispatchers = viewModel.dispatchers
        // Loading runs on the io dispatcher; its results reach the UI only through the flows
        // collected below.
        viewModel.viewModelScope.launch(dispatchers.io()) {
            viewModel.loadSettings()
        }
        val repository = viewModel.repository
        val preferencesKey = stringPreferencesKey("PUSH_NOTIFICATIONS_PREFERENCES")
        val storedSettings = StoredSettingsFlow(repository.dataStore.data, preferencesKey, repository)
        // Items are built from the stored data under PUSH_NOTIFICATIONS_PREFERENCES, collected on
        // io and delivered on the main thread while the view lifecycle is active; the adapter
        // diffs each new list.
        NotificationSettingsItemsFlow(storedSettings, viewModel).flowOn(dispatchers.io()).asLiveData()
                .observe(viewLifecycleOwner, Observer { items ->
                        adapter.submitList(items)
                })


        // The setting defaults to true when it has never been stored.
        this.viewModel.settingsStore.observeBooleanSetting("PUSH_NOTIFICATIONS_ENABLED", true).asLiveData()
                .observe(viewLifecycleOwner, Observer { enabled ->
                    pushNotificationsEnabledSwitch.apply {
                        // The listener is detached before setting isChecked, so applying the
                        // stored value does not fire SwitchCheckedListener and write the same
                        // value back.
                        setOnCheckedChangeListener(null)
                        isChecked = enabled
                        setOnCheckedChangeListener(SwitchCheckedListener(this@NotificationSettingsFragment, 0))
                    }
                })

        // The setting defaults to false; as above, the listener is swapped out around the
        // programmatic update.
        this.viewModel.settingsStore.observeBooleanSetting("ORG_ONLY_PUSH_NOTIFICATIONS_ENABLED", false)
                .asLiveData()
                .observe(viewLifecycleOwner, Observer { orgOnlyEnabled ->
                    orgOnlyEnabledSwitch.apply {
                        setOnCheckedChangeListener(null)
                        isChecked = orgOnlyEnabled
                        setOnCheckedChangeListener(SwitchCheckedListener2(this@NotificationSettingsFragment, 0))
                    }
                })
    }
}
