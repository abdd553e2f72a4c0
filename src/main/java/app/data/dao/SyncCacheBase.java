/*
 * Abstract base whose single store field is cast, depending on the method, to AppDatabase,
 * ChangeRequestBaseDao or CachedValue. The subclass decides which kind of object it holds.
 * deleteAllFor removes an org's media file records and then calls clearFor. incrementAndSave bumps
 * a record's counter and either re-inserts it or deletes and archives it. hasValue and take create
 * a CachedValue lazily through createNew.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.cache.CachedValue;
import app.changerequest.dao.ChangeRequestBaseDao;
import app.model.GeoDocument;
import app.model.MediaFile;
import app.model2.BaseRecord;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;
import androidx.lifecycle.LiveData;

public abstract class SyncCacheBase {
    /**
     * Each method casts this field to the type it expects. A store of any other type makes that
     * method throw ClassCastException.
     */
    public Object store;

    public SyncCacheBase(Object obj) {
        this.store = obj;
    }

    public final void deleteAllFor(String str) {
        // Each media file record of the org is deleted by uuid before clearFor runs for the same
        // org.
        LocalFileBackedCache mediaFilesDao = ((AppDatabase) this.store).localFileBackedCache();
        Iterator it = mediaFilesDao.getAllByOrg(str).iterator();
        while (it.hasNext()) {
            mediaFilesDao.deleteRecord(((MediaFile) it.next()).uuid);
        }
        clearFor(str);
    }

    public final void incrementAndSave(BaseRecord baseRecord) {
        // The counter is written back before the branch. For example, kind 8 becomes 9 and is
        // inserted, while kind 9 becomes 10 and is deleted and archived.
        int i = baseRecord.kind + 1;
        baseRecord.kind = i;
        // From the tenth time on the record is removed and archived instead of saved again
        if (i >= 10) {
            ((ChangeRequestBaseDao) this.store).delete(baseRecord);
            // The default archive throws UnsupportedOperationException. A subclass that reaches
            // this branch must override it, and by then the delete has already run.
            archive(baseRecord);
        } else {
            ((ChangeRequestBaseDao) this.store).insert(baseRecord);
        }
    }

    public void applyValue(float f, Object obj) { throw new UnsupportedOperationException(); }

    public void archive(BaseRecord baseRecord) { throw new UnsupportedOperationException(); }

    public abstract void clearFor(String str);

    public abstract LiveData observeByKey(String str);

    /**
     * With this default null result, hasValue returns false and take throws
     * NoSuchElementException.
     */
    public CachedValue createNew() { return null; }

    public abstract void deleteById(String str);

    /**
     * Calls createNew only when store is null. It returns true when store holds a value
     * afterwards.
     */
    public final boolean hasValue() {
        if (((CachedValue) this.store) == null) {
            this.store = createNew();
        }
        return ((CachedValue) this.store) != null;
    }

    public abstract long insert(GeoDocument geoDocument);

    public abstract ArrayList findAllIds(String str);

    public abstract ArrayList listIds(String str);

    /** Every flag of the org: listIds runs SELECT * ... WHERE orgId = ? (FlagDao). */
    public final ArrayList getAllByOrg(String orgId) {
        return listIds(orgId);
    }

    public float measure(Object obj) { throw new UnsupportedOperationException(); }

    public abstract GeoDocument findByKey(String str);

    public abstract LiveData observeByField(String str);

    public abstract LiveData observeByOrg(String str);

    public abstract GeoDocument findById(String str);

    public abstract void reset();

    public abstract void replaceIds(String str, String str2);

    /**
     * Runs insert first and then update on the same document.
     */
    public void storeEntry(GeoDocument geoDocument) {
        insert(geoDocument);
        update(geoDocument);
    }

    public abstract void update(GeoDocument geoDocument);

    /**
     * Hands the cached value to the caller and clears store. The next take or hasValue therefore
     * calls createNew again.
     */
    public final CachedValue take() {
        if (((CachedValue) this.store) == null) {
            this.store = createNew();
        }
        CachedValue cachedValue = (CachedValue) this.store;
        if (cachedValue == null) {
            throw new NoSuchElementException();
        }
        this.store = null;
        return cachedValue;
    }

    public SyncCacheBase(int i) {
        // Only the argument 5 leaves store null; any other value starts it as an empty HashSet.
        if (i != 5) {
            this.store = new HashSet();
        }
    }
}
