/*
 * Runs one machine-adjust request on an IntentService worker thread. onHandleIntent reads
 * machineId from the intent, builds the adjust service and a paged fetcher from the application's
 * Retrofit instance, and starts a SetPointAdjustTask with itself as the target and the current
 * time. sendErrorBroadcast packs error details into an intent, and dispatchIntent queues that
 * intent for matching receivers in BroadcastDispatcher. The queued intents are delivered later by
 * the dispatcher's handler.
 */
package com.wellatec.myoperations.operations.operationdetails.machine_adjust;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.apiservices.pojos.SetPointAdjustSession;

import java.util.ArrayList;
import java.util.Set;

import org.joda.time.DateTime;

import app.broadcast.BroadcastDispatcher;
import retrofit2.Retrofit;
import app.links.PagedFetcher;
import api.service.SetPointAdjustService;

/**
 * Intent service for completing tasks for Adjust Settings
 */
public class MachineAdjustSettingsJob extends IntentService implements MachineAdjustTarget {
    /**
     * Used both as the tag for verbose logs and as the log tag passed to IntentFilter.match.
     */
    private static final String LOG_TAG = "LocalBroadcastManager";
    /**
     * The handler message that tells BroadcastDispatcher to deliver its queued broadcasts.
     */
    private static final int MSG_EXEC_PENDING_BROADCASTS = 1;

    /**
     * Set from each handled intent and read by sendErrorBroadcast, so an error broadcast carries
     * the id of the intent being processed.
     */
    public String machineId;

    public MachineAdjustSettingsJob() {
        super("MachineAdjustSettingsJob");
    }

    @Override
    public final void onHandleIntent(final Intent i) {
        // The intent must carry extras; "machineId" is the only key read.
        final Bundle extras = i.getExtras();
        machineId = extras.getString("machineId");
        final MyOperationApplication app = (MyOperationApplication) getApplication();
        final Retrofit serviceContainer = app.myOpsApiRetrofit;
        final SetPointAdjustService service = serviceContainer.create(SetPointAdjustService.class);
        final PagedFetcher<SetPointAdjustSession> pagedFetcher = new PagedFetcher<SetPointAdjustSession>(SetPointAdjustSession.class, serviceContainer);

        // The task gets this service as its target, the machine id, the start time in epoch
        // milliseconds, the analytics manager and the two network helpers, and is started at once.
        final SetPointAdjustTask adjustSettingsTask = new SetPointAdjustTask(this, machineId,
                DateTime.now().getMillis(), ((MyOperationApplication) getApplicationContext()).analyticsManager, service, pagedFetcher);
        adjustSettingsTask.execute();
    }

    /**
     * Send broadcast intent for error case
     */
    public void sendErrorBroadcast(final long lastUpdateTime, final String machineName, final ArrayList values) {
        final Intent intent = new Intent("getAdjustSettingsError");
        intent.putExtra("errorDialog", values);
        intent.putExtra("lastUpdateTime", lastUpdateTime);
        intent.putExtra("machineName", machineName);
        intent.putExtra("machineId", machineId);
        dispatchIntent(intent);
    }

    /**
     * Queues the intent for every local receiver whose filter matches it.
     */
    public final void dispatchIntent(final Intent intent) {
        final Context appContext = getApplicationContext();
        // With no application context, nothing is queued.
        if (appContext != null) {
            final BroadcastDispatcher dispatcher = BroadcastDispatcher.getInstance(appContext);
            // Holds the receivers lock for the whole match-and-queue step, so registrations cannot
            // change the lists while they are read.
            synchronized (dispatcher.receiversByReceiver) {
                final String action = intent.getAction();
                final String type = intent.resolveTypeIfNeeded(dispatcher.context.getContentResolver());
                final Uri data = intent.getData();
                final String scheme = intent.getScheme();
                final Set<String> categories = intent.getCategories();
                // FLAG_DEBUG_LOG_RESOLUTION turns on the verbose matching log below; it does not
                // change which receivers match.
                final boolean debug = (intent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
                if (debug) {
                    Log.v(LOG_TAG, "Resolving type " + type + " scheme " + scheme + " of intent " + intent);
                }

                // If no receiver is registered for the action, the intent is dropped without a
                // log.
                final ArrayList entries = dispatcher.receiversByAction.get(intent.getAction());
                if (entries != null) {
                    if (debug) {
                        Log.v(LOG_TAG, "Action list: " + entries);
                    }

                    ArrayList<BroadcastDispatcher.ReceiverRecord> matchedReceivers = null;
                    for (int index = 0; index < entries.size(); index++) {
                        final BroadcastDispatcher.ReceiverRecord receiver =
                                (BroadcastDispatcher.ReceiverRecord) entries.get(index);
                        if (debug) {
                            Log.v(LOG_TAG, "Matching against filter " + receiver.filter);
                        }

                        // The scheduled flag stops the same record from being added twice during
                        // this pass.
                        if (receiver.scheduled) {
                            if (debug) {
                                Log.v(LOG_TAG, "  Filter's target already added");
                            }
                        } else {
                            // IntentFilter.match returns a non-negative value on a match and one
                            // of the negative NO_MATCH_* codes otherwise.
                            final int match = receiver.filter.match(action, type, scheme, data, categories, LOG_TAG);
                            if (match >= 0) {
                                if (debug) {
                                    Log.v(LOG_TAG, "  Filter matched!  match=0x" + Integer.toHexString(match));
                                }
                                if (matchedReceivers == null) {
                                    matchedReceivers = new ArrayList<>();
                                }
                                matchedReceivers.add(receiver);
                                receiver.scheduled = true;
                            } else if (debug) {
                                // Only for debug logging: turns the negative match code into a
                                // word.
                                final String reason;
                                switch (match) {
                                    case IntentFilter.NO_MATCH_CATEGORY:
                                        reason = "category";
                                        break;
                                    case IntentFilter.NO_MATCH_ACTION:
                                        reason = "action";
                                        break;
                                    case IntentFilter.NO_MATCH_DATA:
                                        reason = "data";
                                        break;
                                    case IntentFilter.NO_MATCH_TYPE:
                                        reason = "type";
                                        break;
                                    default:
                                        reason = "unknown reason";
                                        break;
                                }
                                Log.v(LOG_TAG, "  Filter did not match: " + reason);
                            }
                        }
                    }

                    // Clears every scheduled flag before queuing, so the receivers can match the
                    // next broadcast.
                    if (matchedReceivers != null) {
                        for (int index = 0; index < matchedReceivers.size(); index++) {
                            matchedReceivers.get(index).scheduled = false;
                        }
                        dispatcher.pendingBroadcasts.add(new BroadcastDispatcher.PendingBroadcast(intent, matchedReceivers));
                        // Sends the wake-up message only if none is already pending, so a single
                        // message can deliver several queued broadcasts.
                        if (!dispatcher.handler.hasMessages(MSG_EXEC_PENDING_BROADCASTS)) {
                            dispatcher.handler.sendEmptyMessage(MSG_EXEC_PENDING_BROADCASTS);
                        }
                    }
                }
            }
        }
    }
}
