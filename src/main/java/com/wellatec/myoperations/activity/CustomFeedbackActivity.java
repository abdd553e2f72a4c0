/*
 * Collects user feedback in a form and hands it to an email app through a chooser. onCreate binds
 * the inputs, sets both radio groups to "no" and reads whether to close after sending. The send
 * menu action checks the form, then builds the message with EmailComposer, using buildFeedbackBody
 * for the text, lets attachLogs add the log file when asked, and starts the chooser. The view
 * fields set in onCreate are read by every later handler, so those handlers rely on onCreate
 * having run first.
 */
package com.wellatec.myoperations.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.wellatec.jdfeedback.AppUtils;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.utility.AppLogger;

import app.adjust.AdjustSettingsActivity;
import app.ui.dispatch.EmailComposer;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CustomFeedbackActivity extends AdjustSettingsActivity implements View.OnClickListener {

    public EditText nameInput;
    public EditText phoneInput;
    public EditText feedbackInput;
    public RadioButton contactYesRadio;
    public RadioButton includeLogsYesRadio;
    /**
     * When true the activity finishes right after the chooser is started; it comes from the
     * launching intent and defaults to false.
     */
    public boolean finishOnSend;

    private static final String TAG = "CustomFeedbackActivity";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_feedback);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        /* Util. to always show toolbar back arrow. */
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        nameInput = findViewById(R.id.name_input);
        phoneInput = findViewById(R.id.phone_input);
        // Reformats the number as the user types, following the phone number conventions of the
        // device locale.
        phoneInput.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        feedbackInput = findViewById(R.id.feedback_input);
        contactYesRadio = findViewById(R.id.contact_radio_yes);
        RadioButton contactNoRadio = findViewById(R.id.contact_radio_no);
        // Starting with contact set to no means the name check in onOptionsItemSelected is skipped
        // until the user picks yes.
        contactNoRadio.setChecked(true);
        includeLogsYesRadio = findViewById(R.id.include_logs_radio_yes);
        RadioButton includeLogsNoRadio = findViewById(R.id.include_logs_radio_no);
        // Logs stay out unless the user picks yes, since attachLogs only acts when the yes button
        // is checked.
        includeLogsNoRadio.setChecked(true);
        TextView privacyPolicyLink = findViewById(R.id.privacy);
        privacyPolicyLink.setOnClickListener(this);
        Intent intent = getIntent();
        // If the extra is missing the value is false, so the screen stays open after sending.
        finishOnSend = intent.getBooleanExtra("com.wellatec.jdfeedback.EXTRA_FINISH_KEY", false);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_send_feedback) {
            // Reset errors.
            feedbackInput.setError(null);
            nameInput.setError(null);

            boolean hasError = false;
            EditText focusView = null;

            // TextUtils.isEmpty only checks for null or zero length, so feedback made only of
            // spaces passes this check.
            if (TextUtils.isEmpty(feedbackInput.getText())) {
                feedbackInput.setError(getString(R.string.error_feedback_req));
                hasError = true;
                focusView = feedbackInput;
            }

            // This check runs after the feedback check, so when both fail it overwrites focusView
            // and focus goes to the name field.
            if (contactYesRadio.isChecked() && TextUtils.isEmpty(nameInput.getText())) {
                nameInput.setError(getString(R.string.error_name_req));
                hasError = true;
                focusView = nameInput;
            }

            if (hasError) {
                // focusView is never null here, because each branch that sets hasError also sets
                // focusView.
                focusView.requestFocus();
            } else {
                try {
                    String to = AppUtils.getInfo(this, AppUtils.InfoKey.APPLICATION_EMAIL);
                    String subject = AppUtils.getInfo(this, AppUtils.InfoKey.APPLICATION_NAME);
                    String bcc = AppUtils.getInfo(this, AppUtils.InfoKey.APPLICATION_BCC_EMAIL);

                    EmailComposer emailComposer = new EmailComposer(this);
                    emailComposer.intent.setType("message/rfc822");
                    // The recipient lists can start out null, so each is created before its
                    // address is added.
                    if (emailComposer.toAddresses == null) {
                        emailComposer.toAddresses = new ArrayList<>();
                    }
                    emailComposer.toAddresses.add(to);
                    if (emailComposer.bccAddresses == null) {
                        emailComposer.bccAddresses = new ArrayList<>();
                    }
                    emailComposer.bccAddresses.add(bcc);
                    emailComposer.setSubject(subject);
                    emailComposer.setBody(buildFeedbackBody());
                    emailComposer.setChooserTitle(R.string.chooser_title);
                    Intent emailIntent = emailComposer.buildIntent();
                    // The built intent is switched to ACTION_SENDTO with a bare mailto: URI, so
                    // only apps that handle mailto links are offered in the chooser.
                    emailIntent.setAction(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:"));
                    // Logs are attached only after the action and data are set, because attachLogs
                    // asks the package manager which activities resolve this exact intent.
                    attachLogs(emailIntent);
                    startActivity(Intent.createChooser(emailIntent, getString(R.string.chooser_title)));

                    // The activity finishes only after startActivity has returned, so the chooser
                    // is already on its way when this screen closes.
                    if (finishOnSend) {
                        finish();
                    }
                } catch (Exception e) {
                    // Any failure reading app info or starting the chooser logs a warning and
                    // keeps the screen open with RESULT_CANCELED, so the typed feedback is kept.
                    AppLogger.logWarnDetailed(TAG, "error thrown by AppUtils!", e, true);
                    setResult(RESULT_CANCELED);
                }
            }

            return true;
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each app or device detail is read in its own try block, so one failure only swaps that value
     * for the not-available text and does not abort the body. For example, if the telephony lookup
     * throws, the carrier line shows the not-available text while the others keep their real
     * values.
     */
    public final String buildFeedbackBody() {
        // Trimming first makes a name of only spaces empty, so orNotAvailable turns it into the
        // not-available text.
        String name = nameInput.getText().toString().trim();
        name = orNotAvailable(name);

        String appName = null;
        try {
            appName = AppUtils.getInfo(this, AppUtils.InfoKey.APPLICATION_NAME);
            appName = orNotAvailable(appName);
        } catch (Exception e) {
            appName = getString(R.string.feedback_body_na);
        }

        String appVersion = null;
        try {
            appVersion = AppUtils.getInfo(this, AppUtils.InfoKey.APPLICATION_VERSION);
            appVersion = orNotAvailable(appVersion);
        } catch (Exception e) {
            appVersion = getString(R.string.feedback_body_na);
        }

        String model = null;
        try {
            model = AppUtils.deviceModel();
            model = orNotAvailable(model);
        } catch (Exception e) {
            model = getString(R.string.feedback_body_na);
        }

        String carrier = null;
        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            carrier = telephonyManager.getNetworkOperatorName();
            carrier = orNotAvailable(carrier);
        } catch (Exception e) {
            carrier = getString(R.string.feedback_body_na);
        }

        String network = null;
        try {
            network = AppUtils.networkTypeName(this);
            // The literal "Unknown" from networkTypeName is shown as not available, the same as an
            // empty result.
            if ("Unknown".equals(network)) {
                network = getString(R.string.feedback_body_na);
            } else {
                network = orNotAvailable(network);
            }
        } catch (Exception e) {
            network = getString(R.string.feedback_body_na);
        }

        String phone = phoneInput.getText().toString().trim();
        phone = orNotAvailable(phone);

        String contactPref = contactYesRadio.isChecked() ? getString(R.string.yes) :
                getString(R.string.no);

        // The body is the trimmed feedback, a blank line, a header line, and then ten "label
        // value" lines in a fixed order, twelve %s slots in all. The date line uses Date.toString,
        // which shows the time in the device's default time zone.
        String body = String.format(
                "%s\n\n%s\n%s\n%s\n%s\n%s\n%s\n%s\n%s\n%s\n%s\n%s",
                feedbackInput.getText().toString().trim(),
                getString(R.string.feedback_body_message),
                String.format("%s %s", getString(R.string.feedback_body_name), name),
                String.format("%s %s", getString(R.string.feedback_body_app_name), appName),
                String.format("%s %s", getString(R.string.feedback_body_app_version), appVersion),
                String.format("%s %s", getString(R.string.feedback_body_lib_version),
                        "9ec8b91ce6db0dfc4d45701d0c04ae70a70be49d"),
                String.format("%s %s", getString(R.string.feedback_body_model), model),
                String.format("%s %s", getString(R.string.feedback_body_carrier), carrier),
                String.format("%s %s", getString(R.string.feedback_body_network), network),
                String.format("%s %s", getString(R.string.feedback_body_date), new Date().toString()),
                String.format("%s %s", getString(R.string.feedback_body_phone), phone),
                String.format("%s %s", getString(R.string.feedback_body_contact_preference),
                        contactPref));
        return body;
    }

    /**
     * Does nothing unless the user chose yes and logs/MyOperations.log exists under the app's
     * internal files directory. In that case the file is shared as a FileProvider content URI with
     * the given authority.
     */
    public final void attachLogs(Intent emailIntent) {
        if (includeLogsYesRadio.isChecked()) {
            File logsPath = new File(getFilesDir(), "logs");
            File toBeShared = new File(logsPath, "MyOperations.log");

            if (toBeShared.exists()) {
                Uri uri = FileProvider.getUriForFile(this, "com.wellatec.myoperations.fileprovider", toBeShared);

                // The chooser's final pick is not known in advance, so read access is granted to
                // every package whose activity can handle the email intent.
                List<ResolveInfo> resInfoList = getPackageManager()
                        .queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);

                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }

                emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
            }
        }
    }

    /**
     * Turns null or empty input into the not-available text and returns anything else unchanged:
     * "" becomes the not-available text, while "  " is kept, which is why callers trim first.
     */
    public final String orNotAvailable(String toCheck) {
        return (TextUtils.isEmpty(toCheck)) ? getString(R.string.feedback_body_na) : toCheck;
    }

    @Override
    public void onClick(View view) {
        // Only the privacy view is registered with this listener, and a click opens the policy
        // page through ACTION_VIEW in whatever app handles web links.
        if (view.getId() == R.id.privacy) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://www.vendor.example/legal"));
            startActivity(browserIntent);
        }
    }
}
