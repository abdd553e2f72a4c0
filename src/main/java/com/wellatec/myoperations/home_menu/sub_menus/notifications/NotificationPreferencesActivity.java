/*
 * Hosts NotificationPreferencesFragment in the sub-menu container and passes back-to-settings
 * navigation on to it. The fragment is stored as the SettingsCallback when it attaches, so
 * callback is null until then. notifyBackToSettings and the up button, while a settings list is
 * shown, both call it.
 */
package com.wellatec.myoperations.home_menu.sub_menus.notifications;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import shared.common.app.menu.submenu.SubMenuActivity;
import shared.common.app.menu.submenu.settings.NotificationPreferencesFragment;
import shared.common.app.menu.submenu.settings.SettingsListFragment;

import com.wellatec.myoperations.R;

public class NotificationPreferencesActivity extends SubMenuActivity implements SettingsListFragment.Listener {

    public SettingsCallback callback;

    public interface SettingsCallback {
        void onBackToSettings();
    }

    @Override
    public void notifyBackToSettings() {
        callback.onBackToSettings();
    }

    @Override
    public Fragment createFragment() {
        return new NotificationPreferencesFragment();
    }

    @Override
    public String getFragmentTag() {
        return NotificationPreferencesFragment.class.getSimpleName();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof NotificationPreferencesFragment) {
            // The cast requires the preferences fragment to implement SettingsCallback.
            callback = (SettingsCallback) fragment;
        }

        super.onAttachFragment(fragment);
    }

    @Override
    public void onBackPressed() {
        // The superclass runs first so the lookup sees the container after back navigation; if the
        // preferences fragment is then on top, its title is restored and its preferences reloaded.
        super.onBackPressed();
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.sub_menu_fragment_container);
        if (fragment instanceof NotificationPreferencesFragment) {
            setActionBarTitle(getResources().getString(R.string.notification_preferences));
            ((NotificationPreferencesFragment) fragment).refreshPreferences();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.sub_menu_fragment_container);
            if (fragment instanceof SettingsListFragment) {

                setActionBarTitle(getResources().getString(R.string.SETTINGS_AND_NOTIFICATIONS));
                // The event still falls through to the superclass after the callback.
                callback.onBackToSettings();
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
