package app.ui;

import android.content.res.Resources;
import android.database.sqlite.SQLiteConstraintException;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import collections.CollectionConversions;

import com.wellatec.myoperations.R;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lang.Checks;

import text.TextMatching;

import v4.EntityAdapter;

import androidx.viewbinding.ViewBindings;

import workspec.WorkSpecKey;

import worktoken.WorkToken;

/**
 * The meaning of the fields depends on the constructor. They hold a lock and a WorkSpecKey map, an
 * insert and an update adapter, or a layout and its text view.
 */
public final class RepositoryStore {
    public final Object entries;
    public final Object lock;

    public RepositoryStore(Object lock, Object entries) {
        this.lock = lock;
        this.entries = entries;
    }

    /**
     * Throws NullPointerException naming the resource when step_of is missing. The layout is
     * stored as lock and the text view as entries.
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

    public final boolean contains(WorkSpecKey key) {
        // Every map access synchronizes on the same lock object, so all readers and writers must
        // go through these methods.
        synchronized (lock) {
            return ((Map) entries).containsKey(key);
        }
    }

    /**
     * Removes every key with this workSpecId and returns their tokens in map order, or an empty
     * list when none match.
     */
    public final List removeByWorkSpecId(String workSpecId) {
        Checks.checkNotNullParameter(workSpecId, "workSpecId");
        List removed;
        synchronized (lock) {
            Map map = (Map) entries;
            // Matches are collected first, because removing from the map while iterating its
            // entrySet would throw ConcurrentModificationException.
            LinkedHashMap matching = new LinkedHashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if (Checks.areEqual(((WorkSpecKey) entry.getKey()).workSpecId, workSpecId)) {
                    matching.put(entry.getKey(), entry.getValue());
                }
            }
            for (WorkSpecKey key : (Set<WorkSpecKey>) matching.keySet()) {
                ((Map) entries).remove(key);
            }
            removed = CollectionConversions.toList((Iterable) matching.values());
        }
        return removed;
    }

    public final WorkToken remove(WorkSpecKey key) {
        Checks.checkNotNullParameter(key, "id");
        synchronized (lock) {
            Map map = (Map) entries;
            return (WorkToken) map.remove(key);
        }
    }

    /**
     * Never returns null. A missing key gets a new token stored under the same lock, so concurrent
     * callers receive the same token.
     */
    public final WorkToken get(WorkSpecKey key) {
        synchronized (lock) {
            Map map = (Map) entries;
            WorkToken token = (WorkToken) map.get(key);

            if (token == null) {
                WorkToken newToken = new WorkToken(key);
                map.put(key, newToken);
                token = newToken;
            }
            return token;
        }
    }

    /**
     * Requires lock to be the insert adapter and entries the update adapter. It runs without
     * synchronization, and a rethrown exception leaves earlier entities written.
     */
    public final void insertOrUpdate(Iterable iterable) {
        Checks.checkNotNullParameter(iterable, "entities");
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            Object entity = iterator.next();

            EntityAdapter insertAdapter = (EntityAdapter) lock;
            try {
                insertAdapter.insert(entity);
            } catch (SQLiteConstraintException exception) {
                String message = exception.getMessage();
                // A constraint failure with no message cannot be classified, so it is rethrown.
                if (message == null) {
                    throw exception;
                }
                // 1555 is SQLite's primary key constraint error code: update the existing row instead
                if (!TextMatching.containsIgnoreCase(message, "1555", true)) {
                    throw exception;
                }

                EntityAdapter updateAdapter = (EntityAdapter) entries;
                updateAdapter.update(entity);
            }
        }
    }

    /**
     * The map is a LinkedHashMap, so removeByWorkSpecId returns tokens in insertion order.
     */
    public RepositoryStore() {
        lock = new Object();
        entries = new LinkedHashMap<>();
    }

}
