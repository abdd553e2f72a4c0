/*
 * A debug screen for switching the app's environment, viewing and flipping feature flags, and
 * watching location tracking status. onCreate builds one row per FeatureFlag in code and fills the
 * environment list with CERT, PROD and QUAL. It also attaches dispatcher listeners to two buttons
 * and observes the application's monitor status data. onResume registers this activity with
 * DebugManager and onPause removes it; while registered, the callbacks write the status text
 * views. Choosing a different environment saves it to preferences, sets the application's
 * environmentChanged value and finishes with RESULT_OK and a "change" extra of true.
 */
package com.wellatec.myoperations.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.wellatec.mlt.jd_mobile_location_tracking.api.callback.DebugManagerCallbackInterface;
import com.wellatec.mlt.jd_mobile_location_tracking.api.manager.DebugManager;
import com.wellatec.myoperations.MyOpsEnvironment;
import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.utility.ConnectivityUtils;

import app.adjust.FeatureToggleCheckListener;
import app.adjust.TaggedClickListener;
import app.handlers.EnvironmentAdapter;
import app.handlers.ObserverDispatcher;
import app.handlers.OnClickDispatcher;

import app.settings.AppSettings;
import features.FeatureFlag;
import features.FeatureFlags;
import features.FeatureToggleSwitch;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/**
 * Change the environment the app is using, toggle feature flags and show location tracking debug status.
 */
