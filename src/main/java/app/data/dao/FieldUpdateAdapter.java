/*
 * Writes a FieldEntity back to its row: Room prepares the UPDATE from createQuery() and bind()
 * fills its 11 placeholders, the first nine with new column values and the last two with the
 * organizationId and serverId that locate the row. Dates become Long timestamps through
 * DateConverter and the guidance line ids become JSON.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.converter.AxiomJsonCodec;
import app.model.FieldEntity;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.time.DateConverter;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class FieldUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final FieldDaoImpl dao;

    public FieldUpdateAdapter(FieldDaoImpl fieldDaoImpl, AppDatabase appDatabase) {
        super(appDatabase);
        this.dao = fieldDaoImpl;
    }

    @Override
    public void bind(SupportSQLiteStatement sqliteStatement, Object o) {
        // Nullable text fields bind NULL when null, so the column is cleared rather than left
        // unchanged.
        FieldEntity fieldEntity = (FieldEntity) o;
        String organizationId = fieldEntity.organizationId;
        if (organizationId == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, organizationId);
        }
        String serverId = fieldEntity.serverId;
        if (serverId == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, serverId);
        }
        String name = fieldEntity.name;
        if (name == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, name);
        }
        // The archived flag is stored as 1 or 0.
        sqliteStatement.bindLong(4, fieldEntity.isArchived ? 1L : 0L);
        String farmName = fieldEntity.farmName;
        if (farmName == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindString(5, farmName);
        }
        String clientName = fieldEntity.clientName;
        if (clientName == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindString(6, clientName);
        }
        String farmId = fieldEntity.farmId;
        if (farmId == null) {
            sqliteStatement.bindNull(7);
        } else {
            sqliteStatement.bindString(7, farmId);
        }
        FieldDaoImpl fieldDaoImpl = this.dao;
        fieldDaoImpl.listConverter.getClass();
        // The guidance line id list has no NULL branch and is always bound as the string
        // AxiomJsonCodec.toJson returns, into the column named field-guidanceLineServerIds.
        sqliteStatement.bindString(8, AxiomJsonCodec.toJson(fieldEntity.guidanceLineServerIds));
        fieldDaoImpl.dateConverter.getClass();
        Long lastModified = DateConverter.toTimestamp(fieldEntity.lastModified);
        if (lastModified == null) {
            sqliteStatement.bindNull(9);
        } else {
            sqliteStatement.bindLong(9, lastModified.longValue());
        }
        // Parameters 10 and 11 are the key columns of the WHERE clause
        String whereOrganizationId = fieldEntity.organizationId;
        // Because SQL's = is never true against NULL, a null organizationId or serverId here means
        // the update matches no row.
        if (whereOrganizationId == null) {
            sqliteStatement.bindNull(10);
        } else {
            sqliteStatement.bindString(10, whereOrganizationId);
        }
        if (serverId == null) {
            sqliteStatement.bindNull(11);
        } else {
            sqliteStatement.bindString(11, serverId);
        }
    }

    @Override
    public String createQuery() {
        // A plain UPDATE uses SQLite's default ABORT conflict handling; the WHERE pair is the
        // composite key bound at positions 10 and 11.
        return "UPDATE `FieldEntity` SET `organizationId` = ?,`serverId` = ?,`name` = ?,`isArchived` = ?,`farmName` = ?,`clientName` = ?,`farmId` = ?,`field-guidanceLineServerIds` = ?,`field-lastModified` = ? WHERE `organizationId` = ? AND `serverId` = ?";
    }
}
