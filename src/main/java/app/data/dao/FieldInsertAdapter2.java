package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import c5.f_2;
import j1.DateConverter;
import app.converter.AxiomJsonCodec;
import app.model.FieldEntity;
import v4.i_2;

public final class FieldInsertAdapter2 extends i_2 {
    public final FieldDaoImpl dao;

    public FieldInsertAdapter2(FieldDaoImpl fieldDaoImpl, AppDatabase appDatabase) {
        super(appDatabase, 1);
        this.dao = fieldDaoImpl;
    }

    @Override
    public final String b() {
        // OR REPLACE makes a row that clashes with an existing key replace it instead of failing
        // the insert.
        return "INSERT OR REPLACE INTO `FieldEntity` (`organizationId`,`serverId`,`name`,`isArchived`,`farmName`,`clientName`,`farmId`,`field-guidanceLineServerIds`,`field-lastModified`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(f_2 statement, Object object) {
        // Bind positions 1 to 9 must keep the column order of the statement, and each absent
        // string binds SQL NULL.
        FieldEntity entity = (FieldEntity) object;
        String organizationId = entity.organizationId;
        if (organizationId == null) {
            statement.A0(1);
        } else {
            statement.g0(1, organizationId);
        }
        String serverId = entity.serverId;
        if (serverId == null) {
            statement.A0(2);
        } else {
            statement.g0(2, serverId);
        }
        String name = entity.name;
        if (name == null) {
            statement.A0(3);
        } else {
            statement.g0(3, name);
        }
        // The flag is stored as 1 or 0.
        statement.n0(4, entity.isArchived ? 1L : 0L);
        String farmName = entity.farmName;
        if (farmName == null) {
            statement.A0(5);
        } else {
            statement.g0(5, farmName);
        }
        String clientName = entity.clientName;
        if (clientName == null) {
            statement.A0(6);
        } else {
            statement.g0(6, clientName);
        }
        String farmId = entity.farmId;
        if (farmId == null) {
            statement.A0(7);
        } else {
            statement.g0(7, farmId);
        }
        FieldDaoImpl fieldDaoImpl = this.dao;
        // getClass() only throws if the codec field is null; the conversion itself is a static
        // call.
        fieldDaoImpl.jsonCodec.getClass();
        statement.g0(8, AxiomJsonCodec.toJson(entity.guidanceLineServerIds));
        fieldDaoImpl.dateConverter.getClass();
        // A null epoch from the converter is stored as SQL NULL.
        Long lastModified = DateConverter.toEpoch(entity.lastModified);
        if (lastModified == null) {
            statement.A0(9);
        } else {
            statement.n0(9, lastModified.longValue());
        }
    }
}
