package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import v4.i0_2;

public final class OrgPreferencesUpdate extends i0_2 {
    public OrgPreferencesUpdate(AppDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // Parameter 1 is the new preferences value. Parameter 2 is the org id.
        return "UPDATE OrgEntity SET organizationPreferences = ? WHERE OrgEntity.id = ?";
    }
}
