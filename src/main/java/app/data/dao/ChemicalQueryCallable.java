package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

import app.model.ChemicalEntity;
import app.time.DateConverter;

/**
 * Loads at most one ChemicalEntity from a prepared query, or returns null when the query returns
 * no rows.
 */
public final class ChemicalQueryCallable implements Callable<ChemicalEntity> {
    public final ChemicalDaoImpl dao;
    public final v4.f0_2 statement;

    public ChemicalQueryCallable(ChemicalDaoImpl chemicalDaoImpl, v4.f0_2 query) {
        this.dao = chemicalDaoImpl;
        this.statement = query;
    }

    /**
     * The statement is released only when this object is finalized, so the same statement can be
     * run by repeated calls.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override // java.util.concurrent.Callable
    public final ChemicalEntity call() {
        ChemicalEntity chemicalEntity = null;
        Cursor cursor = q.b_2.G(this.dao.database, this.statement, false);
        try {
            // Column indices are resolved by name once, before the row is read, so the column
            // order of the SELECT does not matter.
            int localChemicalIdIndex = ll.f1_2.h(cursor, "localChemicalId");
            int serverIdIndex = ll.f1_2.h(cursor, "serverId");
            int orgIdIndex = ll.f1_2.h(cursor, "orgId");
            int nameIndex = ll.f1_2.h(cursor, "name");
            int typeIndex = ll.f1_2.h(cursor, "type");
            int categoryIndex = ll.f1_2.h(cursor, "category");
            int companyNameIndex = ll.f1_2.h(cursor, "companyName");
            int materialClassificationIndex = ll.f1_2.h(cursor, "materialClassification");
            int modifiedTimeIndex = ll.f1_2.h(cursor, "modifiedTime");
            int carrierIndex = ll.f1_2.h(cursor, "carrier");
            int archivedIndex = ll.f1_2.h(cursor, "archived");
            int restrictedUseIndex = ll.f1_2.h(cursor, "restrictedUse");
            int referenceIdIndex = ll.f1_2.h(cursor, "referenceId");
            int epaRegistrationIndex = ll.f1_2.h(cursor, "epaRegistration");
            // Only the first row is read. Any further rows are ignored.
            if (cursor.moveToFirst()) {
                ChemicalEntity entity = new ChemicalEntity();
                entity.setId(cursor.isNull(localChemicalIdIndex) ? null : cursor.getString(localChemicalIdIndex));
                entity.setServerId(cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex));
                entity.setOrgId(cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex));
                entity.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                entity.setType(cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex));
                entity.setCategory(cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex));
                entity.setCompanyName(cursor.isNull(companyNameIndex) ? null : cursor.getString(companyNameIndex));
                entity.setMaterialClassification(cursor.isNull(materialClassificationIndex) ? null : cursor.getString(materialClassificationIndex));
                // modifiedTime is read without a null check, so the value passed to fromTimestamp
                // is never null here.
                Long modifiedTime = cursor.getLong(modifiedTimeIndex);
                this.dao.dateConverter.getClass();
                entity.setModifiedTime(DateConverter.fromTimestamp(modifiedTime));
                // Any nonzero integer reads as true, matching the 1 or 0 that is stored for
                // booleans.
                entity.setCarrier(cursor.getInt(carrierIndex) != 0);
                entity.setArchived(cursor.getInt(archivedIndex) != 0);
                entity.setRestrictedUse(cursor.getInt(restrictedUseIndex) != 0);
                entity.setReferenceId(cursor.isNull(referenceIdIndex) ? null : cursor.getString(referenceIdIndex));
                String epaRegistration = null;
                if (!cursor.isNull(epaRegistrationIndex)) {
                    epaRegistration = cursor.getString(epaRegistrationIndex);
                }
                entity.setEpaRegistration(epaRegistration);
                chemicalEntity = entity;
            }
            return chemicalEntity;
        } finally {
            // The cursor is closed even when reading a column throws.
            cursor.close();
        }
    }
}
