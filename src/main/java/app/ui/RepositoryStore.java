/*
 * Serves several uses through the same pair of untyped fields. With the no-arg constructor it is a
 * map from WorkGenerationalId to StartStopToken, guarded by a private lock object. In that role it
 * offers get-or-create, lookup, and removal by id or by work spec. insertOrUpdate instead treats
 * the fields as Room adapters, inserting each entity and falling back to an update on a primary
 * key clash. bind uses the fields to hold a layout and its step_of text view.
 */
package app.ui;

import android.content.res.Resources;
import android.database.sqlite.SQLiteConstraintException;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.collections.CollectionsKt;

import com.wellatec.myoperations.R;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import androidx.viewbinding.ViewBindings;

import androidx.work.impl.model.WorkGenerationalId;

import androidx.work.impl.StartStopToken;

public final class RepositoryStore {
    public final Object entries;
    public final Object lock;

    /**
     * Stores the arguments as given. The token methods need a Map in entries, while insertOrUpdate
     * needs Room adapters in both fields.
     */
    public RepositoryStore(Object lock, Object entries) {
        this.lock = lock;
        this.entries = entries;
    }

    /**
     * Throws a NullPointerException naming the step_of ID when that child is missing; otherwise
     * the layout goes in lock and the text view in entries.
     */
    public static RepositoryStore bind(ConstraintLayout constraintLayout) {
        int i = R.id.step_of;
        TextView textView = (TextView) ViewBindings.findChildViewById(constraintLayout, i);
        if (textView!= null) {
            RepositoryStore repositoryStore = new RepositoryStore(constraintLayout, textView);
            return repositoryStore;
        } else {
            Resources resources = constraintLayout.getResources();
            String resourceName = resources.getResourceName(i);
            StringBuilder sb = new StringBuilder("Missing required view with ID: ");
            sb.append(resourceName);
            throw new NullPointerException(sb.toString());
        }
    }

    public final boolean contains(WorkGenerationalId key) {
        synchronized (lock) {
            return ((Map) entries).containsKey(key);
        }
    }

    /**
     * Matches on work spec ID alone, so every generation of that spec is removed. With keys (a,
     * gen 0), (a, gen 1) and (b, gen 0), removing "a" returns two tokens and leaves only (b, gen
     * 0).
     */
    public final List removeByWorkSpecId(String workSpecId) {
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        List removed;
        synchronized (lock) {
            Map map = (Map) entries;
            // Matches are collected first and removed in a second loop, because removing entries
            // during entrySet iteration would break the iterator. The LinkedHashMap keeps matches
            // in the map's order.
            LinkedHashMap matching = new LinkedHashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if (Intrinsics.areEqual(((WorkGenerationalId) entry.getKey()).getWorkSpecId(), workSpecId)) {
                    matching.put(entry.getKey(), entry.getValue());
                }
            }
            for (WorkGenerationalId key : (Set<WorkGenerationalId>) matching.keySet()) {
                ((Map) entries).remove(key);
            }
            // The list is a copy taken before the lock is released; an unmatched ID gives an empty
            // list.
            removed = CollectionsKt.toList((Iterable) matching.values());
        }
        return removed;
    }

    /**
     * Returns the removed token, or null when the id was absent.
     */
    public final StartStopToken remove(WorkGenerationalId key) {
        Intrinsics.checkNotNullParameter(key, "id");
        synchronized (lock) {
            Map map = (Map) entries;
            return (StartStopToken) map.remove(key);
        }
    }

    /**
     * Get-or-create under the lock, so concurrent callers with the same id receive the same token.
     */
    public final StartStopToken get(WorkGenerationalId key) {
        synchronized (lock) {
            Map map = (Map) entries;
            StartStopToken token = (StartStopToken) map.get(key);

            if (token == null) {
                StartStopToken newToken = new StartStopToken(key);
                map.put(key, newToken);
                token = newToken;
            }
            return token;
        }
    }

    /**
     * Entities are handled one at a time in iteration order, without taking the lock. An exception
     * stops the loop and leaves earlier entities written.
     */
    public final void insertOrUpdate(Iterable iterable) {
        Intrinsics.checkNotNullParameter(iterable, "entities");
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            Object entity = iterator.next();

            EntityInsertionAdapter insertAdapter = (EntityInsertionAdapter) lock;
            try {
                insertAdapter.insert(entity);
            } catch (SQLiteConstraintException exception) {
                // A constraint error with no message cannot be classified, so it is rethrown.
                String message = exception.getMessage();
                if (message == null) {
                    throw exception;
                }
                // 1555 is SQLite's primary key constraint error code: update the existing row instead
                if (!StringsKt.contains(message, "1555", true)) {
                    throw exception;
                }

                // entries serves as the update adapter here; handle applies this entity to the row
                // whose key clashed.
                EntityDeletionOrUpdateAdapter updateAdapter = (EntityDeletionOrUpdateAdapter) entries;
                updateAdapter.handle(entity);
            }
        }
    }

    /**
     * Default setup for the token map: a fresh lock object and an insertion-ordered LinkedHashMap.
     */
    public RepositoryStore() {
        lock = new Object();
        entries = new LinkedHashMap<>();
    }

}
