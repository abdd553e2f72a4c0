/*
 * Declares abstract breadcrumb queries and writes keyed by date, org and id. Subclasses supply all
 * storage behavior; the only concrete method, deleteBefore, forwards its cutoff to deleteOlderThan
 * unchanged.
 */
package app.data.dao;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import app.model.BreadcrumbEntity;
import androidx.lifecycle.LiveData;

public abstract class ActivityDao {
    /**
     * Returns a plain ArrayList, while the two id lookups below return LiveData for callers to
     * observe.
     */
    public abstract ArrayList findByDateAndOrg(DateTime dateTime, String orgId);

    public abstract LiveData findByDateAndId(DateTime dateTime, String id);

    public abstract LiveData findById(String id);

    public abstract DateTime getLastModified(String id);

    public abstract void insertAll(List<BreadcrumbEntity> breadcrumbEntities);

    public abstract void deleteById(String id);

    public abstract void deleteOlderThan(DateTime dateTime);

    /** Deletes the breadcrumbs recorded before the given time. */
    public void deleteBefore(DateTime dateTime) {
        deleteOlderThan(dateTime);
    }
}
