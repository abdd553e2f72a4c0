/*
 * Gives Room the UPDATE statement and binding for writing an OrgEntity over the row with the same
 * id. The statement has nine placeholders: eight SET values followed by the id again for the WHERE
 * clause. bind fills them from one entity each time Room's adapter runs it.
 */
package app.data.dao;

import com.wellatec.api.axiom.generated.v3.Address;
import com.wellatec.api.axiom.generated.v3.Link;
import com.wellatec.api.axiom.generated.v3.Preference;
import com.wellatec.myoperations.data.local.AppDatabase;
import com.wellatec.myoperations.data.local.entity.OrgEntity;

import app.converter.AxiomJsonCodec;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public final class OrgEntityUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final OrgEntityDaoImpl dao;

    public OrgEntityUpdateAdapter(OrgEntityDaoImpl orgEntityDaoImpl, AppDatabase appDatabase) {
        super(appDatabase);
        this.dao = orgEntityDaoImpl;
    }

    @Override
    public final String createQuery() {
        // id is both set and matched with the same value, so an update cannot move a row to
        // another id.
        return "UPDATE OR ABORT `OrgEntity` SET `id` = ?,`name` = ?,`type` = ?,`status` = ?,`member` = ?,`organizationPreferences` = ?,`addresses` = ?,`links` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object o) {
        OrgEntity orgEntity = (OrgEntity) o;
        if (orgEntity.getId() == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, orgEntity.getId());
        }
        if (orgEntity.getName() == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, orgEntity.getName());
        }
        if (orgEntity.getType() == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, orgEntity.getType());
        }
        if (orgEntity.getStatus() == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, orgEntity.getStatus());
        }
        // member is stored as 1 or 0.
        sqliteStatement.bindLong(5, (long) (orgEntity.isMember() ? 1 : 0));
        // Preferences, addresses and links are stored as JSON text from AxiomJsonCodec.toJson and
        // bound with bindString, without the null branch the plain string columns have.
        List<Preference> organizationPreferences = orgEntity.getOrganizationPreferences();
        sqliteStatement.bindString(6, AxiomJsonCodec.toJson(organizationPreferences));
        List<Address> addresses = orgEntity.getAddresses();
        sqliteStatement.bindString(7, AxiomJsonCodec.toJson(addresses));
        List<Link> links = orgEntity.getLinks();
        sqliteStatement.bindString(8, AxiomJsonCodec.toJson(links));
        // A null id binds NULL here, which matches no row in SQL.
        if (orgEntity.getId() == null) {
            sqliteStatement.bindNull(9);
        } else {
            sqliteStatement.bindString(9, orgEntity.getId());
        }
    }
}
