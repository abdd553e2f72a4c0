/*
 * BroadcastReceiver that forwards each received intent to its owning BroadcastRegistration. It
 * ignores the context argument.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class IntentForwardingReceiver extends BroadcastReceiver {
    public final BroadcastRegistration registration;

    public IntentForwardingReceiver(BroadcastRegistration registration) {
        this.registration = registration;
    }

    /**
     * Receivers registered without a Handler get onReceive on the main thread, so onIntentReceived
     * runs there too.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        this.registration.onIntentReceived(intent);
    }
}
