/*
 * A paging source whose convertRows turns one page's cursor into NotificationWithMachineData
 * items, each pairing a GroupedNotificationsEntity with the fields of its machine. The query,
 * database and extra strings go unchanged to LimitOffsetPagingSource, which supplies the cursor;
 * this class only maps rows. Several columns go through converters held on the DAO: machineIcon
 * becomes an EquipmentIcon, geometries and minimizedNotifications become lists, sortDate becomes a
 * DateTime and type becomes a NotificationCategory constant. A failure on any row fails the whole
 * page.
 */
package app.data.dao;

import android.database.Cursor;

import com.wellatec.api.axiom.generated.v3.EquipmentIcon;
import com.wellatec.myoperations.data.pojo.NotificationWithMachineData;
import com.wellatec.myoperations.utility.NotificationCategory;

import app.time.DateConverter;
import app.model.GroupedNotificationsEntity;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import pagingsource.LimitOffsetPagingSource;

import java.util.ArrayList;

import org.joda.time.DateTime;

/**
 * Paged query that maps notification rows joined with the data of their machine.
 */
public final class NotificationWithMachineQuery extends LimitOffsetPagingSource<NotificationWithMachineData> {
    /**
     * Source of the converters used while mapping every row.
     */
    public final GroupedNotificationDao repository;

    public NotificationWithMachineQuery(GroupedNotificationDao dao,
                                        RoomSQLiteQuery roomSqlQuery,
                                        RoomDatabase appRoomDatabase, String... strArr) {
        super(roomSqlQuery, appRoomDatabase, strArr);
        repository = dao;
    }

