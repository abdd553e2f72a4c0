package app.data.dao;

import android.database.Cursor;

import app.date.DateConverter;
import app.model.ChemicalEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps every row of the statement's result to a ChemicalEntity, keeping cursor order; the cursor
 * comes from the owning DAO's database.
 */
public final class DaldeRixCallable2 implements Callable {
    public final ChemicalDaoImpl owner;
    public final v4.f0_2 statement;

    public DaldeRixCallable2(ChemicalDaoImpl owner, v4.f0_2 statement) {
        this.owner = owner;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        ChemicalDaoImpl dao = this.owner;
        Cursor cursor = q.b_2.G(dao.database, this.statement, false);
        try {
            int indexOfId = ll.f1_2.h(cursor, "localChemicalId");
            int indexOfServerId = ll.f1_2.h(cursor, "serverId");
            int indexOfOrgId = ll.f1_2.h(cursor, "orgId");
            int indexOfName = ll.f1_2.h(cursor, "name");
            int indexOfType = ll.f1_2.h(cursor, "type");
            int indexOfCategory = ll.f1_2.h(cursor, "category");
            int indexOfCompanyName = ll.f1_2.h(cursor, "companyName");
            int indexOfMaterialClassification = ll.f1_2.h(cursor, "materialClassification");
            int indexOfModifiedTime = ll.f1_2.h(cursor, "modifiedTime");
            int indexOfCarrier = ll.f1_2.h(cursor, "carrier");
            int indexOfArchived = ll.f1_2.h(cursor, "archived");
            int indexOfRestrictedUse = ll.f1_2.h(cursor, "restrictedUse");
            int indexOfReferenceId = ll.f1_2.h(cursor, "referenceId");
            int indexOfEpaRegistration = ll.f1_2.h(cursor, "epaRegistration");
            // The list is sized from the row count; with no rows the result is an empty list,
            // never null.
            ArrayList list = new ArrayList(cursor.getCount());
            while (true) {
                ArrayList result = list;
                if (!cursor.moveToNext()) {
                    return result;
                }
                ChemicalEntity entity = new ChemicalEntity();
                // Text columns check isNull first, so a SQL NULL is stored as null.
                entity.setId(cursor.isNull(indexOfId) ? null : cursor.getString(indexOfId));
                entity.setServerId(cursor.isNull(indexOfServerId) ? null : cursor.getString(indexOfServerId));
                entity.setOrgId(cursor.isNull(indexOfOrgId) ? null : cursor.getString(indexOfOrgId));
                entity.setName(cursor.isNull(indexOfName) ? null : cursor.getString(indexOfName));
                entity.setType(cursor.isNull(indexOfType) ? null : cursor.getString(indexOfType));
                entity.setCategory(cursor.isNull(indexOfCategory) ? null : cursor.getString(indexOfCategory));
                entity.setCompanyName(cursor.isNull(indexOfCompanyName) ? null : cursor.getString(indexOfCompanyName));
                entity.setMaterialClassification(cursor.isNull(indexOfMaterialClassification) ? null : cursor.getString(indexOfMaterialClassification));
                entity.setModifiedTime(DateConverter.toDateTime(Long.valueOf(cursor.getLong(indexOfModifiedTime))));
                // The three flag columns are integers: 0 reads as false and any other value as
                // true.
                boolean restrictedUse = true;
                entity.setCarrier(cursor.getInt(indexOfCarrier) != 0);
                entity.setArchived(cursor.getInt(indexOfArchived) != 0);
                if (cursor.getInt(indexOfRestrictedUse) == 0) {
                    restrictedUse = false;
                }
                entity.setRestrictedUse(restrictedUse);
                entity.setReferenceId(cursor.isNull(indexOfReferenceId) ? null : cursor.getString(indexOfReferenceId));
                entity.setEpaRegistration(cursor.isNull(indexOfEpaRegistration) ? null : cursor.getString(indexOfEpaRegistration));
                result.add(entity);
                list = result;
            }
        } finally {
            // Closing in finally frees the cursor even if mapping a row throws. The statement is
            // not released here, so call() can run again with it.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
