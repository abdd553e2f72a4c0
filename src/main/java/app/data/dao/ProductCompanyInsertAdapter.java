/*
 * Room insertion adapter that stores a CompanyEntity as a ProductCompanyEntity row holding the
 * company name and the last-used time.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import org.joda.time.DateTime;

import app.model.CompanyEntity;
import app.time.DateConverter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class ProductCompanyInsertAdapter extends EntityInsertionAdapter {
    public final ProductCompanyDaoImpl parent;

    public ProductCompanyInsertAdapter(ProductCompanyDaoImpl dao, AppDatabase database) {
        super(database);
        this.parent = dao;
    }

    @Override
    public String createQuery() {
        // With OR REPLACE, a new row that conflicts with an existing row on a unique or primary
        // key replaces the old row instead of making the insert fail.
        return "INSERT OR REPLACE INTO `ProductCompanyEntity` (`companyName`,`lastUsed`) VALUES (?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object obj) {
        // Any object that is not a CompanyEntity fails here with ClassCastException.
        CompanyEntity entity = (CompanyEntity) obj;
        String companyName = entity.companyName;
        if (companyName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, companyName);
        }
        DateTime dateTime = entity.dateTime;
        // The DateTime is converted to a Long before binding. A null result is bound as SQL NULL
        // rather than as zero.
        Long lastUsed = DateConverter.toLong(dateTime);
        if (lastUsed == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, lastUsed.longValue());
        }
    }
}
