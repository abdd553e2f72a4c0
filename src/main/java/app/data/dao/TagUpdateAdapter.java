/*
 * Room update adapter for TagEntity rows. It rewrites every column of the row whose tagId matches
 * the entity's own tagId, converting tagType to text through the tag DAO.
 */
package app.data.dao;

import app.model.TagEntity;

import com.wellatec.myoperations.apiservices.pojos.myopsapi_tags.TagType;
import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class TagUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final MachineTagDao converters;

    public TagUpdateAdapter(MachineTagDao machineTagDao, AppDatabase database) {
        super(database);
        this.converters = machineTagDao;
    }

    @Override
    public final String createQuery() {
        // OR ABORT undoes just this statement and raises an error if the update breaks a
        // constraint. A tagId that matches no row updates nothing.
        return "UPDATE OR ABORT `TagEntity` SET `tagId` = ?,`tagOwner` = ?,`tagType` = ?,`tagName` = ? WHERE `tagId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        TagEntity entity = (TagEntity) obj;
        String str = entity.tagId;
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        String str2 = entity.tagOwner;
        if (str2 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str2);
        }
        // A null tagType binds NULL; otherwise MachineTagDao.tagTypeToString supplies the stored
        // string.
        TagType tagType = entity.tagType;
        if (tagType == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, MachineTagDao.tagTypeToString(this.converters, tagType));
        }
        String str3 = entity.tagName;
        if (str3 == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, str3);
        }
        // WHERE clause key
        String str4 = entity.tagId;
        // tagId is bound twice, at 1 for SET and at 5 for WHERE, so the key is rewritten with its
        // own value.
        if (str4 == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, str4);
        }
    }
}
