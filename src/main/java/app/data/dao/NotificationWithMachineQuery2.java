/*
 * Runs a pooled query on the grouped-notification DAO's database and returns one
 * NotificationWithMachineData per row. Each result pairs a GroupedNotificationsEntity with machine
 * details read from the same row. The DAO provides the database and every converter used here: the
 * geometry and minimized-notification lists, the icon, the date and the category. call() leaves
 * the statement acquired for reuse, and the cursor is closed on every exit path.
 */
package app.data.dao;

import android.database.Cursor;

import com.wellatec.api.axiom.generated.v3.EquipmentIcon;
import com.wellatec.myoperations.data.pojo.NotificationWithMachineData;
import com.wellatec.myoperations.utility.NotificationCategory;
import app.time.DateConverter;
import app.model.GroupedNotificationsEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.util.CursorUtil;

public final class NotificationWithMachineQuery2 implements Callable {
    public final GroupedNotificationDao dao;
    public final RoomSQLiteQuery statement;

    public NotificationWithMachineQuery2(GroupedNotificationDao groupedNotificationDao, RoomSQLiteQuery roomSqlQuery) {
        this.dao = groupedNotificationDao;
        this.statement = roomSqlQuery;
    }

    // Returns the pooled query once this callable is collected
    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override
    public final Object call() {
        GroupedNotificationDao groupedNotificationDao = this.dao;
        Cursor cursorQuery = DBUtil.query(groupedNotificationDao.database, this.statement, false);
        try {
            // Indices i to i16 feed GroupedNotificationsEntity and i17 to i24 feed the wrapper.
            // All of them are resolved once and throw if a name is missing.
            int i = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int i2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "orgId");
            int i3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "geometries");
            int i4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "title");
            int i5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "text");
            int i6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "author");
            int i7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "severity");
            int i8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sortDate");
            int i9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sourceEvent");
            int i10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "type");
            int i11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "minimizedNotifications");
            int i12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "occurrences");
            int i13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "engineHours");
            int i14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "durationSeconds");
            int i15 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "machineName");
            int i16 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "machineId");
            int i17 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "machineServerId");
            int i18 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "machineEntityName");
            int i19 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "machineIcon");
            int i20 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "machineMake");
            int i21 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "machineModel");
            int i22 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "cynoVel");
            int i23 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "machineVisualizationCategory");
            int i24 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "machineVin");
            // Pre-sized to the row count; an empty result returns an empty list, not null.
            ArrayList arrayList2 = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                // Machine columns for the wrapper are read first; reading order has no effect,
                // since the cursor row stays fixed until moveToNext.
                String string = cursorQuery.isNull(i17) ? null : cursorQuery.getString(i17);
                String string2 = cursorQuery.isNull(i18) ? null : cursorQuery.getString(i18);
                // The parsed icon is not null-checked here, unlike in the machine and equipment
                // queries, so a null from the converter is passed on as the wrapper's icon.
                EquipmentIcon iconParseIcon = groupedNotificationDao.equipmentIconJson.parseEquipmentIcon(cursorQuery.isNull(i19) ? null : cursorQuery.getString(i19));
                String string3 = cursorQuery.isNull(i20) ? null : cursorQuery.getString(i20);
                String string4 = cursorQuery.isNull(i21) ? null : cursorQuery.getString(i21);
                String string5 = cursorQuery.isNull(i22) ? null : cursorQuery.getString(i22);
                String string6 = cursorQuery.isNull(i23) ? null : cursorQuery.getString(i23);
                String string7 = cursorQuery.isNull(i24) ? null : cursorQuery.getString(i24);
                String string8 = cursorQuery.isNull(i) ? null : cursorQuery.getString(i);
                String string9 = cursorQuery.isNull(i2) ? null : cursorQuery.getString(i2);
                ArrayList geometries = groupedNotificationDao.geoJsonObjectTypes.fromJsonArray(cursorQuery.isNull(i3) ? null : cursorQuery.getString(i3));
                String string10 = cursorQuery.isNull(i4) ? null : cursorQuery.getString(i4);
                String string11 = cursorQuery.isNull(i5) ? null : cursorQuery.getString(i5);
                String string12 = cursorQuery.isNull(i6) ? null : cursorQuery.getString(i6);
                String string13 = cursorQuery.isNull(i7) ? null : cursorQuery.getString(i7);
                // sortDate is null-checked before boxing, so a null column reaches toDateTime as
                // null rather than zero.
                Long lValueOf = cursorQuery.isNull(i8) ? null : Long.valueOf(cursorQuery.getLong(i8));
                // getClass() only guards against a null converter field; the conversion is a
                // static call.
                groupedNotificationDao.dateConverter.getClass();
                DateTime dateTime = DateConverter.toDateTime(lValueOf);
                String string14 = cursorQuery.isNull(i9) ? null : cursorQuery.getString(i9);
                String string15 = cursorQuery.isNull(i10) ? null : cursorQuery.getString(i10);
                groupedNotificationDao.machineAdapter.getClass();
                // A null type column fails this check and aborts the call; otherwise valueOf maps
                // the stored text to a NotificationCategory.
                Intrinsics.checkNotNullParameter(string15, "typeString");
                NotificationCategory notificationCategoryValueOf = NotificationCategory.valueOf(string15);
                ArrayList listParseList = groupedNotificationDao.minimizedNotificationJson.fromJsonArray(cursorQuery.isNull(i11) ? null : cursorQuery.getString(i11));
                String string16 = cursorQuery.isNull(i12) ? null : cursorQuery.getString(i12);
                String string17 = cursorQuery.isNull(i13) ? null : cursorQuery.getString(i13);
                String string18 = cursorQuery.isNull(i14) ? null : cursorQuery.getString(i14);
                String string19 = cursorQuery.isNull(i15) ? null : cursorQuery.getString(i15);
                String string20 = cursorQuery.isNull(i16) ? null : cursorQuery.getString(i16);
                // Constructor order matters. The entity takes id, orgId, geometries, title, text,
                // author, severity, date, sourceEvent, category, minimized list, occurrences,
                // engineHours, durationSeconds, machineName and machineId. The wrapper takes icon,
                // machineEntityName, make, model, cynoVel, visualization category, vin and finally
                // machineServerId.
                NotificationWithMachineData notificationWithMachineData = new NotificationWithMachineData(new GroupedNotificationsEntity(string8, string9, geometries, string10, string11, string12, string13, dateTime, string14, notificationCategoryValueOf, listParseList, string16, string17, string18, string19, string20), iconParseIcon, string2, string3, string4, string5, string6, string7, string);
                arrayList2.add(notificationWithMachineData);
            }
            return arrayList2;
        } finally {
            // Closed in finally, so a failing category lookup or converter still closes the cursor
            // before the exception leaves call().
            cursorQuery.close();
        }
    }
}
