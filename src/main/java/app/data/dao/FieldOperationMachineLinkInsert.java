/*
 * Room insertion adapter that writes one FieldOperationMachineLinkEntity row for each
 * ChemicalFormFields object passed to it, reusing the compiled INSERT for every row. The base
 * class compiles createQuery once and calls bind before each execution.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.model.ChemicalFormFields;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class FieldOperationMachineLinkInsert extends EntityInsertionAdapter {

    public FieldOperationMachineLinkInsert(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        // OR IGNORE makes SQLite skip, without an error, any row that would break a uniqueness or
        // other constraint, so inserting a duplicate link keeps the row already stored.
        return "INSERT OR IGNORE INTO `FieldOperationMachineLinkEntity` (`fieldOperationId`,`machineVin`,`orgId`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        // Slots 1 to 3 take lorneTroName, applicationRate and notes, filling fieldOperationId,
        // machineVin and orgId in that order.
        ChemicalFormFields fieldOperationMachineLinkEntity = (ChemicalFormFields) obj;

        String str = fieldOperationMachineLinkEntity.lorneTroName;
        // A null field is bound as SQL NULL, not as an empty string.
        if (str == null) sqliteStatement.bindNull(1);
        else sqliteStatement.bindString(1, str);

        String str2 = fieldOperationMachineLinkEntity.applicationRate;
        if (str2 == null) sqliteStatement.bindNull(2);
        else sqliteStatement.bindString(2, str2);

        String str3 = fieldOperationMachineLinkEntity.notes;
        if (str3 == null) sqliteStatement.bindNull(3);
        else sqliteStatement.bindString(3, str3);
    }

}
