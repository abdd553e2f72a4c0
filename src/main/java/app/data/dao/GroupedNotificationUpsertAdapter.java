/*
 * Room insertion adapter that writes a GroupedNotificationsEntity into its table and replaces any
 * existing row that conflicts on a key. bind() fills the 16 placeholders in the column order of
 * createQuery() and binds NULL for null strings. Geometries and minimized notifications become
 * JSON, the sort date becomes a Long and the type becomes its text, each through converters
 * reached via the owning DAO.
 */
package app.data.dao;

import app.model.GroupedNotificationsEntity;
import com.wellatec.myoperations.data.local.AppDatabase;
import app.time.DateConverter;
import app.converter.AxiomJsonCodec;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class GroupedNotificationUpsertAdapter extends EntityInsertionAdapter {
    /**
     * Owning DAO, read only for its converter fields. Each field is dereferenced before the
     * matching static codec call, so a missing converter throws NullPointerException.
     */
    public final GroupedNotificationDao converters;

    public GroupedNotificationUpsertAdapter(GroupedNotificationDao converters, AppDatabase database) {
        super(database);
        this.converters = converters;
    }

    @Override
    public final String createQuery() {
        // INSERT OR REPLACE deletes any row that clashes on a primary or unique key and then
        // inserts the new one, so writing the same notification again still leaves a single row.
        return "INSERT OR REPLACE INTO `GroupedNotificationsEntity` (`id`,`orgId`,`geometries`,`title`,`text`,`author`,`severity`,`sortDate`,`sourceEvent`,`type`,`minimizedNotifications`,`occurrences`,`engineHours`,`durationSeconds`,`machineName`,`machineId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object o) {
        GroupedNotificationsEntity entity = (GroupedNotificationsEntity) o;
        if (entity.getId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, entity.getId());
        }
        if (entity.orgId == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, entity.orgId);
        }
        // geometries and minimizedNotifications have no NULL branch: their JSON string is always
        // bound with bindString.
        converters.geoJsonObjectTypes.getClass();
        stmt.bindString(3, AxiomJsonCodec.toJson(entity.geometries));
        if (entity.title == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, entity.title);
        }
        if (entity.getText() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, entity.getText());
        }
        if (entity.author == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, entity.author);
        }
        if (entity.severity == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, entity.severity);
        }
        converters.dateConverter.getClass();
        // sortDate is bound as the Long from DateConverter.toLong, and a null result stores NULL.
        final Long sortDateMillis = DateConverter.toLong(entity.sortDate);
        if (sortDateMillis == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindLong(8, sortDateMillis);
        }
        if (entity.sourceEvent == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, entity.sourceEvent);
        }
        converters.machineAdapter.getClass();
        // The type is stored as its toString text, which requires getType() to be non-null.
        final String typeName = entity.getType().toString();
        if (typeName == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, typeName);
        }
        converters.minimizedNotificationJson.getClass();
        stmt.bindString(11, AxiomJsonCodec.toJson(entity.minimizedNotifications));
        if (entity.occurrences == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindString(12, entity.occurrences);
        }
        if (entity.engineHours == null) {
            stmt.bindNull(13);
        } else {
            stmt.bindString(13, entity.engineHours);
        }
        if (entity.durationSeconds == null) {
            stmt.bindNull(14);
        } else {
            stmt.bindString(14, entity.durationSeconds);
        }
        if (entity.machineName == null) {
            stmt.bindNull(15);
        } else {
            stmt.bindString(15, entity.machineName);
        }
        if (entity.machineId == null) {
            stmt.bindNull(16);
        } else {
            stmt.bindString(16, entity.machineId);
        }
    }
}
