/*
 * Runs a grouped-notification query on the DAO's database and turns each row into a
 * GroupedNotificationsEntity. Columns are located by name once, then each row is read in order.
 * JSON columns are decoded by the DAO's converters, the sort timestamp becomes a DateTime and the
 * type string is mapped onto a NotificationCategory. The cursor is closed in a finally block, and
 * the RoomSQLiteQuery is released when this callable is finalized.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.GroupedNotificationsEntity;
import app.time.DateConverter;
import com.wellatec.myoperations.utility.NotificationCategory;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.util.CursorUtil;

public final class NotificationListQuery implements Callable {
    /**
     * Supplies the database plus the converters for geometries, dates and minimized notifications,
     * and the machine adapter.
     */
    public final GroupedNotificationDao repository;
    public final RoomSQLiteQuery query;

    public NotificationListQuery(GroupedNotificationDao groupedNotificationDao, RoomSQLiteQuery query) {
        this.repository = groupedNotificationDao;
        this.query = query;
    }

    /**
     * An exception from a converter or from the enum lookup ends the method mid-list; the finally
     * block still closes the cursor, and no partial list is returned.
     */
    @Override
    public final Object call() {
        GroupedNotificationDao groupedNotificationDao = this.repository;
        Cursor cursor = DBUtil.query(groupedNotificationDao.database, this.query, false);
        try {
            // getColumnIndexOrThrow throws if the query does not select a column with this name,
            // so the query's projection must include all sixteen names below.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int geometriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "geometries");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
            int authorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "author");
            int severityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "severity");
            int sortDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sortDate");
            int sourceEventIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceEvent");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int minimizedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "minimizedNotifications");
            int occurrencesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "occurrences");
            int engineHoursIndex = CursorUtil.getColumnIndexOrThrow(cursor, "engineHours");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "durationSeconds");
            int machineNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "machineName");
            int machineIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "machineId");
            // getCount is only the initial capacity; an empty cursor returns an empty list.
            ArrayList notifications = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String orgId = cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex);
                String geometriesJson = cursor.isNull(geometriesIndex) ? null : cursor.getString(geometriesIndex);
                // A null geometries cell is handed to the converter as null rather than skipped.
                ArrayList geometries = groupedNotificationDao.geoJsonObjectTypes.fromJsonArray(geometriesJson);
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                String author = cursor.isNull(authorIndex) ? null : cursor.getString(authorIndex);
                String severity = cursor.isNull(severityIndex) ? null : cursor.getString(severityIndex);
                // The sort date is boxed as a Long so that a null cell reaches DateConverter as
                // null instead of zero.
                Long sortTimestamp = cursor.isNull(sortDateIndex) ? null : Long.valueOf(cursor.getLong(sortDateIndex));
                groupedNotificationDao.dateConverter.getClass();
                DateTime sortDate = DateConverter.fromTimestamp(sortTimestamp);
                String sourceEvent = cursor.isNull(sourceEventIndex) ? null : cursor.getString(sourceEventIndex);
                String typeString = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                groupedNotificationDao.machineAdapter.getClass();
                // The type column is required. A null cell makes checkNotNullParameter throw
                // NullPointerException, and text that does not exactly match a
                // NotificationCategory constant name, for example because of different case, makes
                // valueOf throw IllegalArgumentException.
                Intrinsics.checkNotNullParameter(typeString, "typeString");
                NotificationCategory category = NotificationCategory.valueOf(typeString);
                String minimizedJson = cursor.isNull(minimizedIndex) ? null : cursor.getString(minimizedIndex);
                // Occurrences, engine hours and duration stay as strings; no number parsing
                // happens while reading.
                notifications.add(new GroupedNotificationsEntity(id, orgId, geometries, title, text, author, severity, sortDate, sourceEvent, category, groupedNotificationDao.minimizedNotificationJson.fromJsonArray(minimizedJson), cursor.isNull(occurrencesIndex) ? null : cursor.getString(occurrencesIndex), cursor.isNull(engineHoursIndex) ? null : cursor.getString(engineHoursIndex), cursor.isNull(durationIndex) ? null : cursor.getString(durationIndex), cursor.isNull(machineNameIndex) ? null : cursor.getString(machineNameIndex), cursor.isNull(machineIdIndex) ? null : cursor.getString(machineIdIndex)));
            }
            return notifications;
        } finally {
            cursor.close();
        }
    }

    /**
     * Returning the query to Room's pool only here keeps it usable across repeated call()
     * invocations until the callable is collected.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
