package app.data.dao;

import java.util.ArrayList;

import app.model.FlagEntry;
import androidx.lifecycle.LiveData;
import kotlinx.coroutines.flow.Flow;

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

    public abstract Flow observeByOrgId(String orgId);

    public abstract FlagEntry findById(String id);

    public abstract FlagEntry getById(String id);

    public abstract FlagEntry findByOrgAndId(String orgId, String id);

    public abstract LiveData getMetadataByOrgId(String orgId);

    public abstract LiveData getSummaryByOrgId(String orgId);

    /**
     * The category with this id as LiveData: getSummaryByOrgId runs the by-id query
     * (ZalleVioDao: WHERE id = ?).
     */
    public final LiveData getCategory(String id) {
        return getSummaryByOrgId(id);
    }

    public abstract LiveData getWithCountByOrgId(String orgId);

    /** The org's categories by title (app/zallevio's list): the orgId query of getWithCountByOrgId. */
    public final LiveData getCategories(String orgId) {
        return getWithCountByOrgId(orgId);
    }

    /** Stores a category's favorite state: setArchived writes the preferred column (ZalleVioDao). */
    public final void setFavorite(String id, boolean favorite) {
        setArchived(id, favorite);
    }

    public abstract LiveData getLatestByOrgId(String orgId);

    public abstract void insert(FlagEntry flagEntry);

    public abstract void update(FlagEntry flagEntry);

    public abstract void setArchived(String id, boolean value);

    public abstract void rename(String name, String id);
}
