/*
 * Binds a ChemicalEntity to a 14-parameter insert into ChemicalEntity through Room's insertion
 * adapter. createQuery supplies the SQL, and bind fills each placeholder from the entity's getters
 * in the same column order. The owning dao supplies the date converter.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.model.ChemicalEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.time.DateConverter;
import androidx.room.EntityInsertionAdapter;

import org.joda.time.DateTime;

public class ChemicalInsertStatement extends EntityInsertionAdapter {

	/**
	 * Owning dao; bind reads only its date converter.
	 */
	public final ChemicalDaoImpl dao;
	public ChemicalInsertStatement(ChemicalDaoImpl dao, AppDatabase database) {
		super(database);
		this.dao = dao;
	}

	@Override
	public String createQuery() {
		// OR IGNORE skips a row that would violate a constraint such as the primary key, without
		// raising an error, and leaves the existing row unchanged.
		return "INSERT OR IGNORE INTO `ChemicalEntity` (`localChemicalId`,`serverId`,`orgId`,`name`,`type`,`category`,`companyName`,`materialClassification`,`modifiedTime`,`carrier`,`archived`,`restrictedUse`,`referenceId`,`epaRegistration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	public void bind(SupportSQLiteStatement statement, Object value) {
		ChemicalEntity chemical = (ChemicalEntity)value;
		// Nullable strings bind as SQL NULL instead of passing null to bindString. Placeholder
		// indices start at 1 and follow the column list in createQuery.
		if(chemical.getId() == null) {
			statement.bindNull(1);
		}
		else {
			statement.bindString(1, chemical.getId());
		}
		if(chemical.getServerId() == null) {
			statement.bindNull(2);
		}
		else {
			statement.bindString(2, chemical.getServerId());
		}
		if(chemical.getOrgId() == null) {
			statement.bindNull(3);
		}
		else {
			statement.bindString(3, chemical.getOrgId());
		}
		if(chemical.getName() == null) {
			statement.bindNull(4);
		}
		else {
			statement.bindString(4, chemical.getName());
		}
		if(chemical.getType() == null) {
			statement.bindNull(5);
		}
		else {
			statement.bindString(5, chemical.getType());
		}
		if(chemical.getCategory() == null) {
			statement.bindNull(6);
		}
		else {
			statement.bindString(6, chemical.getCategory());
		}
		if(chemical.getCompanyName() == null) {
			statement.bindNull(7);
		}
		else {
			statement.bindString(7, chemical.getCompanyName());
		}
		if(chemical.getMaterialClassification() == null) {
			statement.bindNull(8);
		}
		else {
			statement.bindString(8, chemical.getMaterialClassification());
		}
		DateConverter dateConverter = this.dao.__dateConverter;
		DateTime modifiedTime = chemical.getModifiedTime();
		dateConverter.getClass();
		// The modified time is stored as a long. Unboxing throws NullPointerException if the
		// converter returns null for it.
		statement.bindLong(9, DateConverter.fromDateTime(modifiedTime).longValue());
		// Booleans are stored as integers: true binds 1 and false binds 0, so a carrier chemical
		// stores 1 in column 10.
		statement.bindLong(10, ((long)(chemical.getCarrier() ? 1 : 0)));
		statement.bindLong(11, ((long)(chemical.getArchived() ? 1 : 0)));
		statement.bindLong(12, ((long)(chemical.getRestrictedUse() ? 1 : 0)));
		if(chemical.getReferenceId() == null) {
			statement.bindNull(13);
		}
		else {
			statement.bindString(13, chemical.getReferenceId());
		}
		// Placeholder 14 is the last one, so each branch ends the bind here.
		if(chemical.getEpaRegistration() == null) {
			statement.bindNull(14);
			return;
		}
		statement.bindString(14, chemical.getEpaRegistration());
	}
}
