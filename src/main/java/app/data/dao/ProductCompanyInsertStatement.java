package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.model.CompanyEntity;
import c5.f_2;
import converter.DateConverter;
import v4.i_2;

import org.joda.time.DateTime;

/**
 * Uses INSERT OR IGNORE, so a row that would break a uniqueness constraint is skipped and the
 * stored lastUsed stays as it was.
 */
public class ProductCompanyInsertStatement extends i_2 {

	public final ProductCompanyDaoImpl dao;
	public ProductCompanyInsertStatement(ProductCompanyDaoImpl dao, AppDatabase database) {
		super(database, 1);
		this.dao = dao;
	}

	@Override
	public String b() {
		return "INSERT OR IGNORE INTO `ProductCompanyEntity` (`companyName`,`lastUsed`) VALUES (?,?)";
	}

	/**
	 * Positions 1 and 2 follow the column order companyName, lastUsed. A null converted lastUsed
	 * takes the early-return branch.
	 */
	@Override
	public void d(f_2 statement, Object value) {
		CompanyEntity company = (CompanyEntity) value;
		if(company.getCompanyName() == null) {
			statement.A0(1);
		}
		else {
			statement.g0(1, company.getCompanyName());
		}
		DateConverter dateConverter = this.dao.dateConverter;
		DateTime lastUsed = company.getDateTime();
		dateConverter.getClass();
		Long lastUsedValue = DateConverter.fromDateTime(lastUsed);
		if(lastUsedValue == null) {
			statement.A0(2);
			return;
		}
		statement.n0(2, ((long)lastUsedValue));
	}
}
