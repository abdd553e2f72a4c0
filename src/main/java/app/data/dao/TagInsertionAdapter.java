/*
 * Binds TagEntity objects into Room's insert statement for TagEntity, one row per entity. INSERT
 * OR IGNORE makes SQLite skip a row that would break a constraint instead of failing the insert.
 * Each field binds to its column's position, with nulls bound as SQL NULL.
 */
package app.data.dao;

import com.wellatec.myoperations.apiservices.pojos.myopsapi_tags.TagType;
import com.wellatec.myoperations.data.local.AppDatabase;

import app.model.TagEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class TagInsertionAdapter extends EntityInsertionAdapter {
    public final MachineTagDao converters;

    public TagInsertionAdapter(MachineTagDao machineTagDao, AppDatabase appDatabase) {
        super(appDatabase);
        this.converters = machineTagDao;
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `TagEntity` (`tagId`,`tagOwner`,`tagType`,`tagName`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // The cast throws ClassCastException if anything other than a TagEntity is passed in.
        TagEntity tagEntity = (TagEntity) entity;
        String tagId = tagEntity.tagId;
        if (tagId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, tagId);
        }
        String tagOwner = tagEntity.tagOwner;
        if (tagOwner == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, tagOwner);
        }
        TagType tagType = tagEntity.tagType;
        if (tagType == null) {
            statement.bindNull(3);
        } else {
            // Only a non-null TagType reaches the DAO's converter, which turns it into the text
            // stored in the tagType column.
            statement.bindString(3, MachineTagDao.tagTypeToString(this.converters, tagType));
        }
        String tagName = tagEntity.tagName;
        if (tagName == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, tagName);
        }
    }
}
