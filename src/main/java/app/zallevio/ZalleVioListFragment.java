/*
 * Shows flag categories in the generic list screen. It wires up the adapter, the selection handler
 * and an activity-scoped view model, and lets the user switch between all categories and
 * favourites only. The favourites flag lives in the view model as LiveData: the bind hook toggles
 * it, pausing turns it off, and the view observes it along with two permission checks for editing
 * and adding categories. Searching and sorting are turned off, and a dialog opens each time data
 * finishes loading.
 */
package app.zallevio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.generic_list.GenericListFragment2;

import app.dispatch4.ChangeObserver;
import app.dispatch4.FilterViewModelBase;
import app.dispatch4.GenericListAdapter;
import app.dispatch4.ItemActionListener;
import app.dispatch4.ListViewModel;
import app.flags.category.ZalleVioDialog;
import app.handlers.MyOperationViewModelFactory;
import app.mapping2.FragmentUpdateDispatcher;
import app.model.FlagEntry;
import app.ui.dispatch.CallbackDispatcher;
import app.callbacks.ActionCallbacks;
import app.listeners.LiveDataObserver;

/**
 * List fragment for flag categories
 */
public class ZalleVioListFragment extends GenericListFragment2<FlagEntry> {

    public static final int DEFAULT_CATEGORY = 0;

    public final CallbackDispatcher selectionHandler = new CallbackDispatcher(this, 2);

    public final ActionCallbacks itemListener = new ActionCallbacks(this, 2);

    @Override
    public final GenericListAdapter<FlagEntry> createAdapter() {
        // The adapter's row selector comes from createSortHandler. The item action listener is
        // supplied separately through createItemActionListener.
        ItemActionListener<FlagEntry> sortHandler = createSortHandler();
        ActionCallbacks callbacks = itemListener;
        return new ZalleVioAdapter(sortHandler, callbacks);
    }

    @Override
    public final ItemActionListener<FlagEntry> createItemActionListener() {
        return (ItemActionListener) selectionHandler;
    }

    @Override
    public final ListViewModel<FlagEntry> createViewModel() {
        MyOperationViewModelFactory factory = new MyOperationViewModelFactory(requireActivity().getApplication());
        // Scoped to the activity, so the same view model instance, and its favourites flag,
        // survive this fragment being recreated while the activity lives.
        ZalleVioViewModel viewModel = (ZalleVioViewModel) new ViewModelProvider(requireActivity(), factory).get(ZalleVioViewModel.class);
        // Runs on every call, even when the provider returns an existing instance, so setupSources
        // is invoked again on a reused view model.
        viewModel.setupSources();
        return viewModel;
    }

    @Override
    public final FilterViewModelBase getViewModel() {
        // Same instance as listViewModel, cast to the concrete type; getFilterViewModel returns it
        // too.
        return (ZalleVioViewModel) listViewModel;
    }

    @Override
    public final void onBindHook() {
        MutableLiveData<Boolean> showFavorites = ((ZalleVioViewModel) listViewModel).favoritesOnly;
        // getValue() is unboxed, which relies on the view model having set false in its
        // constructor. Each call flips the flag, so calling twice restores it.
        showFavorites.setValue(!showFavorites.getValue());
    }

    @Override
    public final void onPause() {
        // Remove favorite filter when user leaves screen
        if (((ZalleVioViewModel) listViewModel).favoritesOnly.getValue()) {
            // Toggling only when the flag is true means it is always false after pausing.
            MutableLiveData<Boolean> showFavorites = ((ZalleVioViewModel) listViewModel).favoritesOnly;
            showFavorites.setValue(!showFavorites.getValue());
        }
        // The flag is reset before the base class pauses.
        super.onPause();
    }

    @Override
    public final int getEmptyStateIconRes() {
        return 0;
    }

    @Override
    public final int getAddCellTypeRes() {
        return R.string.FLAG_CATEGORY;
    }

    @Override
    public final int getEmptyTextRes() {
        return R.string.no_results_found;
    }

    @Override
    public final int getSearchEmptyTextRes() {
        return R.string.no_results_found;
    }

    @Override
    public final void initViewModels() {

    }

    @Override
    public final boolean isEditable() {
        return true;
    }

    @Override
    public final boolean isSearchEnabled() {
        return false;
    }

    @Override
    public final boolean isSortEnabled() {
        return false;
    }

    @Override
    public final boolean hasAddButton() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is created first. The observers below attach to the view's lifecycle, so
        // they stop receiving values once the view is destroyed and are added again for each new
        // view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ((ZalleVioViewModel) this.listViewModel).favoritesOnly.observe(getViewLifecycleOwner(), new ChangeObserver(this, 2));
        ZalleVioViewModel viewModel = (ZalleVioViewModel) this.listViewModel;
        String user = ((MyOperationApplication) viewModel.getApplication()).getUserAccountName();
        String orgId = ((MyOperationApplication) viewModel.getApplication()).getCurrentOrg().getId();
        // The user account and organization are read once here, so a later organization change is
        // not seen until the view is recreated.
        viewModel.categoryRepository.observePermission(user, orgId, "EDIT_FLAG_CATEGORY").observe(getViewLifecycleOwner(), new FragmentUpdateDispatcher(this, 4));
        ZalleVioViewModel viewModel2 = (ZalleVioViewModel) this.listViewModel;
        String user2 = ((MyOperationApplication) viewModel2.getApplication()).getUserAccountName();
        String orgId2 = ((MyOperationApplication) viewModel2.getApplication()).getCurrentOrg().getId();
        // The add permission gets its own LiveData and observer, separate from the edit permission
        // above.
        viewModel2.categoryRepository.observePermission(user2, orgId2, "ADD_FLAG_CATEGORY").observe(getViewLifecycleOwner(), new LiveDataObserver(this, 4));
        return view;
    }

    @Override
    public final void onAfterDataLoaded() {
        // A new dialog instance is shown each time loading completes. Its tag is null, so it
        // cannot be looked up by tag later.
        new ZalleVioDialog().show(getChildFragmentManager(), (String) null);
    }

    public final FilterViewModelBase getFilterViewModel() {
        return (ZalleVioViewModel) listViewModel;
    }

    public interface ZalleVioCallbacks {
    }
}
