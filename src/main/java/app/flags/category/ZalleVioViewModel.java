/*
 * Keeps the category dialog's state across view recreation: the category LiveData the dialog
 * creates in edit mode, the save-enabled flag, the flag repository and the current organization
 * id.
 */
package app.flags.category;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.repository.FlagViewModel;

import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.utility.FlagConverter;

import kotlinx.coroutines.Dispatchers;

/**
 * Holds the edited flag category, the save-enabled state, the repository and the owner id.
 */
public final class ZalleVioViewModel extends AndroidViewModel {
    public final FlagViewModel repository;
    public final FlagConverter preferences;
    public final MutableLiveData<Boolean> saveEnabled = new MutableLiveData<>();
    public LiveData<CategoryState> categoryLiveData;
    public final String ownerId;

    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    public ZalleVioViewModel(Application application) {
        // Reuses the static FlagViewModel.instance, creating and storing one on the IO dispatcher
        // when it is absent.
        this(application, FlagViewModel.instance != null ? FlagViewModel.instance
                : (FlagViewModel.instance = new FlagViewModel(Dispatchers.getIO())), new FlagConverter());
    }

    public ZalleVioViewModel(Application application, FlagViewModel repo, FlagConverter preferences) {
        super(application);
        this.repository = repo;
        this.preferences = preferences;
        // The application must be the app's own application class and have a current org; the id
        // is read once and stays fixed for this ViewModel's life.
        this.ownerId = ((MyOperationApplication) application).getCurrentOrg().getId();
    }

}
