/*
 * Collects a feedback message, an optional name and phone number, and a contact preference. On the
 * send action it builds a mailto intent whose body joins the user's text with app and device
 * details, then launches a chooser for it. onCreate reads intent extras for the theme, the
 * orientation lock and whether to finish after sending, and binds the input views that
 * onOptionsItemSelected later validates and reads. Recipient, subject and app details come from
 * the shared preferences that AppUtils stores. Each device field falls back to the not-available
 * string when it is empty or its lookup throws.
 */
package com.wellatec.jdfeedback;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.wellatec.myoperations.R;

import java.io.Serializable;
import java.util.Date;

/**
 * Activity responsible for taking in feedback from the user. When done getting feedback, an intent will be created with all of the
 * parameters of the feedback and fired.
 */
public class FeedbackActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * User input field for their name
     */
    public EditText nameInput;
    /**
     * Required message text; when it is empty, sending is blocked.
     */
    public EditText feedbackInput;
    /**
     * Optional phone number, formatted while typing by the watcher added in onCreate; when empty,
     * the body shows the not-available string.
     */
    public EditText phoneInput;
    /**
     * When checked, the name field becomes required and the body reports the yes string as the
     * contact preference.
     */
    public RadioButton contactYesRadio;
    /**
     * Set from the EXTRA_FINISH_KEY extra in onCreate; when true, the activity closes right after
     * the chooser starts.
     */
    public boolean finishAfterSend;

    /**
     * Possible ID values for use in the Theme Intent Parameter
     */
    public enum ThemeId {
        /**
         * Value matching {@link R.style#AppTheme}
         */
        THEME_AG(0),
        /**
         * Value matching {@link R.style#AppTheme_CF}
         */
        THEME_CF(1),
        /**
         * Neutral value for default settings reference
         */
        THEME_UNKNOWN(-1);
        private int numVal;

        ThemeId(int value) {
            this.numVal = value;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated views use it; a missing
        // ThemeID extra falls back to THEME_AG, and the cast expects the extra to be a ThemeId.
        if (getIntent() != null && getIntent().getSerializableExtra("ThemeID") != null) {
            applyTheme((ThemeId) getIntent().getSerializableExtra("ThemeID"));
        } else {
            applyTheme(ThemeId.THEME_AG);
        }
        // Portrait wins when both extras are true; when neither is set, no orientation is
        // requested here.
        boolean hasScreenRotationAllowed = getIntent().getBooleanExtra("screenOrientationLockToPortrait", false);
        boolean hasScreenRotationAllowedLandscape = getIntent().getBooleanExtra("screenOrientationLockToLandscape", false);
        if (hasScreenRotationAllowed) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else if (hasScreenRotationAllowedLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        setContentView(R.layout.activity_feedback);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setTitleTextColor(Color.WHITE);
        nameInput = (EditText) findViewById(R.id.name_input);
        phoneInput = (EditText) findViewById(R.id.phone_input);
        phoneInput.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        feedbackInput = (EditText) findViewById(R.id.feedback_input);
        contactYesRadio = (RadioButton) findViewById(R.id.contact_radio_yes);
        RadioButton contactNoRadio = (RadioButton) findViewById(R.id.contact_radio_no);
        // No starts checked, so by default the name is optional and the contact preference reads
        // no.
        contactNoRadio.setChecked(true);

        TextView privacyLink = (TextView) findViewById(R.id.privacy);
        // Only the privacy text is wired to this activity's onClick.
        privacyLink.setOnClickListener(this);

        finishAfterSend = getIntent().getBooleanExtra("com.wellatec.jdfeedback.EXTRA_FINISH_KEY", false);
    }

    /**
     * Change the theme color of the page based on passed in parameter
     * @param themeID value used to lookup the AppTheme style resource id
     */
    public final void applyTheme(ThemeId themeID) {
        // THEME_UNKNOWN leaves the current theme as it is; THEME_AG falls through to default, so
        // it and any other value apply AppTheme.
        switch (themeID) {
            case THEME_CF:
                setTheme(R.style.AppTheme_CF);
                break;
            case THEME_UNKNOWN:break;
            case THEME_AG:
            default:
                setTheme(R.style.AppTheme);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.privacy) {
            // Opens the page in whatever app handles ACTION_VIEW for the URI.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.company.example/legal")));
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * Maps null or empty input to the localized not-available string so every body line has a
     * value; for example "" becomes feedback_body_na and "abc" stays "abc".
     */
    public final String valueOrNotAvailable (String value) {
        if (TextUtils.isEmpty(value)) {
            return getString(R.string.feedback_body_na);
        }
        return value;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        if (id == R.id.action_send_feedback) {
            boolean hasErrors = false;
            // Ensure that we have something in the textview before we send
            feedbackInput.setError(null);
            nameInput.setError(null);
            if (TextUtils.isEmpty(feedbackInput.getText())) {
                feedbackInput.setError(getString(R.string.error_feedback_req));
                feedbackInput.requestFocus();
                hasErrors = true;
            }
            // When both checks fail, the name field requests focus last and so ends up holding it.
            if (contactYesRadio.isChecked() && TextUtils.isEmpty(nameInput.getText())) {
                nameInput.setError(getString(R.string.error_name_req));
                nameInput.requestFocus();
                hasErrors = true;
            }
            // With errors the method still returns true below, which consumes the click without
            // sending.
            if (!hasErrors) {
                try {
                    // Get all of the information required for the intent
                    //  1. Application name for email subject and body
                    //  2. Application version for email body
                    //  3. Send to email and BCC email
                    //  4. Name of the person sending this, from the name field
                    //  5. The device manufacturer / model
                    //  6. Phone carrier
                    //  7. Network type (example: "LTE")
                    //  8. Message from the user (aka feedback)
                    //  9. Feedback library version

                    // first, get needed objects
                    Context context = this;
                    // Each of these is null if it was never stored through AppUtils.setInfo.
                    String sendTo = AppUtils.getInfo(context, AppUtils.InfoKey.APPLICATION_EMAIL);
                    String appName = AppUtils.getInfo(context, AppUtils.InfoKey.APPLICATION_NAME);
                    String appBccEmail = AppUtils.getInfo(context, AppUtils.InfoKey.APPLICATION_BCC_EMAIL);

                    Intent emailAppChooser = new Intent(android.content.Intent.ACTION_VIEW);
                    // Sending ACTION_VIEW with a mailto URI offers apps that handle mailto links;
                    // the extras repeat the recipient and add BCC and subject.
                    Uri data = Uri.fromParts("mailto", sendTo, null);
                    emailAppChooser.setData(data);
                    emailAppChooser.putExtra(Intent.EXTRA_EMAIL, new String[]{sendTo});
                    emailAppChooser.putExtra(Intent.EXTRA_BCC, new String[]{appBccEmail});
                    emailAppChooser.putExtra(Intent.EXTRA_SUBJECT, appName);

                    // @formatter:off
                    String userName = valueOrNotAvailable(nameInput.getText().toString().trim());
                    String applicationName;
                    try {
                        // Each lookup has its own try so that one failure only blanks its own line
                        // and does not abort the send.
                        applicationName = valueOrNotAvailable(AppUtils.getInfo(context, AppUtils.InfoKey.APPLICATION_NAME));
                    } catch (Exception e) {
                        applicationName = getString(R.string.feedback_body_na);
                    }
                    String applicationVersion;
                    try {
                        applicationVersion = valueOrNotAvailable(AppUtils.getInfo(context, AppUtils.InfoKey.APPLICATION_VERSION));
                    } catch (Exception e) {
                        applicationVersion = getString(R.string.feedback_body_na);
                    }

                    String model;
                    try {
                        model = valueOrNotAvailable(AppUtils.deviceModel());
                    } catch (Exception e) {
                        model = getString(R.string.feedback_body_na);
                    }
                    String mobileCarrier;
                    try {
                        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                        mobileCarrier = valueOrNotAvailable(manager.getNetworkOperatorName());
                    } catch (Exception e) {
                        mobileCarrier = getString(R.string.feedback_body_na);
                    }
                    String networkType;
                    try {
                        // networkTypeName throws for codes above 15, which the catch turns into
                        // the not-available string; code 0 returns "Unknown", which is replaced
                        // the same way.
                        networkType = valueOrNotAvailable(AppUtils.networkTypeName(this));
                        if ("Unknown".equals(networkType)) {
                            networkType = getString(R.string.feedback_body_na);
                        }
                    } catch (Exception e) {
                        networkType = getString(R.string.feedback_body_na);
                    }
                    String phone = valueOrNotAvailable(phoneInput.getText().toString().trim());
                    // The preference is the localized yes or no string, taken from the radio state
                    // at send time.
                    String contactPreference = getString(contactYesRadio.isChecked() ? R.string.yes : R.string.no);

                    // Fixed identifier reported on the library version line of the body.
                    String feedbackVersion = "9ec8b91ce6db0dfc4d45701d0c04ae70a70be49d";

                    // Twelve values: the trimmed feedback, a blank line, the heading, then ten
                    // "label value" lines in this order; the date uses Date.toString in the
                    // device's default time zone.
                    String feedbackBody = String.format("%s\n\n%s\n%s\n%s\n%s\n%s\n%s\n%s\n%s\n%s\n%s\n%s",
                            feedbackInput.getText().toString().trim() ,
                            getString(R.string.feedback_body_message),
                            String.format("%s %s", getString(R.string.feedback_body_name), userName),
                            String.format("%s %s", getString(R.string.feedback_body_app_name), applicationName),
                            String.format("%s %s", getString(R.string.feedback_body_app_version), applicationVersion),
                            String.format("%s %s", getString(R.string.feedback_body_lib_version), feedbackVersion),
                            String.format("%s %s", getString(R.string.feedback_body_model), model),
                            String.format("%s %s", getString(R.string.feedback_body_carrier), mobileCarrier),
                            String.format("%s %s", getString(R.string.feedback_body_network), networkType),
                            String.format("%s %s", getString(R.string.feedback_body_date), new Date().toString()),
                            String.format("%s %s", getString(R.string.feedback_body_phone), phone),
                            String.format("%s %s", getString(R.string.feedback_body_contact_preference), contactPreference));
                    // @formatter:on

                    emailAppChooser.putExtra(Intent.EXTRA_TEXT, feedbackBody);

                    // createChooser shows the picker even when a default mail app is set.
                    startActivity(Intent.createChooser(emailAppChooser, getString(R.string.chooser_title)));

                    // Without the flag, the form stays open behind the chooser with its entries
                    // intact.
                    if (finishAfterSend) {
                        finish();
                    }
                } catch (Exception e) {
                    // Any exception while building or launching the mail intent is logged, and the
                    // activity closes with RESULT_CANCELED.
                    Log.w("FeedbackActivity", "error thrown by AppUtils!", e);
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
            return true;
        } else if (id == android.R.id.home) {
            // The toolbar's up arrow behaves like the back button.
            onBackPressed();
            return true;
        }
        // Other menu items get the default handling.
        return super.onOptionsItemSelected(item);
    }
}
