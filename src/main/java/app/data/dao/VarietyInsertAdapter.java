package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.converter.DateConverter;
import app.model.VarietyEntity;

import org.joda.time.DateTime;

/**
 * Binds one VarietyEntity to the insert in b(). Indices 1 to 9 follow that column list in order,
 * so the columns and the bindings must change together.
 */
public final class VarietyInsertAdapter extends v4.i_2 {

    public final VarietyDao varietyDao;

    public VarietyInsertAdapter(VarietyDao axiomDao, AppDatabase appDatabase) {
        super(appDatabase, 1);
        this.varietyDao = axiomDao;
    }

    /**
     * getId() binds to the localVarietyId column.
     */
    @Override
    public final void d(c5.f_2 stmt, Object value) {
        VarietyEntity variety = (VarietyEntity) value;
        if (variety.getId() == null) {
            stmt.A0(1);
        } else {
            stmt.g0(1, variety.getId());
        }
        if (variety.getServerId() == null) {
            stmt.A0(2);
        } else {
            stmt.g0(2, variety.getServerId());
        }
        if (variety.getOrgId() == null) {
            stmt.A0(3);
        } else {
            stmt.g0(3, variety.getOrgId());
        }
        if (variety.getName() == null) {
            stmt.A0(4);
        } else {
            stmt.g0(4, variety.getName());
        }
        if (variety.getCropName() == null) {
            stmt.A0(5);
        } else {
            stmt.g0(5, variety.getCropName());
        }
        if (variety.getCompanyName() == null) {
            stmt.A0(6);
        } else {
            stmt.g0(6, variety.getCompanyName());
        }
        DateConverter dateConverter = this.varietyDao.converter;
        DateTime modifiedTime = variety.getModifiedTime();
        dateConverter.getClass();
        stmt.n0(7, DateConverter.toTimestamp(modifiedTime));
        // archived is stored as 1 for true and 0 for false.
        stmt.n0(8, (long)(variety.getArchived() ? 1 : 0));
        if (variety.getReferenceId() == null) {
            stmt.A0(9);
        } else {
            stmt.g0(9, variety.getReferenceId());
        }
    }

    @Override
    public final String b() {
        // With OR IGNORE, a row that conflicts with an existing key or unique constraint is
        // skipped, and the stored row is left unchanged.
        return "INSERT OR IGNORE INTO `VarietyEntity` (`localVarietyId`,`serverId`,`orgId`,`name`,`cropName`,`companyName`,`modifiedTime`,`archived`,`referenceId`) VALUES (?,?,?,?,?,?,?,?,?)";
    }
}
