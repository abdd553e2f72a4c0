/*
 * Room insertion adapter that writes MachineTagLinkEntity rows, binding machineId and tagId in
 * that order to the two placeholders of its statement.
 */
package app.data.dao;

import app.model.MachineTagLinkEntity;

import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class MachineTagLinkInsertAdapter extends EntityInsertionAdapter {
    public MachineTagLinkInsertAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // With OR REPLACE, a row that violates a uniqueness constraint replaces the conflicting
        // stored row instead of failing the insert.
        return "INSERT OR REPLACE INTO `MachineTagLinkEntity` (`machineId`,`tagId`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        MachineTagLinkEntity entity = (MachineTagLinkEntity) obj;
        String str = entity.machineId;
        // Null ids bind as SQL NULL rather than throwing.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        String str2 = entity.tagId;
        if (str2 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str2);
        }
    }
}
