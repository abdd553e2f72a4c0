package app.data.dao;

import android.database.Cursor;

import app.model.GroupedNotificationsEntity;
import com.wellatec.myoperations.data.converters.DateConverter;
import com.wellatec.myoperations.utility.NotificationCategory;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Runs the grouped-notification query on call() and maps each row to a GroupedNotificationsEntity,
 * in cursor order.
 */
public final class NotificationListQuery implements Callable {
    public final GroupedNotificationDao repository;
    public final v4.f0_2 query;

    public NotificationListQuery(GroupedNotificationDao groupedNotificationDao, v4.f0_2 query) {
        this.repository = groupedNotificationDao;
        this.query = query;
    }

    @Override
    public final Object call() {
        GroupedNotificationDao groupedNotificationDao = this.repository;
        Cursor cursor = q.b_2.G(groupedNotificationDao.database, this.query, false);
        try {
            int idIndex = ll.f1_2.h(cursor, "id");
            int orgIdIndex = ll.f1_2.h(cursor, "orgId");
            int geometriesIndex = ll.f1_2.h(cursor, "geometries");
            int titleIndex = ll.f1_2.h(cursor, "title");
            int textIndex = ll.f1_2.h(cursor, "text");
            int authorIndex = ll.f1_2.h(cursor, "author");
            int severityIndex = ll.f1_2.h(cursor, "severity");
            int sortDateIndex = ll.f1_2.h(cursor, "sortDate");
            int sourceEventIndex = ll.f1_2.h(cursor, "sourceEvent");
            int typeIndex = ll.f1_2.h(cursor, "type");
            int minimizedIndex = ll.f1_2.h(cursor, "minimizedNotifications");
            int occurrencesIndex = ll.f1_2.h(cursor, "occurrences");
            int engineHoursIndex = ll.f1_2.h(cursor, "engineHours");
            int durationIndex = ll.f1_2.h(cursor, "durationSeconds");
            int machineNameIndex = ll.f1_2.h(cursor, "machineName");
            int machineIdIndex = ll.f1_2.h(cursor, "machineId");
            ArrayList notifications = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String orgId = cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex);
                String geometriesJson = cursor.isNull(geometriesIndex) ? null : cursor.getString(geometriesIndex);
                // The geometries column is parsed by sortDateAdapter. A NULL column is passed
                // through as null.
                ArrayList geometries = groupedNotificationDao.sortDateAdapter.toList(geometriesJson);
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                String author = cursor.isNull(authorIndex) ? null : cursor.getString(authorIndex);
                String severity = cursor.isNull(severityIndex) ? null : cursor.getString(severityIndex);
                Long sortTimestamp = cursor.isNull(sortDateIndex) ? null : Long.valueOf(cursor.getLong(sortDateIndex));
                // getClass() only forces a NullPointerException if the converter field is null.
                // The conversion itself is static.
                groupedNotificationDao.timeConverter.getClass();
                DateTime sortDate = DateConverter.fromTimestamp(sortTimestamp);
                String sourceEvent = cursor.isNull(sourceEventIndex) ? null : cursor.getString(sourceEventIndex);
                String typeString = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                groupedNotificationDao.machineAdapter.getClass();
                hp.k_2.h(typeString, "typeString");
                // The type column must hold the exact name of a NotificationCategory constant.
                // valueOf is case-sensitive and throws for any other text, which aborts the whole
                // list rather than skipping the row.
                NotificationCategory category = NotificationCategory.valueOf(typeString);
                String minimizedJson = cursor.isNull(minimizedIndex) ? null : cursor.getString(minimizedIndex);
                notifications.add(new GroupedNotificationsEntity(id, orgId, geometries, title, text, author, severity, sortDate, sourceEvent, category, groupedNotificationDao.filterAdapter.toList(minimizedJson), cursor.isNull(occurrencesIndex) ? null : cursor.getString(occurrencesIndex), cursor.isNull(engineHoursIndex) ? null : cursor.getString(engineHoursIndex), cursor.isNull(durationIndex) ? null : cursor.getString(durationIndex), cursor.isNull(machineNameIndex) ? null : cursor.getString(machineNameIndex), cursor.isNull(machineIdIndex) ? null : cursor.getString(machineIdIndex)));
            }
            return notifications;
        } finally {
            // Closed in finally, so the cursor is released even when a row fails to map.
            cursor.close();
        }
    }

    /**
     * The query is released only when this callable is collected, never by call(), so call() can
     * be run again with the same query.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
