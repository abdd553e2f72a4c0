package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.model.ChemicalEntity;
import c5.f_2;
import converter.DateConverter;
import v4.i_2;

import org.joda.time.DateTime;

/**
 * Uses INSERT OR IGNORE, so a conflicting existing chemical row is left untouched rather than
 * replaced.
 */
public class ChemicalInsertStatement extends i_2 {

	public final ChemicalDaoImpl dao;
	public ChemicalInsertStatement(ChemicalDaoImpl dao, AppDatabase database) {
		super(database, 1);
		this.dao = dao;
	}

	@Override
	public String b() {
		return "INSERT OR IGNORE INTO `ChemicalEntity` (`localChemicalId`,`serverId`,`orgId`,`name`,`type`,`category`,`companyName`,`materialClassification`,`modifiedTime`,`carrier`,`archived`,`restrictedUse`,`referenceId`,`epaRegistration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	/**
	 * Positions 1 to 14 follow the column list in b(). Reordering either side shifts values into
	 * the wrong columns.
	 */
	@Override
	public void d(f_2 statement, Object value) {
		ChemicalEntity chemical = (ChemicalEntity)value;
		if(chemical.getId() == null) {
			statement.A0(1);
		}
		else {
			statement.g0(1, chemical.getId());
		}
		if(chemical.getServerId() == null) {
			statement.A0(2);
		}
		else {
			statement.g0(2, chemical.getServerId());
		}
		if(chemical.getOrgId() == null) {
			statement.A0(3);
		}
		else {
			statement.g0(3, chemical.getOrgId());
		}
		if(chemical.getName() == null) {
			statement.A0(4);
		}
		else {
			statement.g0(4, chemical.getName());
		}
		if(chemical.getType() == null) {
			statement.A0(5);
		}
		else {
			statement.g0(5, chemical.getType());
		}
		if(chemical.getCategory() == null) {
			statement.A0(6);
		}
		else {
			statement.g0(6, chemical.getCategory());
		}
		if(chemical.getCompanyName() == null) {
			statement.A0(7);
		}
		else {
			statement.g0(7, chemical.getCompanyName());
		}
		if(chemical.getMaterialClassification() == null) {
			statement.A0(8);
		}
		else {
			statement.g0(8, chemical.getMaterialClassification());
		}
		DateConverter dateConverter = this.dao.dateConverter;
		DateTime modifiedTime = chemical.getModifiedTime();
		dateConverter.getClass();
		statement.n0(9, DateConverter.fromDateTime(modifiedTime).longValue());
		// The three flags are stored as 1 for true and 0 for false.
		statement.n0(10, ((long)(chemical.getCarrier() ? 1 : 0)));
		statement.n0(11, ((long)(chemical.getArchived() ? 1 : 0)));
		statement.n0(12, ((long)(chemical.getRestrictedUse() ? 1 : 0)));
		if(chemical.getReferenceId() == null) {
			statement.A0(13);
		}
		else {
			statement.g0(13, chemical.getReferenceId());
		}
		// This is the last position, so its null branch returns directly.
		if(chemical.getEpaRegistration() == null) {
			statement.A0(14);
			return;
		}
		statement.g0(14, chemical.getEpaRegistration());
	}
}
