/*
 * Maps an OrgEntity onto one OrgEntity table row for Room's insertion adapter. Scalar fields are
 * bound directly, and the three lists are written as JSON text. With INSERT OR IGNORE, a row that
 * conflicts on a key or unique column is skipped and the existing row is kept, so this adapter
 * never updates rows.
 */
package app.data.dao;

import com.wellatec.api.axiom.generated.v3.Address;
import com.wellatec.api.axiom.generated.v3.Link;
import com.wellatec.api.axiom.generated.v3.Preference;
import com.wellatec.myoperations.data.local.AppDatabase;
import com.wellatec.myoperations.data.local.entity.OrgEntity;

import app.converter.AxiomJsonCodec;
import app.converter.PreferenceTypes;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

import java.util.List;

public final class OrgInsertAdapter extends EntityInsertionAdapter {
    /**
     * Owning DAO, read only for its three converter fields.
     */
    public final OrgEntityDaoImpl dao;

    public OrgInsertAdapter(OrgEntityDaoImpl orgDao, AppDatabase __db) {
        super(__db);
        this.dao = orgDao;
    }

    @Override // v4.EntityAdapter
    public String createQuery() {
        return "INSERT OR IGNORE INTO `OrgEntity` (`id`,`name`,`type`,`status`,`member`,`organizationPreferences`,`addresses`,`links`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override // v4.EntityAdapter
    public void bind(SupportSQLiteStatement statement, Object o) {
        // Unchecked cast: any object that is not an OrgEntity throws ClassCastException.
        OrgEntity entity = (OrgEntity) o;
        if (entity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getName());
        }
        if (entity.getType() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getType());
        }
        if (entity.getStatus() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getStatus());
        }
        // member is stored as 1 or 0.
        statement.bindLong(5, entity.isMember() ? 1L : 0L);
        PreferenceTypes preferenceTypes = this.dao.stringListConverter;
        List<Preference> organizationPreferences = entity.getOrganizationPreferences();
        // getClass() only dereferences the converter, so a null converter throws. The JSON itself
        // comes from the static AxiomJsonCodec.toJson.
        preferenceTypes.getClass();
        // Unlike columns 1 to 4, columns 6 to 8 are always bound with bindString, with no null
        // branch.
        statement.bindString(6, AxiomJsonCodec.toJson(organizationPreferences));
        List<Address> addresses = entity.getAddresses();
        this.dao.addressListConverter.getClass();
        statement.bindString(7, AxiomJsonCodec.toJson(addresses));
        List<Link> links = entity.getLinks();
        this.dao.linkListConverter.getClass();
        statement.bindString(8, AxiomJsonCodec.toJson(links));
    }
}
