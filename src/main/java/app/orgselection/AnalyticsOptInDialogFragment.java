/*
 * A dialog that asks the user to opt in to analytics during setup and then finishes setup.
 * onCreateView inflates the layout and hands its yes and no frames to listener adapters tagged 13
 * and 12, each holding this fragment. completeSetup applies the choice to the application's
 * analytics manager and crash collection, stores the setup-finished flag and dismisses the dialog.
 */
package app.orgselection;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.R;

import app.adjust.TaggedClickListener;
import app.ui.machines.MenuActionClickListener;

public class AnalyticsOptInDialogFragment extends DialogFragment {

    public static final int DEFAULT_VALUE = 0;
    public FrameLayout yesOption;
    public FrameLayout noOption;

    @Override
    public final int getTheme() {
        return R.style.Dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.analytics_optin_dialog, container);

        yesOption = (FrameLayout) view.findViewById(R.id.analytics_opt_in_yes);
        noOption = (FrameLayout) view.findViewById(R.id.analytics_opt_in_no);

        yesOption.setOnClickListener(new TaggedClickListener(this,13));
        noOption.setOnClickListener(new MenuActionClickListener(this,12));
        // Back presses and outside touches cannot close the dialog, so the user cannot skip the
        // choice that way.
        setCancelable(false);
        return view;
    }

    /**
     * Needs the fragment to be attached, since getActivity() is dereferenced on each line. apply()
     * writes the flag to disk asynchronously, but the in-memory preferences see it at once.
     */
    public final void completeSetup(boolean analyticsOptIn) {
        ((MyOperationApplication) getActivity().getApplication()).analyticsManager.setAnalyticsEnabled(analyticsOptIn);
        ((MyOperationApplication) getActivity().getApplication()).crashlytics.setCollectionEnabled(analyticsOptIn);
        ((MyOperationApplication) getActivity().getApplication()).updateCrashlyticsUserId();
        SharedPreferences prefs = ((MyOperationApplication) getActivity().getApplication()).prefs;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("pref.app.has_finished_setup", true);
        editor.apply();
        dismiss();
    }
}
