package app.flags.category;

import android.app.Application;

import androidx.lifecycle.b_2;
import androidx.lifecycle.l0_2;
import androidx.lifecycle.m0_2;

import app.repository.FlagViewModel;

import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.utility.FlagConverter;

/**
 * Holds the edited flag category, the save-enabled state, the repository and the owner id.
 */
public final class ZalleVioViewModel extends b_2 {
    public final FlagViewModel repository;
    public final FlagConverter preferences;
    public final m0_2<Boolean> saveEnabled = new m0_2<>();
    public l0_2<CategoryState> categoryLiveData;
    public final String ownerId;

    public ZalleVioViewModel(Application application, FlagViewModel repo, FlagConverter preferences) {
        super(application);
        this.repository = repo;
        this.preferences = preferences;
        // The owner id is read once at construction from the current org, which must be set then;
        // later org changes do not reach it.
        this.ownerId = ((MyOperationApplication) application).getCurrentOrg().getId();
    }

}
