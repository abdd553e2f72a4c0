/*
 * Hosts the map settings screens as child fragments in one container of a bottom-sheet dialog, and
 * swaps them by tag. The initial screen, the back button and selections reported through
 * onNameSelected all go through showFragmentByTag, which builds the matching child and hands it to
 * replaceFragment. replaceFragment commits the swap, records the tag in
 * currentlyDisplayedFragmentTag and updates the title and the back-button visibility. navigateBack
 * and onDestroy depend on that field having been set by an earlier display, which onCreateView
 * ensures by opening the main screen.
 */
package com.wellatec.myoperations.map.map_settings

import analytics.analyticsLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.Keep
import androidx.lifecycle.ViewModelProvider
import com.wellatec.myoperations.R
import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsEquipmentStatusFragment
import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsEquipmentStatusTypeFragment
import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsFieldsFragment
import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsFlagsFragment
import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsMachinesFragment
import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsOfflineMapsFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.handlers.MyOperationViewModelFactory
import mapsettings.BackKeyListener
import mapsettings.MapSettingsBaseFragment
import mapsettings.MapSettingsSharedViewModel
import mapsettings.StringSelectionListener

internal class MapSettingsFragment : BottomSheetDialogFragment(), StringSelectionListener {
    private lateinit var titleTextView: TextView
    private lateinit var closeButton: ImageButton
    private lateinit var backButton: ImageButton
    /**
     * Tag of the child shown last. Only replaceFragment writes it, and navigateBack and onDestroy
     * read it; because it is lateinit, reading it before the first replaceFragment throws.
     */
    internal lateinit var currentlyDisplayedFragmentTag: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val fragmentMapSettingsBinding = inflater.inflate(R.layout.fragment_map_settings, container, false)
        titleTextView = fragmentMapSettingsBinding.findViewById(R.id.map_settings_title)

        closeButton = fragmentMapSettingsBinding.findViewById(R.id.close_button)
        backButton = fragmentMapSettingsBinding.findViewById(R.id.back_button)

        closeButton.setOnClickListener {
            dismiss()
        }

        backButton.setOnClickListener {
            navigateBack()
        }

        val activity = requireActivity()
        val viewModelFactory = MyOperationViewModelFactory(activity.application)
        // Using the activity as the owner ties this shared view model to the activity rather than
        // to the dialog, and creates it through the factory if it does not exist yet.
        val viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(MapSettingsSharedViewModel::class.java)

        // Opens the main screen, which also sets currentlyDisplayedFragmentTag and the title
        // before the view is returned.
        showFragmentByTag(MapSettingsMainFragment.TAG)

        // The cast relies on the dialog that BottomSheetDialogFragment creates being a
        // BottomSheetDialog.
        val behavior = (dialog as BottomSheetDialog).behavior
        // 3 is the bottom-sheet behavior's expanded state, so the sheet opens fully expanded
        // instead of peeking.
        behavior.state = 3
        analyticsLogger().logEvent(null, "MAP_SETTINGS_OPENED")
        return fragmentMapSettingsBinding
    }

    override fun onDestroy() {
        super.onDestroy()

        val existingFragment = childFragmentManager.findFragmentByTag(currentlyDisplayedFragmentTag)
        if (existingFragment != null) {
            childFragmentManager.beginTransaction().remove(existingFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Making the root focusable in touch mode and requesting focus lets it receive key events,
        // which the key listener set next then handles.
        this.view?.isFocusableInTouchMode = true
        this.view?.requestFocus()
        this.view?.setOnKeyListener(BackKeyListener(this))
    }

    fun navigateBack() {
        // The status-type screen steps back to the status list, the main screen has no parent so
        // the dialog is dismissed, and every other screen returns to main; for example, from the
        // fields screen backTag is the main tag.
        val backTag = when (currentlyDisplayedFragmentTag) {
            MapSettingsEquipmentStatusTypeFragment.TAG -> MapSettingsEquipmentStatusFragment.TAG
            MapSettingsMainFragment.TAG -> null
            else -> MapSettingsMainFragment.TAG
        }

        return if(backTag != null) {
            showFragmentByTag(backTag)
        } else {
            dismiss()
        }
    }

    override fun onNameSelected(tag: String) {
        showFragmentByTag(tag)
    }

    private fun showFragmentByTag(tag: String) {
        // Each known tag gets a fresh instance. An unknown tag yields null, which replaceFragment
        // ignores, so the current screen, the title and the recorded tag stay unchanged.
        val fragment = when (tag) {
            MapSettingsMainFragment.TAG -> {
                MapSettingsMainFragment()
            }
            MapSettingsOfflineMapsFragment.TAG -> {
                MapSettingsOfflineMapsFragment()
            }
            MapSettingsMachinesFragment.TAG -> {
                MapSettingsMachinesFragment()
            }
            MapSettingsFlagsFragment.TAG -> {
                MapSettingsFlagsFragment()
            }
            MapSettingsFieldsFragment.TAG -> {
                MapSettingsFieldsFragment()
            }
            MapSettingsEquipmentStatusFragment.TAG -> {
                MapSettingsEquipmentStatusFragment()
            }
            MapSettingsEquipmentStatusTypeFragment.TAG -> {
                MapSettingsEquipmentStatusTypeFragment()
            }
            else -> null
        }

        this.replaceFragment(fragment, tag)
    }

    fun replaceFragment(fragment: MapSettingsBaseFragment?, tag: String) {
        if (fragment == null) {
            return
        }

        val childFragmentManager = childFragmentManager
        // The replace removes whatever child occupies R.id.fragment. Pop animations are 0 because
        // no back-stack entry is added; back navigation is handled by navigateBack instead.
        val fragmentTransaction = childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.nav_default_enter_anim, R.anim.nav_default_exit_anim, 0, 0)
            .replace(R.id.fragment, fragment, tag)
        // commit only schedules the transaction, so the tag, the title and the back button below
        // update before the new child is actually attached.
        fragmentTransaction.commit()
        currentlyDisplayedFragmentTag = tag

        // The main tag has no case of its own and falls to the generic map settings title.
        titleTextView.text = when (tag) {
            MapSettingsOfflineMapsFragment.TAG -> getString(R.string.STORED_MAPS)
            MapSettingsMachinesFragment.TAG -> getString(R.string.EQUIPMENT_LIST)
            MapSettingsFlagsFragment.TAG -> getString(R.string.FLAGS)
            MapSettingsFieldsFragment.TAG -> getString(R.string.FIELDS)
            MapSettingsEquipmentStatusFragment.TAG -> getString(R.string.EQUIPMENT_STATUS)
            MapSettingsEquipmentStatusTypeFragment.TAG -> getString(R.string.SELECT_EQUIPMENT_STATUS)
            else -> getString(R.string.MAP_SETTINGS)
        }

        // The back button shows on every sub-screen except the status-type picker and is hidden on
        // main, where back would close the dialog. On the status-type screen it is hidden even
        // though navigateBack would still return to the status list.
        if (currentlyDisplayedFragmentTag != MapSettingsMainFragment.TAG
            && currentlyDisplayedFragmentTag != MapSettingsEquipmentStatusTypeFragment.TAG) {
            backButton.visibility = View.VISIBLE
        } else {
            backButton.visibility = View.GONE
        }
    }

    @Keep
    companion object {
        /**
         * The tag is the class's qualified name, and it is used as both the fragment tag and the
         * key in the navigation switches.
         */
        val TAG: String = MapSettingsFragment::class.java.name
    }
}
