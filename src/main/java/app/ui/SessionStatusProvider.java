/*
 * Computes a yes-or-no value for a session from a PackRepository and a Bundle. compute returns
 * TRUE for a session_id of 0 or for one absent from the repository's sessions, and FALSE when the
 * stored status is 6. Otherwise it returns TRUE only when the stored status and the Bundle's
 * prefixed status value fail StatusChecks.isConsistent.
 */
package app.ui;

import android.os.Bundle;

import androidx.activity.StatusChecks;

import java.util.concurrent.atomic.AtomicInteger;

import app.oblanex.transfer.CursorUtil;
import app.oblanex.transfer.PackEntry;
import app.oblanex.transfer.PackRepository;
import app.oblanex.transfer.ValueProvider;

public final class SessionStatusProvider implements ValueProvider {

    public final Object bundle;
    public final Object store;

    public SessionStatusProvider(Object store, Object bundle) {
        this.store = store;
        this.bundle = bundle;
    }

    @Override
    public final Object compute() {
        PackRepository packRepository = (PackRepository) this.store;
        Bundle bundle = (Bundle) this.bundle;
        // Bundle.getInt returns 0 for a missing key, so a Bundle without session_id takes the TRUE
        // path below.
        Object sessionId = Integer.valueOf(bundle.getInt("session_id"));
        if (((Integer) sessionId).intValue() == 0) {
            return Boolean.TRUE;
        }
        if (packRepository.sessions.containsKey(sessionId)) {
            PackEntry sessionState = (PackEntry) packRepository.sessions.get(sessionId);
            if (sessionState.packInfo.status == 6) {
                return Boolean.FALSE;
            }
        } else {
            return Boolean.TRUE;
        }
        // The status key is "status" combined with the repository's bundle prefix for this Bundle.
        String statusKey = CursorUtil.prefixed("status", PackRepository.bundlePrefix(bundle));
        PackEntry packEntry = (PackEntry) packRepository.sessions.get(sessionId);
        int i = packEntry.packInfo.status;
        int bundleValue = bundle.getInt(statusKey);
        return !StatusChecks.isConsistent(i, bundleValue);
    }

    public SessionStatusProvider() {
        store = new AtomicInteger();
        bundle = new AtomicInteger();
    }
}
