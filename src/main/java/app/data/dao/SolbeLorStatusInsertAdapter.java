/*
 * Binds a SolbeLorRequest to a six-column insert into SolbeLorStatusEntity. Its status and type
 * values are turned into longs, and its date becomes an epoch timestamp through DateConverter.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.model.SolbeLorRequest;
import app.time.DateConverter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

/**
 * Writes one SolbeLorRequest per call. Because of OR REPLACE, a row that clashes on a
 * unique key is replaced instead of failing.
 */
public final class SolbeLorStatusInsertAdapter extends EntityInsertionAdapter {
    public final SolbeLorStatusDaoImpl converters;

    public SolbeLorStatusInsertAdapter(
            final SolbeLorStatusDaoImpl converters,
            final AppDatabase database) {
        super(database);
        this.converters = converters;
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `SolbeLorStatusEntity` (`orgId`,`status`,`startDate`,`endDateInclusive`,`lastSyncTime`,`type`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object object) {
        final SolbeLorRequest value = (SolbeLorRequest) object;
        // fieldId is written to the orgId column, and a null value stores NULL.
        if (value.fieldId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.fieldId);
        }
        final long _tmp;
        // status is dereferenced with no null branch, so it must be non-null, and its getValue
        // result is stored as an integer.
        _tmp = value.status.getValue();
        statement.bindLong(2, _tmp);
        if (value.startDateText == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.startDateText);
        }
        if (value.endDateText == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.endDateText);
        }
        final Long _tmp2;
        // When toTimestamp returns null, the lastSyncTime column gets NULL.
        _tmp2 = DateConverter.toTimestamp(value.date);
        if (_tmp2 == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, _tmp2.longValue());
        }
        final long _tmp3;
        // statusType must likewise be non-null, and its getValue result is stored as an integer.
        _tmp3 = value.statusType.getValue();
        statement.bindLong(6, _tmp3);
    }
}
