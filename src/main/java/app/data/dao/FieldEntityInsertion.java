/*
 * Binds a FieldEntity to a nine-column INSERT into FieldEntity, using the owning FieldDaoImpl's
 * converters for the list and date columns. Room prepares the statement from createQuery and calls
 * bind once per entity, so the placeholder order in the SQL and the 1-based indexes in bind must
 * stay in step.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.converter.AxiomJsonCodec;
import app.model.FieldEntity;
import app.time.DateConverter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class FieldEntityInsertion extends EntityInsertionAdapter {
    public final FieldDaoImpl converters;

    public FieldEntityInsertion(FieldDaoImpl fieldDao, AppDatabase database) {
        super(database);
        this.converters = fieldDao;
    }

    @Override
    public final String createQuery() {
        return "INSERT INTO `FieldEntity` (`organizationId`,`serverId`,`name`,`isArchived`,`farmName`,`clientName`,`farmId`,`field-guidanceLineServerIds`,`field-lastModified`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        FieldEntity field = (FieldEntity)item;
        String value = field.organizationId;
        if (value == null)
            statement.bindNull(1);
        else
            statement.bindString(1, value);
        value = field.serverId;
        if (value == null)
            statement.bindNull(2);
        else
            statement.bindString(2, value);
        value = field.name;
        if (value == null)
            statement.bindNull(3);
        else
            statement.bindString(3, value);
        // The boolean is stored as an integer: true binds 1 and false binds 0.
        statement.bindLong(4, (long)(field.isArchived ? 1 : 0));
        value = field.farmName;
        if (value == null)
            statement.bindNull(5);
        else
            statement.bindString(5, value);
        value = field.clientName;
        if (value == null)
            statement.bindNull(6);
        else
            statement.bindString(6, value);
        value = field.farmId;
        if (value == null)
            statement.bindNull(7);
        else
            statement.bindString(7, value);
        FieldDaoImpl dao = this.converters;
        // Dereferencing the converter makes a null converter fail with NullPointerException before
        // column 8 or 9 is bound.
        dao.listConverter.getClass();
        // The id list is stored as a single JSON string and, unlike the text columns above, is
        // bound without a null branch.
        statement.bindString(8, AxiomJsonCodec.toJson(field.guidanceLineServerIds));
        dao.dateConverter.getClass();
        // A null result binds NULL; otherwise the returned millisecond value is bound as a long.
        Long lastModified = DateConverter.toMillis(field.lastModified);
        if (lastModified == null)
            statement.bindNull(9);
        else
            statement.bindLong(9, lastModified);
    }
}
