/*
 * Runnable that runs one of three unrelated jobs, chosen by the type given at construction, with
 * target cast to the class that job expects. Type 0 is housekeeping: it deletes files in the
 * flag-file-resources external directory that no MediaFile caption names, then drops local files
 * until at most 100 qualifying media records still have one. It then purges flag records older
 * than 60 days and notifications older than 7 days. Type 1 switches a MapTabFragment from its
 * asset list to the details sheet, and any other type reports a rate row's text change.
 */
package app.handlers;

import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.data.pojo.FieldListObject;
import com.wellatec.myoperations.utility.FileUtils2;

import app.fields.rates.FieldRateViewHolder;
import app.managers.NotificationsRepository;
import app.map.MapTabFragment;
import app.model.FieldEntity;
import app.model.MediaFile;
import app.repository.SyncTaskContext;
import app.viewmodel.mapping.PlannedWorkRateModel;
import fields.sorting.AppSortHolder;
import fields.sorting.DateFieldComparator;
import fields.sorting.NonEmptyFieldsPredicate;
import kotlin.jvm.functions.Function2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;

public final class BackgroundTask implements Runnable {
    public final int type;
    public final Object target;

    public BackgroundTask(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void run() {
        int kind = this.type;
        Object obj = this.target;
        // A target whose class does not match its type fails on the first cast with
        // ClassCastException.
        switch (kind) {
        case 0:
                MainViewModel mainViewModel = (MainViewModel) obj;
                AppSortHolder appSortHolder = mainViewModel.databaseManager;
                new FileUtils2();
                MyOperationApplication myOperationApplication = appSortHolder.application;
                // Without an application the file cleanup is skipped, but the flag and
                // notification purges below still run.
                if (myOperationApplication != null) {
                    List<MediaFile> allMediaFiles = myOperationApplication.database.localFileBackedCache().getAll();

                    File file = myOperationApplication.getApplicationContext().getExternalFilesDir("flag-file-resources");
                    // getExternalFilesDir returns null when shared storage is unavailable, and
                    // listFiles can return null; either case skips the directory scan.
                    File[] externalFilesDirs = file != null ? file.listFiles() : null;
                    if (externalFilesDirs != null) {
                        for (File file2 : externalFilesDirs) {
                            // Each directory file is compared by absolute path with every record's
                            // caption, so the cost grows as files times records.
                            Iterator<MediaFile> it = allMediaFiles.iterator();
                            boolean flagFileNotInMediaDatabase = true;
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                if (StringUtils.equals(file2.getAbsolutePath(), it.next().caption)) {
                                    flagFileNotInMediaDatabase = false;
                                    break;
                                }
                            }
                            // Deletes flag holder image files not associated with media files
                            if (flagFileNotInMediaDatabase) {
                                FileUtils2.deleteFile(file2);
                            }
                        }
                    }

                    List filterableFieldsUnSync = new ArrayList(allMediaFiles);
                    // Only records that pass NonEmptyFieldsPredicate count toward the 100 limit;
                    // the filter works on this copy, leaving allMediaFiles as it was.
                    CollectionUtils.filter(filterableFieldsUnSync, new NonEmptyFieldsPredicate());
                    if (filterableFieldsUnSync.size() > 100) {
                        // Example: 130 qualifying records give a threshold of 30, so the first 30
                        // in DateFieldComparator order lose their file and the last 100 keep
                        // theirs.
                        int highestThreshold = filterableFieldsUnSync.size() - 100;
                        List mediaFilesToPartialSync = new ArrayList(filterableFieldsUnSync);
                        DateTimeComparator now = DateTimeComparator.getInstance();
                        Collections.sort(mediaFilesToPartialSync, new DateFieldComparator(now));
                        for (int count = 0; count < highestThreshold; count++) {
                            MediaFile mediaFests = (MediaFile) mediaFilesToPartialSync.get(count);
                            FileUtils2.deletePath(mediaFests.caption);
                            // The record is kept but saved with caption and timestamp cleared once
                            // the file its caption pointed to has been deleted.
                            mediaFests.caption = null;
                            mediaFests.timestamp = null;
                            myOperationApplication.database.localFileBackedCache().saveRecord(mediaFests);
                        }
                    }
                }

                SyncTaskContext syncTaskContext = appSortHolder.sortOption;
                // Both cutoffs are counted back from the current time: flags before now minus 60
                // days, notifications before now minus 7 days.
                DateTime sixtyDaysAgo = new DateTime().minusDays(60);
                syncTaskContext.flagStore.deleteBefore(sixtyDaysAgo);

                NotificationsRepository notificationsRepository = new NotificationsRepository(myOperationApplication);
                DateTime dateTime = new DateTime();
                int days = 7;
                DateTime minusDays = dateTime.minusDays(days);
                notificationsRepository.notificationsDao.deleteOlderThan(minusDays);

                return;
            case 1:
                MapTabFragment mapTabFragment = (MapTabFragment) obj;
                // 0 and 8 are View.VISIBLE and View.GONE, so the details content shows while the
                // asset list leaves the layout.
                mapTabFragment.detailsBottomSheetContent.setVisibility(0);
                mapTabFragment.assetListBottomSheetContent.setVisibility(8);
                Boolean bool = Boolean.TRUE;
                mapTabFragment.mapViewModel.detailsSheetShown.setValue(bool);
                mapTabFragment.mapViewModel.bottomSheetState.setValue(3);
                return;
            default:
                FieldRateViewHolder fieldRateViewHolder = (FieldRateViewHolder) obj;
                Function2 onRateTextChange = fieldRateViewHolder.getOnRateTextChange();
                PlannedWorkRateModel rate = fieldRateViewHolder.getRate();
                kotlin.Pair fieldRateModelPair = fieldRateViewHolder.getItem();
                FieldEntity field = ((FieldListObject) fieldRateModelPair.getFirst()).getField();
                // Passes the row's rate and the server id of the field in the first element of the
                // row's pair, or null when that element holds no field.
                onRateTextChange.invoke(rate, field != null ? field.serverId : null);
                return;
        }
    }
}
