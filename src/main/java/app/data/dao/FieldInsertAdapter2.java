/*
 * Binds a FieldEntity to an insert-or-replace statement, so a row whose key conflicts is replaced
 * rather than rejected. The base adapter calls bind once per entity to fill the nine placeholders
 * in createQuery's column order. Nullable strings become SQL NULL, the archived flag becomes 1 or
 * 0, the guidance line ids become JSON text, and the last-modified time becomes an epoch number.
 * The DAO reference is kept only to reach its converters.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.time.DateConverter;
import app.converter.AxiomJsonCodec;
import app.model.FieldEntity;
import androidx.room.EntityInsertionAdapter;

public final class FieldInsertAdapter2 extends EntityInsertionAdapter {
    public final FieldDaoImpl dao;

    public FieldInsertAdapter2(FieldDaoImpl fieldDaoImpl, AppDatabase appDatabase) {
        super(appDatabase);
        this.dao = fieldDaoImpl;
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `FieldEntity` (`organizationId`,`serverId`,`name`,`isArchived`,`farmName`,`clientName`,`farmId`,`field-guidanceLineServerIds`,`field-lastModified`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object object) {
        // The cast assumes this adapter is only handed FieldEntity objects; anything else throws
        // ClassCastException.
        FieldEntity entity = (FieldEntity) object;
        String organizationId = entity.organizationId;
        if (organizationId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, organizationId);
        }
        String serverId = entity.serverId;
        if (serverId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, serverId);
        }
        String name = entity.name;
        if (name == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, name);
        }
        statement.bindLong(4, entity.isArchived ? 1L : 0L);
        String farmName = entity.farmName;
        if (farmName == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, farmName);
        }
        String clientName = entity.clientName;
        if (clientName == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, clientName);
        }
        String farmId = entity.farmId;
        if (farmId == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, farmId);
        }
        FieldDaoImpl fieldDaoImpl = this.dao;
        // getClass() discards its result and only throws if the converter field is null; the
        // conversion itself is a static call.
        fieldDaoImpl.listConverter.getClass();
        // There is no null branch here, so the guidance line list is always bound as text from the
        // codec.
        statement.bindString(8, AxiomJsonCodec.toJson(entity.guidanceLineServerIds));
        fieldDaoImpl.dateConverter.getClass();
        Long lastModified = DateConverter.toEpoch(entity.lastModified);
        // A null epoch from the converter is stored as SQL NULL rather than zero.
        if (lastModified == null) {
            statement.bindNull(9);
        } else {
            statement.bindLong(9, lastModified.longValue());
        }
    }
}
