package app.data.dao;

import android.database.Cursor;

import app.date.DateConverter;
import app.model.FieldEntity;
import app.oblanex.transfer.f1_2;
import v4.f0_2;
import v4.y_2;
import pagingsource.d_2;

import java.util.ArrayList;

public final class FarmFieldQuery extends d_2<FieldEntity> {
    public final FieldDaoImpl repository;

    public FarmFieldQuery(FieldDaoImpl fieldDaoImpl, f0_2 sourceQuery, y_2 db, String... tables) {
        super(sourceQuery, db, tables);
        this.repository = fieldDaoImpl;
    }

    /**
     * Builds one FieldEntity per row. The last two columns are found under their "field-" aliases,
     * which must match the query.
     */
    @Override
    public final ArrayList d(Cursor cursor) {
        int organizationIdIndex = f1_2.h(cursor, "organizationId");
        int serverIdIndex = f1_2.h(cursor, "serverId");
        int nameIndex = f1_2.h(cursor, "name");
        int isArchivedIndex = f1_2.h(cursor, "isArchived");
        int farmNameIndex = f1_2.h(cursor, "farmName");
        int clientNameIndex = f1_2.h(cursor, "clientName");
        int farmIdIndex = f1_2.h(cursor, "farmId");
        int guidanceLineServerIdsIndex = f1_2.h(cursor, "field-guidanceLineServerIds");
        int lastModifiedIndex = f1_2.h(cursor, "field-lastModified");
        ArrayList arrayList = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            Long lastModified = null;
            String organizationId = cursor.isNull(organizationIdIndex) ? null : cursor.getString(organizationIdIndex);
            String serverId = cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex);
            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
            // isArchived is read without a null check. Any non-zero value means archived.
            boolean isArchived = cursor.getInt(isArchivedIndex) != 0;
            String farmName = cursor.isNull(farmNameIndex) ? null : cursor.getString(farmNameIndex);
            String clientName = cursor.isNull(clientNameIndex) ? null : cursor.getString(clientNameIndex);
            String farmId = cursor.isNull(farmIdIndex) ? null : cursor.getString(farmIdIndex);
            String guidanceLineJson = cursor.isNull(guidanceLineServerIdsIndex) ? null : cursor.getString(guidanceLineServerIdsIndex);
            FieldDaoImpl fieldDaoImpl = this.repository;
            ArrayList guidanceLineServerIds = fieldDaoImpl.listConverter.fromJsonArray(guidanceLineJson);
            // lastModified stays null when the column is null and is passed through that way.
            if (!cursor.isNull(lastModifiedIndex)) {
                lastModified = Long.valueOf(cursor.getLong(lastModifiedIndex));
            }
            // Throws NullPointerException if the dao's dateConverter is null, even though the
            // static DateConverter.toDateTime does the conversion.
            fieldDaoImpl.dateConverter.getClass();
            arrayList.add(new FieldEntity(organizationId, serverId, name, isArchived, farmName, clientName, farmId, guidanceLineServerIds, DateConverter.toDateTime(lastModified)));
        }
        return arrayList;
    }
}