    @Override
    public final ArrayList convertRows(Cursor cursorQuery) {
        // Column positions are looked up by name on each page's cursor, and a missing column
        // throws before any row is mapped.
        int id_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
        int org_id_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "orgId");
        int geometries_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "geometries");
        int title_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "title");
        int text_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "text");
        int author_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "author");
        int severity_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "severity");
        int sort_date_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sortDate");
        int source_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sourceEvent");
        int type_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "type");
        int minimized_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "minimizedNotifications");
        int occur_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "occurrences");
        int engine_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "engineHours");
        int duration_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "durationSeconds");
        // Two name columns are read: machineName goes into the notification entity, while
        // machineEntityName becomes the machine name of the outer data object.
        int machinename_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "machineName");
        int machineid_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "machineId");
        int machineserverid_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "machineServerId");
        int machinename_index2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "machineEntityName");
        int machineicon_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "machineIcon");
        int machinemake_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "machineMake");
        int machinemodel_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "machineModel");
        // The cynoVel column is the one read into machine_category_nullable and passed on as the
        // machine category.
        int machinecategory_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "cynoVel");
        int machinevisualcat_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "machineVisualizationCategory");
        int machinevin_index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "machineVin");

        // Presized to the page's row count, so an empty page returns an empty list.
        ArrayList result_list = new ArrayList(cursorQuery.getCount());
        while(cursorQuery.moveToNext()) {
            // Each machine field becomes null when its column is NULL. Only the icon goes through
            // a converter.
            String machine_server_id_nullable = cursorQuery.isNull(machineserverid_index) ? null : cursorQuery.getString(machineserverid_index);
            String machine_name_nullable = cursorQuery.isNull(machinename_index2) ? null : cursorQuery.getString(machinename_index2);

            // The icon column is converted to an EquipmentIcon
            String icon_machine_JSON = cursorQuery.isNull(machineicon_index) ? null : cursorQuery.getString(machineicon_index);
            EquipmentIcon equipment_icon = repository.equipmentIconJson.parseEquipmentIcon(icon_machine_JSON);

            // machine_machine_org_id_nullable holds the machineMake column.
            String machine_machine_org_id_nullable = cursorQuery.isNull(machinemake_index) ? null : cursorQuery.getString(machinemake_index);
            String machine_model_nullable = cursorQuery.isNull(machinemodel_index) ? null : cursorQuery.getString(machinemodel_index);
            String machine_category_nullable = cursorQuery.isNull(machinecategory_index) ? null : cursorQuery.getString(machinecategory_index);
            String machine_viz_category_nullable = cursorQuery.isNull(machinevisualcat_index) ? null : cursorQuery.getString(machinevisualcat_index);
            String machine_vin_nullable = cursorQuery.isNull(machinevin_index) ? null : cursorQuery.getString(machinevin_index);
            String grouped_id_nullable = cursorQuery.isNull(id_index) ? null : cursorQuery.getString(id_index);
            String grouped_org_id_nullable = cursorQuery.isNull(org_id_index) ? null : cursorQuery.getString(org_id_index);
            String grouped_geometries = cursorQuery.isNull(geometries_index) ? null : cursorQuery.getString(geometries_index);

            // The geometries column is converted to a list
            ArrayList geometries_array_list = repository.geoJsonObjectTypes.fromJsonArray(grouped_geometries);

            String title_nullable = cursorQuery.isNull(title_index) ? null : cursorQuery.getString(title_index);
            String text_nullable_object = cursorQuery.isNull(text_index) ? null : cursorQuery.getString(text_index);
            String auther_nullable_object = cursorQuery.isNull(author_index) ? null : cursorQuery.getString(author_index);
            String severity_nullable_object = cursorQuery.isNull(severity_index) ? null : cursorQuery.getString(severity_index);

            // A NULL sortDate is kept as null here and handed to fromTimestamp as null, unlike the
            // getLong reads of timestamps in other query classes.
            Long sort_date_long_nullable = cursorQuery.isNull(sort_date_index) ? null : Long.valueOf(cursorQuery.getLong(sort_date_index));
            // Converting to DateTime model
            repository.dateConverter.getClass();
            DateTime sort_date_joda_time = DateConverter.fromTimestamp(sort_date_long_nullable);

            String source_Event_nullable_obj = cursorQuery.isNull(source_index) ? null : cursorQuery.getString(source_index);
            String type_nullable_obj = cursorQuery.isNull(type_index) ? null : cursorQuery.getString(type_index);

            // The type column holds the name of a NotificationCategory constant
            repository.machineAdapter.getClass();
            // A NULL type column makes this check throw and fails the whole page. A non-null value
            // must match a NotificationCategory constant name exactly, including case, or valueOf
            // throws IllegalArgumentException. The getClass() above throws only if machineAdapter
            // is null.
            Intrinsics.checkNotNullParameter(type_nullable_obj, "typeString");
            NotificationCategory notification_category = NotificationCategory.valueOf(type_nullable_obj);

            String minimized_nullable_object = cursorQuery.isNull(minimized_index) ? null : cursorQuery.getString(minimized_index);
            // The minimized notifications column is converted to a list
            ArrayList list = repository.minimizedNotificationJson.fromJsonArray(minimized_nullable_object);

            // occurrences, engineHours and durationSeconds are kept as strings and are not parsed.
            String occurr_nullable_object = cursorQuery.isNull(occur_index) ? null : cursorQuery.getString(occur_index);
            String engine_nullable_obj = cursorQuery.isNull(engine_index) ? null : cursorQuery.getString(engine_index);
            String duration_nullable_obj = cursorQuery.isNull(duration_index) ? null : cursorQuery.getString(duration_index);
            String machine_name_nullable_obj = cursorQuery.isNull(machinename_index) ? null : cursorQuery.getString(machinename_index);
            String machine_id_nullable_obj2 = cursorQuery.isNull(machineid_index) ? null : cursorQuery.getString(machineid_index);

            // Mapping the row data to Entity model class
            GroupedNotificationsEntity g_entity = new GroupedNotificationsEntity(grouped_id_nullable, grouped_org_id_nullable, geometries_array_list, title_nullable,
                    text_nullable_object, auther_nullable_object, severity_nullable_object, sort_date_joda_time, source_Event_nullable_obj, notification_category, list,
                    occurr_nullable_object, engine_nullable_obj, duration_nullable_obj, machine_name_nullable_obj, machine_id_nullable_obj2);

            // The outer object takes the notification, the converted icon and then the machine
            // fields in the order machineEntityName, machineMake, machineModel, cynoVel,
            // machineVisualizationCategory, machineVin, machineServerId.
            NotificationWithMachineData machine_data = new NotificationWithMachineData(g_entity, equipment_icon, machine_name_nullable,  machine_machine_org_id_nullable,
                    machine_model_nullable, machine_category_nullable, machine_viz_category_nullable, machine_vin_nullable, machine_server_id_nullable);

            // Rows are appended in cursor order, so the page keeps the query's sort.
            result_list.add(machine_data);
        }

        return result_list;
    }
}
