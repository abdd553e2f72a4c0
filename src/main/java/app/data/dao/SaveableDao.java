package app.data.dao;

import java.util.ArrayList;

import app.model.FlagEntry;

public abstract class SaveableDao {
    /**
     * Insert runs first and then update, so a row that already exists still receives the new
     * values, as long as insert leaves an existing row in place instead of failing.
     */
    public final void save(FlagEntry flagEntry) {
        insert(flagEntry);
        update(flagEntry);
    }

    public abstract void deleteAll();

    public abstract void deleteByOrgId(String orgId);

    public abstract ArrayList getIdsByOrgId(String orgId);

    public abstract kotlinx.coroutines.flow.x0_2 observeByOrgId(String orgId);

    public abstract FlagEntry findById(String id);

    public abstract FlagEntry getById(String id);

    public abstract FlagEntry findByOrgAndId(String orgId, String id);

    public abstract v4.g0_2 getBestOrgFlags(String orgId);

    public abstract v4.g0_2 getLatestOrgFlag(String orgId);

    public abstract v4.g0_2 getOrgFlags(String orgId);

    public abstract v4.g0_2 getOrgFlagsWithCount(String orgId);

    public abstract void insert(FlagEntry flagEntry);

    public abstract void update(FlagEntry flagEntry);

    public abstract void updateFlag(String id, boolean value);

    public abstract void updateValue(String id, String value);
}
