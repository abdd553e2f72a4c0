package app.data.dao;

import android.database.Cursor;

import app.model.ChemicalEntity;
import app.time.DateConverter;
import app.oblanex.transfer.f1_2;
import q.b_2;
import v4.f0_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps each row of the query to one ChemicalEntity, keeping cursor order.
 */
public final class ChemicalLoader implements Callable {
    public final ChemicalDaoImpl dao;
    public final f0_2 statement;

    public ChemicalLoader(ChemicalDaoImpl chemicalDaoImpl, f0_2 query) {
        this.dao = chemicalDaoImpl;
        this.statement = query;
    }

    @Override
    public final Object call() {
        Cursor cursor = b_2.G(this.dao.database, this.statement, false);
        try {
            int idIndex = f1_2.h(cursor, "localChemicalId");
            int serverIdIndex = f1_2.h(cursor, "serverId");
            int orgIdIndex = f1_2.h(cursor, "orgId");
            int nameIndex = f1_2.h(cursor, "name");
            int typeIndex = f1_2.h(cursor, "type");
            int categoryIndex = f1_2.h(cursor, "category");
            int companyNameIndex = f1_2.h(cursor, "companyName");
            int materialClassificationIndex = f1_2.h(cursor, "materialClassification");
            int modifiedTimeIndex = f1_2.h(cursor, "modifiedTime");
            int carrierIndex = f1_2.h(cursor, "carrier");
            int archivedIndex = f1_2.h(cursor, "archived");
            int restrictedUseIndex = f1_2.h(cursor, "restrictedUse");
            int referenceIdIndex = f1_2.h(cursor, "referenceId");
            int epaRegistrationIndex = f1_2.h(cursor, "epaRegistration");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                ChemicalEntity chemicalEntity = new ChemicalEntity();
                // Declared inside the loop so a value from the previous row never carries over.
                String epaRegistration = null;
                chemicalEntity.setId(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                chemicalEntity.setServerId(cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex));
                chemicalEntity.setOrgId(cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex));
                chemicalEntity.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                chemicalEntity.setType(cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex));
                chemicalEntity.setCategory(cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex));
                chemicalEntity.setCompanyName(cursor.isNull(companyNameIndex) ? null : cursor.getString(companyNameIndex));
                chemicalEntity.setMaterialClassification(cursor.isNull(materialClassificationIndex) ? null : cursor.getString(materialClassificationIndex));
                // Read as a primitive long and then boxed, so the converter never receives null
                // here.
                Long modifiedTime = Long.valueOf(cursor.getLong(modifiedTimeIndex));
                // Only dereferences the converter field. toDateTime itself is static.
                this.dao.dateConverter.getClass();
                chemicalEntity.setModifiedTime(DateConverter.toDateTime(modifiedTime));
                // Flags are stored as integers, and any nonzero value means true. restrictedUse
                // starts true and becomes false only for 0, the same rule carrier and archived
                // follow.
                boolean restrictedUse = true;
                chemicalEntity.setCarrier(cursor.getInt(carrierIndex) != 0);
                chemicalEntity.setArchived(cursor.getInt(archivedIndex) != 0);
                if (cursor.getInt(restrictedUseIndex) == 0) {
                    restrictedUse = false;
                }
                chemicalEntity.setRestrictedUse(restrictedUse);
                chemicalEntity.setReferenceId(cursor.isNull(referenceIdIndex) ? null : cursor.getString(referenceIdIndex));
                if (!cursor.isNull(epaRegistrationIndex)) {
                    epaRegistration = cursor.getString(epaRegistrationIndex);
                }
                chemicalEntity.setEpaRegistration(epaRegistration);
                arrayList.add(chemicalEntity);
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
