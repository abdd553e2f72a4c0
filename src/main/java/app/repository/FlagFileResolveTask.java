/*
 * Validates a renamed category entry before it is saved. The new name comes from the entry's color
 * field and is checked against the categories of the org stored in notes. The outcome is posted as
 * TRUE or FALSE to the caller's LiveData. On acceptance, the entry's color is replaced by the
 * resolved name and a ZalleVioUpdateTask is launched to store and sync it.
 */
package app.repository;

import app.model.FlagEntry;
import androidx.lifecycle.MutableLiveData;
import com.wellatec.myoperations.utility.FlagConverter;
import org.apache.commons.lang3.StringUtils;

public final class FlagFileResolveTask implements kotlin.jvm.functions.Function0 {
    public final FlagViewModel owner;
    public final FlagEntry flag;
    public final MutableLiveData result;
    public final String flagKey;

    public FlagFileResolveTask(FlagViewModel owner, FlagEntry flag, MutableLiveData result, String flagKey) {
        this.owner = owner;
        this.flag = flag;
        this.result = result;
        this.flagKey = flagKey;
    }

    @Override
    public final Object invoke() {
        String name;

        FlagViewModel flagViewModel = this.owner;
        FlagEntry flag = this.flag;
        String notes = flag.notes;
        String uuid = flag.uuid;
        String color = flag.color;
        // A blank or null name is rejected at once.
        if (!StringUtils.isBlank(color)) {
            name = color.trim();
            FlagEntry byOrgAndId = flagViewModel.categoryRepo.findByOrgAndId(notes, name);
            // Example: entry A is renamed to "Weeds" while entry B in the same org already has
            // that name. The lookup returns B, whose uuid differs, so the rename is refused. A
            // lookup that finds A itself passes.
            if (byOrgAndId != null && !byOrgAndId.uuid.equals(uuid)) {
                name = null;
            } else if (new FlagConverter().isPredefinedCategory(flagViewModel.app.getApplicationContext(), name)) {
                // A predefined name is only accepted when its normalized form belongs to this same category.
                new FlagConverter();
                // The untrimmed original value is normalized, and the normalized name replaces the
                // trimmed one. It must then resolve to this same entry.
                name = FlagConverter.normalizeCategoryName(flagViewModel.app.getApplicationContext(), color);
                FlagEntry byOrgAndId2 = flagViewModel.categoryRepo.findByOrgAndId(notes, name);
                if (byOrgAndId2 == null || !byOrgAndId2.uuid.equals(uuid)) {
                    name = null;
                }
            }
        } else {
            name = null;
        }
        MutableLiveData mutableLiveData = this.result;
        // A FALSE result leaves the entry unchanged and launches nothing.
        if (name == null) {
            mutableLiveData.postValue(Boolean.FALSE);
            return kotlin.Unit.INSTANCE;
        }
        // A unique non-predefined name keeps its trimmed form; a predefined one is stored
        // normalized.
        flag.color = name;
        flagViewModel.launchSyncJob(new ZalleVioUpdateTask(flagViewModel, flag, this.flagKey));
        // TRUE reports only the name check; storing and syncing happen in the launched job.
        mutableLiveData.postValue(Boolean.TRUE);
        return kotlin.Unit.INSTANCE;
    }
}
