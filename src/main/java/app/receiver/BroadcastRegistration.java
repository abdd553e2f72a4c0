/*
 * Manages one lazily registered BroadcastReceiver for a fixed IntentFilter. updateRegistration
 * registers an IntentForwardingReceiver when the registered flag is set or the receivers set is
 * non-empty. It unregisters that receiver when neither holds. Received intents pass through the
 * forwarding receiver into the subclass's onIntentReceived.
 */
package app.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.listener.RegistryCallback;

import java.util.HashSet;

public abstract class BroadcastRegistration {
    public final RegistryCallback callback;
    public final IntentFilter filter;
    public final HashSet receivers;
    public IntentForwardingReceiver receiver;
    public volatile boolean registered;
    public final Context context;

    public BroadcastRegistration(RegistryCallback subscriptionChangeListener, IntentFilter intentFilter, Context context) {
        this.receivers = new HashSet<>();
        this.receiver = null;
        this.registered = false;
        this.callback = subscriptionChangeListener;
        this.filter = intentFilter;
        // The application context is preferred, so the registration outlives any Activity. The
        // given context is used when getApplicationContext returns null.
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext != null ? applicationContext : context;
    }

    public final void updateRegistration() {
        boolean needed = this.registered || !this.receivers.isEmpty();
        IntentForwardingReceiver broadcastReceiver = this.receiver;
        // A non-null receiver reference means one is already registered, which stops a second
        // registration on repeated calls.
        if (needed && broadcastReceiver == null) {
            IntentForwardingReceiver broadcastReceiver2 = new IntentForwardingReceiver(this);
            this.receiver = broadcastReceiver2;
            this.context.registerReceiver(broadcastReceiver2, this.filter);
        }
        // Unregistering only an existing receiver avoids the IllegalArgumentException that
        // unregisterReceiver raises for one that was never registered.
        if (!needed && this.receivers.isEmpty() && broadcastReceiver != null) {
            this.context.unregisterReceiver(broadcastReceiver);
            this.receiver = null;
        }
    }

    public abstract void onIntentReceived(Intent intent);
}
