/*
 * Keeps an in-process registry of broadcast receivers and delivers queued intents to them on the
 * main thread. Each registration creates one ReceiverRecord, which is stored both in a
 * per-receiver list and in a per-action list for every action of its filter. The monitor of
 * receiversByReceiver guards both maps and the pending queue. When the handler gets message 1, it
 * drains pendingBroadcasts and calls onReceive on each record that is still live. Unregistering
 * marks records dead, so broadcasts that were queued earlier skip them.
 */
package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

public final class BroadcastDispatcher {
    public static final Object instanceLock = new Object();
    public final ArrayList<PendingBroadcast> pendingBroadcasts;
    public final Context context;
    public final HashMap<String, ArrayList<ReceiverRecord>> receiversByAction;
    public final HashMap<BroadcastReceiver, ArrayList<ReceiverRecord>> receiversByReceiver;

    public static BroadcastDispatcher instance;

    public final Handler handler;

    /**
     * Creates the shared dispatcher only once, under instanceLock; later calls ignore their
     * context. It stores the application context, so the instance is not tied to whichever
     * activity or service context is passed in first.
     */
    public static BroadcastDispatcher getInstance(Context context) {
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new BroadcastDispatcher(context.getApplicationContext());
            }
            return instance;
        }
    }

    public BroadcastDispatcher(Context context) {
        receiversByReceiver = new HashMap<>();
        receiversByAction = new HashMap<>();
        pendingBroadcasts = new ArrayList<>();
        handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                // Message codes other than 1 fall through to the default Handler behaviour.
                if (message.what != 1) {
                    super.handleMessage(message);
                    return;
                }

                // Deliver queued broadcasts until the queue is empty
                BroadcastDispatcher dispatcher = BroadcastDispatcher.this;
                // The queue is copied and cleared under the lock, then delivered outside it, so
                // onReceive never runs while the lock is held. The loop repeats until a snapshot
                // finds the queue empty, which picks up broadcasts queued during delivery.
                while (true) {
                    PendingBroadcast[] pb;
                    synchronized (dispatcher.receiversByReceiver) {
                        int count = dispatcher.pendingBroadcasts.size();
                        if (count <= 0) {
                            break;
                        } else {
                            pb = new PendingBroadcast[count];
                            dispatcher.pendingBroadcasts.toArray(pb);
                            dispatcher.pendingBroadcasts.clear();
                        }
                    }
                    for (PendingBroadcast pendingBroadcast : pb) {
                        int length2 = pendingBroadcast.receivers.size();
                        for (int j = 0; j < length2; ++j) {
                            ReceiverRecord r = pendingBroadcast.receivers.get(j);
                            // A receiver unregistered after its broadcast was queued is skipped
                            // here, because unregisterReceiver sets dead on the same record
                            // objects.
                            if (!r.dead) {
                                r.receiver.onReceive(dispatcher.context, pendingBroadcast.intent);
                            }
                        }
                    }
                }
            }
        };
        this.context = context;
    }

    /**
     * Registering the same receiver twice adds two records, and it then appears twice in each
     * shared action list. A filter with no actions is recorded only in receiversByReceiver.
     */
    public final void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (receiversByReceiver) {
            ReceiverRecord record = new ReceiverRecord(receiver, filter);
            ArrayList<ReceiverRecord> receivers = receiversByReceiver.get(receiver);
            if (receivers == null) {
                receivers = new ArrayList<>(1);
                receiversByReceiver.put(receiver, receivers);
            }
            receivers.add(record);
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList<ReceiverRecord> records = receiversByAction.get(action);
                if (records == null) {
                    records = new ArrayList<>(1);
                    receiversByAction.put(action, records);
                }
                records.add(record);
            }
        }
    }

    /**
     * Removes every record of the receiver and marks each one dead. A receiver that was never
     * registered returns at once.
     */
    public final void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (receiversByReceiver) {
            ArrayList<ReceiverRecord> unregisterable = receiversByReceiver.remove(receiver);
            if (unregisterable == null) {
                return;
            }
            int i1 = unregisterable.size() - 1;
            while (true) {
                if (i1 < 0) break;
                ReceiverRecord receiverRecord = unregisterable.get(i1);
                receiverRecord.dead = true;
                for (int i2 = 0; i2 < receiverRecord.filter.countActions(); i2++) {
                    String action = receiverRecord.filter.getAction(i2);
                    ArrayList<ReceiverRecord> records = this.receiversByAction.get(action);
                    if (records != null) {
                        for (int i3 = records.size() - 1; i3 >= 0; --i3) {
                            ReceiverRecord r = records.get(i3);
                            // Matches by receiver identity, so the first pass over an action
                            // removes all of that receiver's records for it, not only the current
                            // record.
                            if (r.receiver == receiver) {
                                r.dead = true;
                                records.remove(i3);
                            }
                        }
                        // Drops action lists that become empty, so receiversByAction never keeps
                        // an empty entry.
                        if (records.size() <= 0) {
                            this.receiversByAction.remove(action);
                        }
                    }
                }
                --i1;
            }
        }
    }

    /**
     * Pairs one intent with the records it was addressed to; the handler walks this list in order
     * when delivering.
     */
    public static final class PendingBroadcast {
        public final Intent intent;
        public final ArrayList<ReceiverRecord> receivers;

        public PendingBroadcast(Intent broadcastIntent,
                                ArrayList<ReceiverRecord> registered) {
            intent = broadcastIntent;
            receivers = registered;
        }
    }


    public static final class ReceiverRecord {
        public final IntentFilter filter;
        public final BroadcastReceiver receiver;
        public boolean dead;
        public boolean scheduled;

        public ReceiverRecord(BroadcastReceiver broadcastReceiver, IntentFilter filter) {
            this.filter = filter;
            this.receiver = broadcastReceiver;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder(128);
            sb.append("Receiver{");
            sb.append(receiver);
            sb.append(" filter=");
            sb.append(filter);
            if (dead) {
                sb.append(" DEAD");
            }
            sb.append("}");
            return sb.toString();
        }
    }
}
