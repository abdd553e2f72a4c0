/*
 * Holds the attachment state for one flag's detail screen. Current attachments and deleted
 * attachments are two LiveData lists, both started as empty lists, and addImage appends new local
 * images to the first. combineFlagSources chains mediators so that changes to the flag state, the
 * attachments or the deletions all feed observers that produce one combined value.
 * filterNewAttachments drops deleted files and orders the rest by date, while deleteLocalFiles
 * removes the files whose paths the attachments carry in their caption.
 */
package com.wellatec.myoperations.map.flag_details;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.callback.CallbackDispatcher;

import app.repository.FieldsRepository;
import app.repository.FlagViewModel;

import com.wellatec.api.axiom.generated.v3.Metadata;
import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.utility.FileUtils2;

import norsavo.DateComparator;
import norsavo.FilteredFlagsObserver;
import norsavo.FlagListObserver;
import norsavo.RemovedFlagsObserver;

import app.handlers.ToggleVisibilityObserver;

import app.model.FlagEntry;
import app.model.GeoDocument;
import app.model.MediaFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;
import org.joda.time.DateTimeZone;

public final class NorsaVoViewModel extends AndroidViewModel {
    /**
     * Current flag document; addImage reads its uuid, so it must hold a value before images are
     * added.
     */
    public final MediatorLiveData<GeoDocument> flagStateSource;
    public final MutableLiveData<List<MediaFile>> attachments;
    public final MutableLiveData<List<MediaFile>> deletedAttachments;
    public final MediatorLiveData<FlagEntry> flagSource;
    public final FlagViewModel attachmentRepository;
    public final MyOperationApplication application;
    public final FieldsRepository flagRepository;
    public final FileUtils2 fileStore;
    public FlagEntry currentFlag;
    public LiveData<FlagEntry> flagLiveData;

    public NorsaVoViewModel(Application application, FlagViewModel attachmentRepository, FieldsRepository flagsRepository, FileUtils2 fileStore) {
        super(application);
        this.flagStateSource = new MediatorLiveData<>();
        this.attachments = new MutableLiveData<>();
        this.deletedAttachments = new MutableLiveData<>();
        this.flagSource = new MediatorLiveData<>();
        this.attachmentRepository = attachmentRepository;
        this.application = (MyOperationApplication) application;
        this.attachments.setValue(new ArrayList<>());
        this.deletedAttachments.setValue(new ArrayList<>());
        this.flagRepository = flagsRepository;
        this.fileStore = fileStore;
    }

    /**
     * Puts sourceData first and then the LiveData's current list, skipping null or empty parts:
     * source [a, b] and value [c] give [a, b, c]. Duplicates are kept and a new list is always
     * returned.
     */
    public static ArrayList mergeLists(LiveData data, List sourceData) {
        ArrayList merged = new ArrayList();
        if (CollectionUtils.isNotEmpty(sourceData)) {
            merged.addAll(sourceData);
        }

        if (data != null) {
            List target = (List) data.getValue();
            if (CollectionUtils.isNotEmpty(target)) {
                merged.addAll(target);
            }
        }
        return merged;
    }

    public final void addImage(String filePath) {
        MediaFile media = new MediaFile();
        media.title = flagStateSource.getValue().uuid;
        // The local file path is kept in caption, which is where deleteLocalFiles later reads it.
        media.caption = filePath;
        media.setMimeType("image/jpeg");
        media.timestamp = new DateTime(DateTimeZone.UTC);
        // Tags the media with a metadata entry that carries its own uuid under the local-file
        // resource name.
        Metadata metadata = new Metadata();
        metadata.setName("myOpsLocalFileResourceId");
        metadata.setValue(media.uuid);
        media.metadata.add(metadata);
        // getAttachments returns the stored list itself when one is set, so adding to it and
        // setting it back re-emits the same list to observers; when the value is null, a fresh
        // list becomes the new value.
        List<MediaFile> newFiles = this.getAttachments();
        newFiles.add(media);
        this.attachments.setValue(newFiles);
    }

    public final void deleteLocalFiles(List<MediaFile> files) {
        if (CollectionUtils.isNotEmpty(files)) {
            Iterator<MediaFile> iterator = files.iterator();

            while (iterator.hasNext()) {
                MediaFile attachment = iterator.next();
                // Entries without a path in caption are skipped, and a null or empty list does
                // nothing.
                if (StringUtils.isNotEmpty(attachment.caption)) {
                    String path = attachment.caption;
                    FileUtils2.deletePath(path);
                }
            }
        }
    }

    public final MediatorLiveData combineFlagSources() {
        // Every new flag state switches to the source that the dispatcher builds from it, dropping
        // the previous one.
        MediatorLiveData flatFlagStateSource = (MediatorLiveData) Transformations.switchMap(this.flagStateSource, (kotlin.jvm.functions.Function1) new CallbackDispatcher(this, 4));
        MediatorLiveData filteredFlagsObserver = new MediatorLiveData<>();
        // The first stage combines attachment changes with the flattened flag source; the second
        // stage combines that result with deletions, so a change in any input reaches the returned
        // mediator.
        filteredFlagsObserver.addSource(this.attachments, new FilteredFlagsObserver(this, filteredFlagsObserver, flatFlagStateSource));
        filteredFlagsObserver.addSource(flatFlagStateSource, new RemovedFlagsObserver(this, filteredFlagsObserver));
        MediatorLiveData flagListObserver = new MediatorLiveData<>();
        flagListObserver.addSource(filteredFlagsObserver, new FlagListObserver(this, flagListObserver));
        flagListObserver.addSource(this.deletedAttachments, new ToggleVisibilityObserver(1, this, flagListObserver, filteredFlagsObserver));
        // The chain emits only while the returned mediator has an active observer, because
        // mediator sources are attached only then.
        return flagListObserver;
    }

    public final LiveData<GeoDocument> loadFlag(String selectedFlagItem) {
        String orgId = this.application.getCurrentOrg().getId();
        FieldsRepository flagDao = this.flagRepository;

        // Looked up by flag id alone (ids are unique across orgs); archived flags give null.
        LiveData<GeoDocument> liveData = this.application.database.flagDao().observeByKey(selectedFlagItem);
        return liveData;
    }

    public final List<MediaFile> getAttachments() {
        List<MediaFile> value = this.attachments.getValue();
        // On null a new empty list is returned without being stored.
        return value != null ? value : new ArrayList<>();
    }

    public final List<MediaFile> getDeletedAttachments() {
        List<MediaFile> value = this.deletedAttachments.getValue();
        return value != null ? value : new ArrayList<>();
    }

    public final ArrayList filterNewAttachments(List attachments) {
        DateComparator comparator = new DateComparator(DateTimeComparator.getInstance());
        // Works on a copy, so the caller's list is left unchanged.
        ArrayList attachmentsCopy = new ArrayList(attachments);
        List deletedMediaFiles = getDeletedAttachments();
        ArrayList finalAttachments = new ArrayList();
        Iterator iterator = attachmentsCopy.iterator();

        while (iterator.hasNext()) {
            MediaFile file = (MediaFile) iterator.next();
            // Membership uses MediaFile.equals, so a file counts as deleted if an equal object is
            // in the deleted list: [a, b, c] with b deleted gives [a, c].
            if (!deletedMediaFiles.contains(file)) {
                finalAttachments.add(file);
            }
        }
        // Orders the kept files with DateComparator, which wraps the Joda date comparator.
        Collections.sort((List<MediaFile>) finalAttachments, comparator);
        return finalAttachments;
    }
}
