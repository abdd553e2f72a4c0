/*
 * Binds a CompanyEntity to Room's insert into ProductCompanyEntity, storing the company name and
 * its last-used time converted to a long.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.model.CompanyEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.time.DateConverter;
import androidx.room.EntityInsertionAdapter;

import org.joda.time.DateTime;

public class ProductCompanyInsertStatement extends EntityInsertionAdapter {

	public final ProductCompanyDaoImpl dao;
	public ProductCompanyInsertStatement(ProductCompanyDaoImpl dao, AppDatabase database) {
		super(database);
		this.dao = dao;
	}

	@Override
	public String createQuery() {
		// OR IGNORE skips a row that would violate a constraint instead of failing the insert.
		return "INSERT OR IGNORE INTO `ProductCompanyEntity` (`companyName`,`lastUsed`) VALUES (?,?)";
	}

	@Override
	public void bind(SupportSQLiteStatement statement, Object value) {
		CompanyEntity company = (CompanyEntity) value;
		if(company.getCompanyName() == null) {
			statement.bindNull(1);
		}
		else {
			statement.bindString(1, company.getCompanyName());
		}
		DateConverter dateConverter = this.dao.dateConverter;
		DateTime lastUsed = company.getDateTime();
		dateConverter.getClass();
		Long lastUsedValue = DateConverter.fromDateTime(lastUsed);
		// A null converted time binds SQL NULL; otherwise the long from the converter is bound to
		// placeholder 2.
		if(lastUsedValue == null) {
			statement.bindNull(2);
			return;
		}
		statement.bindLong(2, ((long)lastUsedValue));
	}
}
