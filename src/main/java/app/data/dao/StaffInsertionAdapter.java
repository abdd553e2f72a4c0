/*
 * Binds one StaffEntity at a time to an INSERT OR IGNORE statement, so a row that would break a
 * constraint on an existing row is skipped rather than replacing it. Room compiles createQuery
 * once and calls bind for each entity, and the owning DAO supplies the codec holder.
 */
package app.data.dao;

import app.converter.AxiomJsonCodec;

import app.model.StaffEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.wellatec.myoperations.data.local.AppDatabase;

import androidx.room.EntityInsertionAdapter;

public final class StaffInsertionAdapter extends EntityInsertionAdapter {
    public final StaffDaoImpl owner;


    public StaffInsertionAdapter(StaffDaoImpl staffDaoImpl, AppDatabase appDatabase) {
        super(appDatabase);
        this.owner = staffDaoImpl;
    }

    @Override
    public String createQuery() {
        // The seven placeholders are filled by bind in this exact column order, so adding a column
        // means changing both places together.
        return "INSERT OR IGNORE INTO `StaffEntity` (`orgId`,`serverId`,`accountName`,`givenName`,`familyName`,`editable`,`emailAddresses`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override // roomdb.EntityAdapter
    public void bind(SupportSQLiteStatement sQLiteStatement, Object staffEntity) {
        StaffEntity staffEntity2 = (StaffEntity) staffEntity;
        String str = staffEntity2.orgId;
        if (str == null) {
            sQLiteStatement.bindNull(1);
        } else {
            sQLiteStatement.bindString(1, str);
        }
        String str2 = staffEntity2.getId();
        if (str2 == null) {
            sQLiteStatement.bindNull(2);
        } else {
            sQLiteStatement.bindString(2, str2);
        }
        String str3 = staffEntity2.accountName;
        if (str3 == null) {
            sQLiteStatement.bindNull(3);
        } else {
            sQLiteStatement.bindString(3, str3);
        }
        String str4 = staffEntity2.givenName;
        if (str4 == null) {
            sQLiteStatement.bindNull(4);
        } else {
            sQLiteStatement.bindString(4, str4);
        }
        String str5 = staffEntity2.familyName;
        if (str5 == null) {
            sQLiteStatement.bindNull(5);
        } else {
            sQLiteStatement.bindString(5, str5);
        }
        // The boolean is stored as 1 or 0, since SQLite has no boolean column type.
        sQLiteStatement.bindLong(6, staffEntity2.editable ? 1L : 0L);
        // Dereferences the owner's codec holder, so a missing holder throws here before any JSON
        // is written.
        this.owner.stringTypes.getClass();
        // The email address list is stored as JSON text in a single column, and unlike columns 1
        // to 5 it has no null branch.
        sQLiteStatement.bindString(7, AxiomJsonCodec.toJson(staffEntity2.emailAddresses));
    }
}
