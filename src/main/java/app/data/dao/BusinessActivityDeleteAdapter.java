package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.model.UserBusinessActivity;
import v4.i_2;
import c5.f_2;

/**
 * The delete matches on orgId, userName, code and name together. An entity that differs from the
 * row in any one of them leaves that row in place.
 */
public final class BusinessActivityDeleteAdapter extends i_2 {
    public BusinessActivityDeleteAdapter(AppDatabase database) {
        super(database, 0);
    }

    @Override
    public final String b() {
        return "DELETE FROM `BusinessActivityEntity` WHERE `orgId` = ? AND `userName` = ? AND `code` = ? AND `name` = ?";
    }

    @Override
    public final void d(f_2 statement, Object value) {
        UserBusinessActivity entity = (UserBusinessActivity) value;
        if (entity.orgId == null) {
            statement.A0(1);
        } else {
            statement.g0(1, entity.orgId);
        }
        if (entity.userName == null) {
            statement.A0(2);
        } else {
            statement.g0(2, entity.userName);
        }
        if (entity.code == null) {
            statement.A0(3);
        } else {
            statement.g0(3, entity.code);
        }
        if (entity.name == null) {
            statement.A0(4);
        } else {
            statement.g0(4, entity.name);
        }
    }
}
