/*
 * Collects text, subject, recipients and attachments for a send intent and starts it through a
 * chooser. The setters write straight into one Intent kept for the composer's life. buildIntent
 * copies the lists into it only when called, so the lists must be filled first.
 */
package app.ui.dispatch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Builds a share or e-mail intent (ACTION_SEND, or ACTION_SEND_MULTIPLE for several attachments)
 * and starts it through a chooser. Recipients and attachments are open lists the callers fill.
 */
public class EmailComposer {
    public final Context context;
    /**
     * Every buildIntent call writes into and returns this same object.
     */
    public final Intent intent = new Intent(Intent.ACTION_SEND);
    public ArrayList<String> toAddresses;
    public ArrayList<String> bccAddresses;
    public ArrayList<Uri> attachments;
    public CharSequence chooserTitle;

    public EmailComposer(Context context) {
        this.context = context;
    }

    public EmailComposer setText(CharSequence text) {
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return this;
    }

    public EmailComposer setBody(CharSequence body) {
        return setText(body);
    }

    public EmailComposer setSubject(String subject) {
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        return this;
    }

    public EmailComposer setChooserTitle(int resId) {
        chooserTitle = context.getText(resId);
        return this;
    }

    public Intent buildIntent() {
        if (toAddresses != null) {
            intent.putExtra(Intent.EXTRA_EMAIL, toAddresses.toArray(new String[0]));
        }
        if (bccAddresses != null) {
            intent.putExtra(Intent.EXTRA_BCC, bccAddresses.toArray(new String[0]));
        }
        // More than one Uri switches to ACTION_SEND_MULTIPLE with a list extra; exactly one is
        // sent as a single Uri. Example: three attachments give SEND_MULTIPLE, one gives SEND, and
        // an empty list adds no stream.
        if (attachments != null && attachments.size() > 1) {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachments);
        } else if (attachments != null && !attachments.isEmpty()) {
            intent.putExtra(Intent.EXTRA_STREAM, attachments.get(0));
        }
        // Added whenever the list exists, even when it is empty.
        if (attachments != null) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return intent;
    }

    public void startChooser() {
        context.startActivity(Intent.createChooser(buildIntent(), chooserTitle));
    }
}
