/*
 * Binds FieldEntity values to an INSERT OR IGNORE into FieldEntity, so a row that clashes with an
 * existing key is skipped without error instead of replacing the stored row. Plain string columns
 * map null to NULL, and isArchived is stored as 1 or 0. The guidance line id list is stored as
 * JSON text and the last-modified date as a timestamp. The DAO is kept only for its converter
 * fields.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.time.DateConverter;
import app.converter.AxiomJsonCodec;
import app.model.FieldEntity;
import androidx.room.EntityInsertionAdapter;

public final class FieldInsertAdapter extends EntityInsertionAdapter {
    public final FieldDaoImpl dao;

    public FieldInsertAdapter(FieldDaoImpl fieldDaoImpl, AppDatabase appDatabase) {
        super(appDatabase);
        this.dao = fieldDaoImpl;
    }

    @Override // v4.EntityAdapter
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `FieldEntity` (`organizationId`,`serverId`,`name`,`isArchived`,`farmName`,`clientName`,`farmId`,`field-guidanceLineServerIds`,`field-lastModified`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override // v4.EntityAdapter
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        FieldEntity fieldEntity = (FieldEntity) obj;
        if (fieldEntity.organizationId == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, fieldEntity.organizationId);
        }
        if (fieldEntity.serverId == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, fieldEntity.serverId);
        }
        if (fieldEntity.name == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, fieldEntity.name);
        }
        sqliteStatement.bindLong(4, fieldEntity.isArchived ? 1L : 0L);
        if (fieldEntity.farmName == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindString(5, fieldEntity.farmName);
        }
        if (fieldEntity.clientName == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindString(6, fieldEntity.clientName);
        }
        if (fieldEntity.farmId == null) {
            sqliteStatement.bindNull(7);
        } else {
            sqliteStatement.bindString(7, fieldEntity.farmId);
        }
        // getClass() only dereferences the converter field and throws if that field is null. The
        // conversion itself is a static call.
        this.dao.listConverter.getClass();
        // This column has no NULL branch: it always receives the list's JSON encoding as a string.
        sqliteStatement.bindString(8, AxiomJsonCodec.toJson(fieldEntity.guidanceLineServerIds));
        this.dao.dateConverter.getClass();
        Long timestamp = DateConverter.toTimestamp(fieldEntity.lastModified);
        // A null timestamp from the converter is stored as NULL in field-lastModified.
        if (timestamp == null) {
            sqliteStatement.bindNull(9);
        } else {
            sqliteStatement.bindLong(9, timestamp.longValue());
        }
    }
}