public class HiddenChangeEnvironmentActivity extends AppCompatActivity implements
        AdapterView.OnItemClickListener, DebugManagerCallbackInterface {

    public static final int REQUEST_CODE = 0;

    public ListView mListView;
    public EnvironmentAdapter mEnvironmentAdapter;
    /**
     * Positions in this list match the list view rows, so onItemClick reads the chosen name by the
     * clicked position.
     */
    public final ArrayList<String> mEnvironmentNames = new ArrayList<>();
    public TextView connectionStatusView;
    public TextView lastMachinePublishDateView;
    public TextView lastKnownLocationView;
    private TextView tokenDateView;
    public TextView gpsSignalView;
    public TextView ldaDetailsView;
    public DebugManager debugManager;
    /**
     * Produces month/day/two-digit-year, then 12-hour time with seconds, the AM/PM marker and a
     * short time zone name.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yy h:mm:ss a zz");

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden_change_environment);

        RelativeLayout layout =
                (RelativeLayout) findViewById(R.id.feature_toggle_layout);
        // Dynamically create the necessary views for each feature toggle
        View prevObject = null;
        // Each flag becomes a RelativeLayout row placed BELOW the previous row by its id; the
        // first row gets no rule and sits at the top of the container.
        for (FeatureFlag flag: FeatureFlag.values()) {
            Context context = getApplicationContext();
            RelativeLayout featureItem = new RelativeLayout(context);
            // The generated id must be unique, because the next row's BELOW rule refers to it.
            int id = View.generateViewId();
            featureItem.setId(id);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Margins here and the 70 left margin on the text are raw pixels, not
            // density-independent units.
            params.topMargin = 16;
            params.bottomMargin = 16;
            if (prevObject != null) {
                params.addRule(RelativeLayout.BELOW, prevObject.getId());
            }
            featureItem.setLayoutParams(params);

            // mutate() gives each indicator its own drawable state, so tinting one circle does not
            // tint the others loaded from the same resource.
            Drawable circle = ContextCompat.getDrawable(context, R.drawable.circle).mutate();
            ImageView toggleIndicator = new ImageView(context);
            // The id is ordinal plus 100, so the flag with ordinal 2 gets id 102;
            // updateToggleIndicator uses the same formula to find the view when it is passed null.
            toggleIndicator.setId(flag.ordinal() + 100);
            toggleIndicator.setImageDrawable(circle);
            // The indicator is tinted before it is attached, so each row shows its override state
            // from the start.
            updateToggleIndicator(flag, context, toggleIndicator);
            RelativeLayout.LayoutParams toggleIndicatorParams =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            toggleIndicatorParams.addRule(RelativeLayout.CENTER_VERTICAL);
            toggleIndicatorParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            toggleIndicator.setLayoutParams(toggleIndicatorParams);
            featureItem.addView(toggleIndicator);

            FeatureToggleSwitch toggleSwitch = new FeatureToggleSwitch(context);
            toggleSwitch.setFeatureToggle(flag);
            // The switch starts from the flag's current state; user changes go to
            // FeatureToggleCheckListener, which is given this activity and the application
            // context.
            toggleSwitch.setChecked(FeatureFlags.isEnabled(flag));
            RelativeLayout.LayoutParams switchParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            switchParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            switchParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            toggleSwitch.setLayoutParams(switchParams);
            toggleSwitch.setOnCheckedChangeListener(new FeatureToggleCheckListener(this,
                    context));
            featureItem.addView(toggleSwitch);

            LinearLayout textLayout = new LinearLayout(context);
            textLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The left margin keeps the text clear of the indicator, which is aligned to the
            // parent's left edge.
            textParams.setMargins(70, 0, 0, 0);
            textLayout.setLayoutParams(textParams);

            TextView displayName = new TextView(context);
            displayName.setText(flag.getName());
            displayName.setSingleLine(true);
            displayName.setGravity(Gravity.CENTER_VERTICAL);
            displayName.setTextSize(16f);
            displayName.setTextColor(Color.DKGRAY);
            textLayout.addView(displayName);

            TextView enumName = new TextView(context);
            enumName.setText(flag.name());
            enumName.setSingleLine(true);
            enumName.setGravity(Gravity.CENTER_VERTICAL);
            enumName.setTextSize(10f);
            enumName.setTextColor(Color.LTGRAY);
            textLayout.addView(enumName);

            featureItem.addView(textLayout);

            layout.addView(featureItem);
            prevObject = featureItem;
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(null);

        mListView = (ListView) findViewById(R.id.list_view_environment);
        mListView.setOnItemClickListener(this);

        // The add order CERT, PROD, QUAL sets row positions 0, 1 and 2, which onItemClick relies
        // on through mEnvironmentNames.
        ArrayList<String> environmentName = mEnvironmentNames;
        environmentName.add(MyOpsEnvironment.CERT.toString());
        environmentName.add(MyOpsEnvironment.PROD.toString());
        environmentName.add(MyOpsEnvironment.QUAL.toString());

        mEnvironmentAdapter =
                new EnvironmentAdapter(mEnvironmentNames, (MyOperationApplication) getApplication());
        mListView.setAdapter(mEnvironmentAdapter);

        findViewById(R.id.machine_notification).setOnClickListener(
                new OnClickDispatcher(this, 1));
        findViewById(R.id.clear_jdlink_checks).setOnClickListener(
                new TaggedClickListener(this, 0));

        connectionStatusView = findViewById(R.id.mlt_connection_status);
        lastMachinePublishDateView = findViewById(R.id.mlt_last_machine_location_publish_date);
        lastKnownLocationView = findViewById(R.id.mlt_last_known_location);
        tokenDateView = findViewById(R.id.mlt_token_date);
        gpsSignalView = findViewById(R.id.mlt_gps_signal);
        ldaDetailsView = findViewById(R.id.lda_details);

        // The manager is only created here; it does not call back until onResume registers this
        // activity.
        debugManager = new DebugManager();

        ((MyOperationApplication) getApplication()).monitorStatusDataSource
                .getMonitorStatusLiveData().observe(this,
                new ObserverDispatcher(this, 1));

    }

    /**
     * A flag counts as overridden only when a value is stored under its key and that value differs
     * from the flag's default. For example, with a default of true, a stored false gives the blue
     * tint and a visible dot, while a missing key gives black and a hidden dot.
     */
    public final void updateToggleIndicator(FeatureFlag ff, Context context, ImageView toggleIndicator)
    {
        boolean isDefaultState = ff.getDefaultState();
        AppSettings preferences = AppSettings.getInstance();
        SharedPreferences sharedPrefs = preferences.getPreferences();
        boolean isSet = sharedPrefs.contains(ff.getValue());
        boolean isOverriden = isSet && (sharedPrefs.getBoolean(ff.getValue(), false) != isDefaultState);
        int indicatorColor = isOverriden ? context.getResources().getColor(R.color.blue_apply_border) : Color.BLACK;
        // With a null argument the indicator is found by ordinal plus 100, which only works once
        // onCreate has added the rows to this layout.
        if (toggleIndicator == null) {
            toggleIndicator = findViewById(ff.ordinal() + 100);
        }
        toggleIndicator.getDrawable().setTint(indicatorColor);

        // Black marks a flag that is not overridden, so the dot is hidden instead of being drawn
        // black.
        if (indicatorColor == Color.BLACK) {
            toggleIndicator.setVisibility(View.INVISIBLE);
        } else {
            toggleIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        boolean isConnected;
        if (adapterView.getId() == R.id.list_view_environment) {
            new ConnectivityUtils();
            isConnected = ConnectivityUtils.isNetworkConnected(getApplicationContext());
            if (isConnected) {
                String current =
                        ((MyOperationApplication) getApplication()).getEnvironment().toString();

                // The comparison ignores case; picking the current environment just finishes
                // without setting a result.
                if (!current.equalsIgnoreCase(mEnvironmentNames.get(i))) {
                    //change environment
                    MyOperationApplication app = (MyOperationApplication) getApplication();
                    String environmentChange = mEnvironmentNames.get(i);
                    // commit() writes at once, so the new environment is already stored when
                    // environmentChanged is set and the activity finishes.
                    app.prefs.edit().putString("pref.app.env", environmentChange).commit();
                    app.environmentChanged.setValue(Boolean.TRUE);
                    Intent intent = new Intent();
                    intent.putExtra("change", true);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    //if select already selected environment, finish activity.
                    finish();
                }
            } else {
                new ConnectivityUtils();
                String message =
                        getApplicationContext().getResources().getString(R.string.check_connection);
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
            // Refreshes the rows after every click on the environment list, including the offline
            // case where nothing changed.
            mEnvironmentAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        if (id == 16908332) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Registering in onResume and removing in onPause means the status views are only updated
        // while the screen is in the foreground.
        debugManager.addDebugManagerCallback(this);
        debugManager.enableDebugUpdates(1);
    }

    @Override
    public final void onPause() {
        super.onPause();
        debugManager.removeDebugManagerCallback(this);
    }

    @Override
    public final void onFetchCountOfSentMachineLocationEvents(final int numberOfSentMachineEvents) {

    }

    @Override
    public final void onFetchLastKnownLocation(final String formattedAddress) {
        setCapitalizedText(lastKnownLocationView, formattedAddress);
    }

    @Override
    public final void onFetchCountOfReceivedOrgCommunicationEvents(
            final int numberOfReceivedOrganisationEvents) {

    }

    @Override
    public final void onFetchCountOfSentOrgCommunicationEvents(
            final int numberOfSentOrganisationEvents) {
    }

    @Override
    public final void onFetchLastOrgCommEventDate(final Date lastOrganisationEventDate) {
    }

    @Override
    public final void onFetchLastOrgCommunicationPublishDate(final Date lastOrganisationPublishDate) {
    }

    @Override
    public final void onFetchLocationHistoryQueuedLocations(final int numberOfQueuedLocations) {
    }

    @Override
    public final void onFetchOrgComConnectionStatus(final String status) {

    }

    @Override
    public final void onFetchCountOfReceivedMachineLocationEvents(
            final int numberOfReceivedMachineEvents) {
    }

    @Override
    public final void onFetchLastMachineLocationEventDate(final Date lastMachineEventDate) {
    }

    @Override
    public final void onFetchLastMachineLocationPublishDate(
            final Date lastMachinePublishDate) {
        // A null date shows the PPA_NONE text instead of a formatted time.
        lastMachinePublishDateView.setText(
                lastMachinePublishDate != null
                        ? dateFormat.format(lastMachinePublishDate) :
                        getString(R.string.PPA_NONE));
    }

    @Override
    public final void onFetchLocationSharingConnectionStatus(final String status) {
        setCapitalizedText(connectionStatusView, status);
    }

    @Override
    public final void onFetchSubscriptionConnectionStatus(final String status) {
    }

    @Override
    public final void onIotLocationUploadTokenUpdate(final Date tokenDate) {
        // Formats the token date like the publish date, with PPA_NONE for null.
        tokenDateView.setText(
                tokenDate != null
                        ? dateFormat.format(tokenDate) :
                        getString(R.string.PPA_NONE));
    }

    @Override
    public final void onIotOrgTokenUpdate(final Date tokenDate) {

    }

    /**
     * Lowercases the text and then capitalizes its first letter, so "CONNECTED" becomes
     * "Connected"; null shows the PPA_NONE text. The location, connection and GPS callbacks all
     * use it.
     */
    public final void setCapitalizedText(TextView view, String text){
        String NO_CONN = getString(R.string.PPA_NONE);
        view.setText(((text != null) ? StringUtils.capitalize(text.toLowerCase()) : NO_CONN));
    }

    @Override
    public final void onGpsSignalChanged(String status) {
        setCapitalizedText(gpsSignalView, status);
    }
}
