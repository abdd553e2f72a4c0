package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.date.DateConverter;
import app.model.ChemicalEntity;
import c5.f_2;
import v4.i_2;

import org.joda.time.DateTime;

/**
 * Writes ChemicalEntity rows, replacing any existing row that conflicts on a key.
 */
public final class ChemicalInsertAdapter extends i_2 {
    public final ChemicalDaoImpl dao;

    public ChemicalInsertAdapter(ChemicalDaoImpl chemicalDao, AppDatabase database) {
        super(database, 1);
        this.dao = chemicalDao;
    }

    @Override
    public final String b() {
        // There are 14 placeholders, one per listed column. Their order sets the parameter
        // positions used in d().
        return "INSERT OR REPLACE INTO `ChemicalEntity` (`localChemicalId`,`serverId`,`orgId`,`name`,`type`,`category`,`companyName`,`materialClassification`,`modifiedTime`,`carrier`,`archived`,`restrictedUse`,`referenceId`,`epaRegistration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Positions 1–14 must follow the column order in b(). Adding or moving a column means changing
     * both methods.
     */
    @Override
    public final void d(f_2 statement, Object o) {
        ChemicalEntity entity = (ChemicalEntity) o;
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
        if (entity.getType() == null) {
            statement.A0(5);
        } else {
            statement.g0(5, entity.getType());
        }
        if (entity.getCategory() == null) {
            statement.A0(6);
        } else {
            statement.g0(6, entity.getCategory());
        }
        if (entity.getCompanyName() == null) {
            statement.A0(7);
        } else {
            statement.g0(7, entity.getCompanyName());
        }
        if (entity.getMaterialClassification() == null) {
            statement.A0(8);
        } else {
            statement.g0(8, entity.getMaterialClassification());
        }
        DateConverter dateConverter = dao.dateConverter;
        DateTime modifiedTime = entity.getModifiedTime();
        // modifiedTime is handed to the converter with no null check here.
        statement.n0(9, dateConverter.toMillis(modifiedTime));
        // Booleans are written as 1 or 0. Readers treat any non-zero value as true.
        statement.n0(10, (long) (entity.getCarrier() ? 1 : 0));
        statement.n0(11, (long) (entity.getArchived() ? 1 : 0));
        statement.n0(12, (long) (entity.getRestrictedUse() ? 1 : 0));
        if (entity.getReferenceId() == null) {
            statement.A0(13);
        } else {
            statement.g0(13, entity.getReferenceId());
        }
        if (entity.getEpaRegistration() == null) {
            statement.A0(14);
        } else {
            statement.g0(14, entity.getEpaRegistration());
        }
    }
}
