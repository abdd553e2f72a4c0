/*
 * Abstract store of MediaFile records, each found by a save key, where a record's caption field
 * holds a path to a file on disk. clearEntry deletes that file and then removes the record through
 * the abstract deleteRecord.
 */
package app.data.dao;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

import app.model.MediaFile;
import com.wellatec.myoperations.utility.FileUtils2;
import androidx.lifecycle.LiveData;

public abstract class LocalFileBackedCache {
    public final FileUtils2 fileManager = new FileUtils2();

    /**
     * findByKey must return a record for the key. A null result makes the caption read throw
     * before anything is deleted.
     */
    public final void clearEntry(String saveKey) {
        MediaFile record = findByKey(saveKey);
        // Remove the stored file before deleting the record itself
        if (StringUtils.isNotEmpty(record.caption)) {
            String caption = record.caption;
            this.fileManager.getClass();
            FileUtils2.deletePath(caption);
        }
        deleteRecord(saveKey);
    }

    public abstract void deleteRecord(String saveKey);
    public abstract ArrayList getAll();
    public abstract MediaFile findByKey(String saveKey);
    public abstract MediaFile findByCode(String saveKey);
    public abstract ArrayList getAllByOrg(String orgId);
    public abstract ArrayList<MediaFile> getAllByParent(String orgId);
    public abstract LiveData observeById(String saveKey);
    public abstract void saveRecord(MediaFile record);
    public abstract void updateField(String saveKey, String fileLocation);
}
