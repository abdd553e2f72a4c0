package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.model.ChemicalEntity;
import datetime.DateConverter;
import app.oblanex.transfer.f1_2;
import q.b_2;
import v4.f0_2;

/**
 * Maps every row to a ChemicalEntity. An empty cursor yields an empty list, never null.
 */
public final class DaldeRixQuery implements Callable {
    public final ChemicalDaoImpl dao;
    public final f0_2 query;

    public DaldeRixQuery(ChemicalDaoImpl dao, f0_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        ChemicalDaoImpl dao = this.dao;
        Cursor cursor = b_2.G(dao.database, query, false);
        try {
            // The localChemicalId column fills the entity's id through setId.
            int localChemicalId = f1_2.h(cursor, "localChemicalId");
            int serverId = f1_2.h(cursor, "serverId");
            int orgId = f1_2.h(cursor, "orgId");
            int name = f1_2.h(cursor, "name");
            int type = f1_2.h(cursor, "type");
            int category = f1_2.h(cursor, "category");
            int companyName = f1_2.h(cursor, "companyName");
            int materialClassification = f1_2.h(cursor, "materialClassification");
            int modifiedTime = f1_2.h(cursor, "modifiedTime");
            int carrier = f1_2.h(cursor, "carrier");
            int archived = f1_2.h(cursor, "archived");
            int restrictedUse = f1_2.h(cursor, "restrictedUse");
            int referenceId = f1_2.h(cursor, "referenceId");
            int epaRegistration = f1_2.h(cursor, "epaRegistration");
            // The list is presized to the cursor's row count, so adding rows never triggers a
            // regrow.
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                ChemicalEntity item = new ChemicalEntity();
                item.setId(cursor.isNull(localChemicalId) ? null : cursor.getString(localChemicalId));
                item.setServerId(cursor.isNull(serverId) ? null : cursor.getString(serverId));
                item.setOrgId(cursor.isNull(orgId) ? null : cursor.getString(orgId));
                item.setName(cursor.isNull(name) ? null : cursor.getString(name));
                item.setType(cursor.isNull(type) ? null : cursor.getString(type));
                item.setCategory(cursor.isNull(category) ? null : cursor.getString(category));
                item.setCompanyName(cursor.isNull(companyName) ? null : cursor.getString(companyName));
                item.setMaterialClassification(cursor.isNull(materialClassification) ? null : cursor.getString(materialClassification));
                // modifiedTime is stored as a long and turned into a DateTime by
                // DateConverter.fromLong.
                Long l = cursor.getLong(modifiedTime);
                dao.dateConverter.getClass();
                item.setModifiedTime(DateConverter.fromLong(l));
                // carrier, archived and restrictedUse are integer flags. Any nonzero value reads
                // as true.
                item.setCarrier(cursor.getInt(carrier) != 0);
                item.setArchived(cursor.getInt(archived) != 0);
                item.setRestrictedUse(cursor.getInt(restrictedUse) != 0);
                item.setReferenceId(cursor.isNull(referenceId) ? null : cursor.getString(referenceId));
                item.setEpaRegistration(cursor.isNull(epaRegistration) ? null : cursor.getString(epaRegistration));
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    /**
     * The query is released only on finalization, so repeated call() invocations reuse it.
     */
    @Override
    public final void finalize() {
        query.release();
    }
}
