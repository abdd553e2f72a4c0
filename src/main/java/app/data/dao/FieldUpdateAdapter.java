package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.converter.AxiomJsonCodec;
import app.model.FieldEntity;

import c5.f_2;
import dates.DateConverter;
import v4.i_2;

/**
 * Binds a FieldEntity to the UPDATE in b(). Parameters 1 to 9 follow the SET column order and 10
 * to 11 are the WHERE keys. Adding a column shifts every later index.
 */
public final class FieldUpdateAdapter extends i_2 {
    public final FieldDaoImpl dao;

    public FieldUpdateAdapter(FieldDaoImpl fieldDaoImpl, AppDatabase appDatabase) {
        super(appDatabase, 0);
        this.dao = fieldDaoImpl;
    }

    @Override
    public void d(f_2 sqliteStatement, Object o) {
        FieldEntity fieldEntity = (FieldEntity) o;
        String organizationId = fieldEntity.organizationId;
        if (organizationId == null) {
            sqliteStatement.A0(1);
        } else {
            sqliteStatement.g0(1, organizationId);
        }
        String serverId = fieldEntity.serverId;
        if (serverId == null) {
            sqliteStatement.A0(2);
        } else {
            sqliteStatement.g0(2, serverId);
        }
        String name = fieldEntity.name;
        if (name == null) {
            sqliteStatement.A0(3);
        } else {
            sqliteStatement.g0(3, name);
        }
        // archived is stored as 1 or 0.
        sqliteStatement.n0(4, fieldEntity.archived ? 1L : 0L);
        String farmName = fieldEntity.farmName;
        if (farmName == null) {
            sqliteStatement.A0(5);
        } else {
            sqliteStatement.g0(5, farmName);
        }
        String clientName = fieldEntity.clientName;
        if (clientName == null) {
            sqliteStatement.A0(6);
        } else {
            sqliteStatement.g0(6, clientName);
        }
        String farmId = fieldEntity.farmId;
        if (farmId == null) {
            sqliteStatement.A0(7);
        } else {
            sqliteStatement.g0(7, farmId);
        }
        FieldDaoImpl fieldDaoImpl = this.dao;
        fieldDaoImpl.listConverter.getClass();
        // guidanceLineServerIds is bound as text with no NULL branch, unlike the other columns.
        sqliteStatement.g0(8, AxiomJsonCodec.toJson(fieldEntity.guidanceLineServerIds));
        fieldDaoImpl.dateConverter.getClass();
        // A null lastModified is stored as SQL NULL, not 0.
        Long lastModified = DateConverter.toTimestamp(fieldEntity.lastModified);
        if (lastModified == null) {
            sqliteStatement.A0(9);
        } else {
            sqliteStatement.n0(9, lastModified.longValue());
        }
        // Parameters 10 and 11 are the key columns of the WHERE clause
        String whereOrganizationId = fieldEntity.organizationId;
        if (whereOrganizationId == null) {
            sqliteStatement.A0(10);
        } else {
            sqliteStatement.g0(10, whereOrganizationId);
        }
        // The WHERE reuses the entity's own key values, so the keys can never be renamed through
        // this update. A null organizationId or serverId binds NULL, and "= NULL" matches no row,
        // so nothing is updated.
        if (serverId == null) {
            sqliteStatement.A0(11);
        } else {
            sqliteStatement.g0(11, serverId);
        }
    }

    @Override
    public String b() {
        return "UPDATE `FieldEntity` SET `organizationId` = ?,`serverId` = ?,`name` = ?,`isArchived` = ?,`farmName` = ?,`clientName` = ?,`farmId` = ?,`field-guidanceLineServerIds` = ?,`field-lastModified` = ? WHERE `organizationId` = ? AND `serverId` = ?";
    }
}
