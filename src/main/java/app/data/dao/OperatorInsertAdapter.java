/*
 * Room insert adapter that writes EntityDraft objects into OperatorEntity, replacing any existing
 * row with the same key because the statement uses INSERT OR REPLACE. bind() maps the draft's
 * fields to the six placeholders in order: id to orgId, description to guid, getName() to name,
 * serverId to license, modifiedTime to dateModified, and archived to 1 or 0. A null guid or
 * license becomes SQL NULL; a null id or modifiedTime stops the bind by throwing.
 */
package app.data.dao;

import app.time.DateConverter;
import app.model.EntityDraft;

import com.wellatec.myoperations.data.local.AppDatabase;

import org.joda.time.DateTime;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.EntityInsertionAdapter;

public final class OperatorInsertAdapter extends EntityInsertionAdapter {
    public final OperatorDaoImpl owner;

    public OperatorInsertAdapter(OperatorDaoImpl owner, AppDatabase database) {
        super(database);
        this.owner = owner;
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `OperatorEntity` (`orgId`,`guid`,`name`,`license`,`dateModified`,`archived`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        EntityDraft value = (EntityDraft) entity;
        String orgId = value.id;
        // orgId and dateModified are required. If Intrinsics.o returns, `throw null` raises a
        // NullPointerException before the row is written.
        if (orgId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("orgId");
            throw null;
        }
        if (orgId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("orgId");
            throw null;
        }
        statement.bindString(1, orgId);
        String guid = value.description;
        if (guid == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, guid);
        }
        value.getName();
        // name is bound with bindString and has no null branch, so getName() must return non-null
        // text.
        statement.bindString(3, value.getName());
        String license = value.serverId;
        if (license == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, license);
        }
        DateConverter dateConverter = this.owner.dateConverter;
        DateTime dateModified = value.modifiedTime;
        if (dateModified == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dateModified");
            throw null;
        }
        DateConverter.bindDate(dateConverter, dateModified, statement, 5);
        // archived is stored as an integer: true becomes 1, false becomes 0.
        statement.bindLong(6, (long) (value.archived ? 1 : 0));
    }
}
