/*
 * When a feature toggle switch changes, stores the new checked state as a boolean in the app's
 * shared preferences, keyed by the flag's value. It then asks the hidden environment activity to
 * refresh that flag's indicator.
 */
package app.adjust;

import android.content.Context;
import android.widget.CompoundButton;

import com.wellatec.myoperations.activity.HiddenChangeEnvironmentActivity;

import app.settings.AppSettings;
import features.FeatureFlag;
import features.FeatureToggleSwitch;

public final class FeatureToggleCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final HiddenChangeEnvironmentActivity activity;
    public final Context context;

    public FeatureToggleCheckListener(HiddenChangeEnvironmentActivity hiddenChangeEnvironmentActivity,
                                      Context context) {
        this.activity = hiddenChangeEnvironmentActivity;
        this.context = context;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Assumes the listener is attached only to FeatureToggleSwitch views. Any other
        // CompoundButton fails this cast with a ClassCastException.
        FeatureFlag featureToggle = ((FeatureToggleSwitch) compoundButton).getFeatureToggle();
        AppSettings.getInstance();
        // Persist the toggle state under the feature's key
        AppSettings.getPreferences().edit().putBoolean(featureToggle.getValue(), z).commit();
        // commit writes synchronously, so the new value is already stored when the indicator
        // refresh runs.
        activity.updateToggleIndicator(featureToggle, context, null);
    }
}
