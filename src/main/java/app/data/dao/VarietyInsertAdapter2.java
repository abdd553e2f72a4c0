package app.data.dao;

import app.model.VarietyEntity;
import app.time.DateConverter;

import com.wellatec.myoperations.data.local.AppDatabase;

import org.joda.time.DateTime;

public final class VarietyInsertAdapter2 extends v4.i_2 {
    public final VarietyDao converters;

    public VarietyInsertAdapter2(VarietyDao varietyDao, AppDatabase database) {
        super(database, 1);
        this.converters = varietyDao;
    }

    @Override
    public final String b() {
        // There are nine placeholders in column order, and d binds positions 1 to 9 in that same
        // order. OR REPLACE overwrites a conflicting row.
        return "INSERT OR REPLACE INTO `VarietyEntity` (`localVarietyId`,`serverId`,`orgId`,`name`,`cropName`,`companyName`,`modifiedTime`,`archived`,`referenceId`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(c5.f_2 statement, Object obj) {
        VarietyEntity entity = (VarietyEntity) obj;
        if (entity.getId() == null) {
            statement.A0(1);
        } else {
            statement.g0(1, entity.getId());
        }
        if (entity.getServerId() == null) {
            statement.A0(2);
        } else {
            statement.g0(2, entity.getServerId());
        }
        if (entity.getOrgId() == null) {
            statement.A0(3);
        } else {
            statement.g0(3, entity.getOrgId());
        }
        if (entity.getName() == null) {
            statement.A0(4);
        } else {
            statement.g0(4, entity.getName());
        }
        if (entity.getCropName() == null) {
            statement.A0(5);
        } else {
            statement.g0(5, entity.getCropName());
        }
        if (entity.getCompanyName() == null) {
            statement.A0(6);
        } else {
            statement.g0(6, entity.getCompanyName());
        }
        DateConverter dateConverter = this.converters.converter;
        DateTime modifiedTime = entity.getModifiedTime();
        // The result is unused. The call only throws NullPointerException when the converter is
        // null.
        dateConverter.getClass();
        // modifiedTime has no null branch here. Whatever toMillis returns for it is bound at
        // position 7.
        statement.n0(7, DateConverter.toMillis(modifiedTime));
        // archived is stored as 1 for true and 0 for false.
        statement.n0(8, entity.getArchived() ? 1L : 0L);
        if (entity.getReferenceId() == null) {
            statement.A0(9);
        } else {
            statement.g0(9, entity.getReferenceId());
        }
    }
}
