/*
 * Abstract base for list screens: a RecyclerView fed by a ListViewModel, a MotionLayout
 * search-and-sort header, an empty-state panel, and add, edit and multi-select buttons. onCreate
 * builds the list view model and an activity-scoped map-settings view model. onCreateView then
 * gets the sort view model, calls initViewModels, wires the header and recycler, and observes the
 * view model's LiveData. Each emitted item list reaches the adapter through submitItems, which may
 * add extra cells and toggles the empty state. The scroll position is stored on the view model in
 * onPause and restored in onResume, and view references are dropped in onDestroyView.
 */
package com.wellatec.myoperations.generic_list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.data.local.entity.OrgEntity;
import com.wellatec.myoperations.plan.PlanWorkListFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import app.dispatch4.AssetFilterItem;
import app.dispatch4.AssetListItem;
import app.dispatch4.CreateCustomItem;
import app.dispatch4.GenericListAdapter;
import app.dispatch4.ItemActionListener;
import app.dispatch4.ListItem;
import app.dispatch4.ListViewModel;
import app.dispatch4.SortDialogFragment;
import app.dispatch4.SortOptions;
import app.dispatch4.SortViewModel;
import app.dispatch4.TabSpec;

import app.map.SearchSortListener;
import app.handlers.MyOperationViewModelFactory;
import mapsettings.MapSettingsSharedViewModel;
import com.wellatec.myoperations.map.map_settings.MapSettingsFragment;
import lornetro.list.LorneTroListFragment;
import app.flags.filter2.ImplementListFragment;
import operatorlist.OperatorListFragment;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Base fragment for generic list screens with search and sort.
 */
@Deprecated
public abstract class GenericListFragment2<T> extends GenericListFragment
        implements View.OnClickListener, ItemActionListener,
        SearchSortListener, MotionLayout.TransitionListener {

    public static final int DEFAULT_INDEX2 = 0;

    static {
        TimeUnit.MILLISECONDS.toMillis(250L);
    }

    /**
     * Shows the search-empty text when the query is non-blank and the plain empty text otherwise;
     * onCreateView and updateEmptyState both choose the text this way.
     */
    public TextView emptyStateText;

    public android.os.Parcelable savedState;

    public MaterialButton editButton;
    public MaterialButton addButton;
    public MaterialButton cancelButton;
    public MaterialButton selectButton;
    /**
     * The edit button shows this container and the cancel button hides it again. After view
     * creation it stays visible only in ImplementListFragment.
     */
    public View multiSelectButtonContainer;

    public SortViewModel sortViewModel;

    /**
     * The option last applied by setSortOption, null until the first call. It is compared by
     * reference so that re-applying the same object does nothing.
     */
    public TabSpec currentSortOption;

    public MapSettingsSharedViewModel sharedViewModel;

    /**
     * Tapping this row checks resetRadioButton and enables selectButton, so selecting it works
     * like picking a row.
     */
    public View resetSelectedItemContainer;
    public RadioButton resetRadioButton;

    /**
     * Created in onCreate rather than onCreateView, so it outlives view recreation and keeps the
     * search text, header state and saved scroll position across it.
     */
    public ListViewModel<T> listViewModel;

    public GenericListAdapter<T> adapter;

    /**
     * Custom manager whose scrolling can be switched off through setListScrollingEnabled.
     */
    public GenericListLinearLayoutManager layoutManager;
    public RecyclerView recyclerView;

    public SwipeRefreshLayout swipeRefresh;
    public AppBarLayout appBarHeader;

    /**
     * The same view as the search_header_rl header. The state it moves to decides which search and
     * sort controls show, and each finished move calls onTransitionCompleted.
     */
    public MotionLayout motionLayout;

    public SearchView searchView;
    public Button sortButton;

    public LinearLayout emptyStateLayout;
    public ImageView emptyStateImage;

    // Search-focus tracking:
    public boolean searchFocusPending = false;

    /**
     * Mirrors the view model's hasFilteredItems. It takes effect only together with the
     * ADD_UNMATCHED_CELL argument, when submitItems appends an AssetFilterItem.
     */
    public boolean showUnmatchedCell = false;
    /**
     * This flag and the next one are passed unchanged into the AssetFilterItem. Nothing in this
     * class sets them, so they stay false unless a subclass does.
     */
    public boolean unmatchedSelectable = false;
    public boolean unmatchedEnabled = false;

    /**
     * Latest value of the view model's hiddenCount, shown as the count on the unmatched cell.
     */
    public int unmatchedCount = 0;

    /**
     * Declares one method that returns a Fragment, named as the fragment that starts a flow.
     */
    public interface FlowInitiator {
        Fragment getFlowInitiatingFragment();
    }

    /**
     * Fans each search-text change out to every view model it holds, so one SearchView can filter
     * several lists. createSearchListener decides which view models go in.
     */
    public static final class SearchQueryListener<T> implements SearchView.OnQueryTextListener {

        /// The list of view models that need to be modified when search text changes.
        public final List<ListViewModel<T>> listViewModels;

        public SearchQueryListener(ListViewModel<T> lvm) {
            // A fixed-size list holding the one view model.
            listViewModels = Arrays.asList(lvm);
        }

        @Override
        public final boolean onQueryTextChange(String newText) {
            for (ListViewModel<T> lvm : listViewModels) {
                lvm.setSearchText(newText);
            }
            // Returning true marks the change as handled by this listener.
            return true;
        }

        @Override
        public final boolean onQueryTextSubmit(String s) {
            // Returning false leaves submit handling to the SearchView, because filtering already
            // happened on each text change.
            return false;
        }

        public SearchQueryListener(List<ListViewModel<T>> listViewModels) {
            this.listViewModels = listViewModels;
        }
    }

    /**
     * Uses only this fragment's list view model; override to filter more than one view model from
     * the same field.
     */
    public SearchQueryListener<T> createSearchListener() {
        return new SearchQueryListener<>(listViewModel);
    }

    // ── onCreate / onCreateView ───────────────────────────────────────────────────

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before any view exists, so every observer wired in onCreateView finds a view model
        // in place.
        listViewModel = createViewModel();

        MyOperationViewModelFactory factory = new MyOperationViewModelFactory(
                (MyOperationApplication) requireContext().getApplicationContext());
        // Scoped to the activity, so every fragment of the same activity that asks for this class
        // gets the same instance. The factory needs the application cast to
        // MyOperationApplication.
        sharedViewModel = new ViewModelProvider(requireActivity(), factory)
                .get(MapSettingsSharedViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        MyOperationViewModelFactory viewModelFactory = new MyOperationViewModelFactory(requireActivity().getApplication());
        // Scoped to this fragment, unlike sharedViewModel.
        sortViewModel = new ViewModelProvider(this, viewModelFactory).get(SortViewModel.class);

        // Subclass observers are attached before the base observers below.
        initViewModels();

        // A chosen sort option (the sort sheet's) becomes the list's sort and its button's label.
        sortViewModel.selectedOption.observe(getViewLifecycleOwner(), o -> {
            // A null or disabled option skips the sort change, but the loaded items are still
            // re-applied.
            if (isSortEnabled() && o != null) setSortOption(o);
            listViewModel.applyLoadedItems();
        });

        // Must run before the empty-state text and the header transitions below, which read
        // searchView and motionLayout that this call assigns.
        setupSearchHeader(view);

        // Observe the header state owned by ListViewModel
        listViewModel.headerState.observe(getViewLifecycleOwner(), headerState -> listViewModel.applyLoadedItems());

        sortButton = view.findViewById(R.id.sort_button);

        if (isSortEnabled()) {
            SortOptions sortOptions = sortViewModel.getSelectedSort();
            TabSpec option = sortOptions.getDefaultOption();
            // currentSortOption is still null at this point, so this first call never logs a sort
            // change.
            setSortOption(option);
            // keep headerState in sync with the selected sort
            listViewModel.headerState.setValue(sortOptions);
            // wire the sort dialog
            sortButton.setOnClickListener(this);
        }

        emptyStateLayout = view.findViewById(R.id.empty_state_layout);
        emptyStateImage = emptyStateLayout.findViewById(R.id.notifications_empty_state_image);
        emptyStateText = emptyStateLayout.findViewById(R.id.notifications_empty_state_text);
        // A resource id of 0 means no icon. INVISIBLE rather than GONE keeps the image's space in
        // the layout.
        int emptyStateIcon = getEmptyStateIconRes();
        if (emptyStateIcon != 0) {
            emptyStateImage.setVisibility(View.VISIBLE);
            emptyStateImage.setImageResource(emptyStateIcon);
        } else {
            emptyStateImage.setVisibility(View.INVISIBLE);
        }
        // A query of only spaces counts as blank, so it gets the plain empty text rather than the
        // search-empty text.
        boolean isSearchEmpty = StringUtils.isNotBlank(searchView.getQuery());
        int emptyTextRes = isSearchEmpty ? getSearchEmptyTextRes() : getEmptyTextRes();
        emptyStateText.setText(emptyTextRes);

        int layoutRes = getExtraLayoutRes();
        // A nonzero layout replaces the default image and text children. It is inflated without a
        // parent, so Android ignores the layout_ attributes on its root.
        if (layoutRes != 0) {
            emptyStateLayout.removeAllViews();
            LayoutInflater inflater1 = getLayoutInflater();
            View extra = inflater1.inflate(layoutRes, null);
            emptyStateLayout.addView(extra);
        }

        // Creates the adapter before the listItems observer below can deliver rows to submitItems.
        setupRecyclerView(view);

        editButton = view.findViewById(R.id.edit_button);
        // Enters multi-select mode by swapping the edit button for the select and cancel
        // container.
        editButton.setOnClickListener(x -> {
            editButton.setVisibility(View.GONE);
            multiSelectButtonContainer.setVisibility(View.VISIBLE);
        });

        addButton = view.findViewById(R.id.add_button);
        // The base onAfterDataLoaded does nothing; subclasses override it to act on add.
        addButton.setOnClickListener(x -> onAfterDataLoaded());

        // Update the visibility of the add and/or edit button.
        final boolean addAndEditButtonVisible = hasAddButton() || isEditable();

        // Hidden only when the list has neither an add button nor editing.
        final View addAndEditButtonContainer = view.findViewById(R.id.add_edit_button_container);
        if (!addAndEditButtonVisible) {
            addAndEditButtonContainer.setVisibility(View.GONE);
        }

        final ImageButton addFab = view.findViewById(R.id.generic_list_add_button);
        // The floating add button shares the same hook as the toolbar add button.
        addFab.setOnClickListener(x -> onAfterDataLoaded());

        // Turn off the "add" button if not needed
        if (!hasAddButton()) {
            // This local shadows the field; both look up the same view id.
            View addButton = view.findViewById(R.id.add_button);
            addButton.setVisibility(View.GONE);
        }

        // Turn off the "edit" button if not editable
        if (!isEditable()) {
            editButton.setVisibility(View.GONE);
        }

        // set up the cancel and multi-selection button
        cancelButton = view.findViewById(getCancelButtonId());
        // The ids come from overridable getters, so a subclass layout can supply its own cancel
        // and select buttons.
        selectButton = view.findViewById(getSelectButtonId());
        multiSelectButtonContainer = view.findViewById(R.id.multi_select_button_container);
        cancelButton.setOnClickListener(x -> {
            multiSelectButtonContainer.setVisibility(View.GONE);
            editButton.setVisibility(View.VISIBLE);
        });

        // Only ImplementListFragment keeps the multi-select controls showing from the start.
        if (!(this instanceof ImplementListFragment)) {
            multiSelectButtonContainer.setVisibility(View.GONE);
        }

        resetSelectedItemContainer = view.findViewById(R.id.reset_selected_item);
        resetSelectedItemContainer.setOnClickListener(v -> {
            resetRadioButton.setChecked(true);
            selectButton.setEnabled(true);
        });

        TextView resetSelectContent = resetSelectedItemContainer.findViewById(R.id.content_text);
        // Label of the reset row, by default the no-operator-selected string.
        resetSelectContent.setText(getNoOperatorSelectedText());

        resetRadioButton = resetSelectedItemContainer.findViewById(R.id.radio_button);

        // The first matching case wins. For example, search on and sort off in
        // OperatorListFragment goes to fully_expanded_search_and_add, while the same flags
        // elsewhere go to fully_expanded_search.
        if (isSearchEnabled() && isSortEnabled()) {
            motionLayout.transitionToState(R.id.search_and_sort);
        } else if (isSearchEnabled() && this instanceof OperatorListFragment) {
            motionLayout.transitionToState(R.id.fully_expanded_search_and_add);
        } else if (isSearchEnabled()) {
            motionLayout.transitionToState(R.id.fully_expanded_search);
        } else if (isSortEnabled()) {
            motionLayout.transitionToState(R.id.sort_only);
        } else {
            motionLayout.transitionToState(R.id.collapsed);
        }
        // Consume touches on the root view
        view.setOnTouchListener((v, event) -> true);

        // Every list emitted by the view model goes through submitItems.
        listViewModel.getListItems().observe(getViewLifecycleOwner(), this::submitItems);

        swipeRefresh = view.findViewById(R.id.generic_swipe_refresh);
        appBarHeader = view.findViewById(R.id.generic_list_header);
        // Pull-to-refresh is enabled only for PlanWorkListFragment. The default refresh listener
        // just stops the spinner.
        swipeRefresh.setEnabled(this instanceof PlanWorkListFragment);
        swipeRefresh.setOnRefreshListener(createRefreshListener());

        listViewModel.showEmptyState.observe(getViewLifecycleOwner(), this::setEmptyStateVisibility);
        // Stored rather than shown at once; it is read the next time submitItems builds the
        // unmatched cell.
        listViewModel.hiddenCount.observe(getViewLifecycleOwner(), count -> unmatchedCount = count);
        // An update of hasContent means loading has finished, so it stops the spinner.
        listViewModel.hasContent.observe(getViewLifecycleOwner(), hasContent -> setRefreshing(false));
        // Like hiddenCount, this only affects later submitItems calls.
        listViewModel.hasFilteredItems.observe(getViewLifecycleOwner(), hasItems -> showUnmatchedCell = hasItems);

        return view;
    }

    /**
     * Override to run a real reload. This default ends the refresh straight away.
     */
    public SwipeRefreshLayout.OnRefreshListener createRefreshListener() {
        return () -> setRefreshing(false);
    }

    public final void setEmptyStateVisibility(int visibility) {
        emptyStateLayout.setVisibility(visibility);
    }

    /** Observer form of the empty-state flag: true shows the empty state, false or null hides it. */
    public final void setEmptyStateVisibility(Boolean show) {
        // Maps true to VISIBLE; false and null both map to GONE.
        setEmptyStateVisibility(Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE);
    }

    /**
     * 0 keeps the default empty-state image and text.
     */
    public int getExtraLayoutRes() {
        return 0;
    }

    public int getCancelButtonId() {
        return R.id.cancel_button;
    }

    public int getSelectButtonId() {
        return R.id.select_button;
    }

    /**
     * Text of the reset row, which lets the user clear the chosen operator.
     */
    public String getNoOperatorSelectedText() {
        return getString(R.string.IWP_NO_OPERATOR_SELECTED);
    }

    /**
     * True only for LorneTroListFragment. Together with an add button, it enables the
     * create-custom-item mode in submitItems.
     */
    public boolean isSpecialScreen() {
        return this instanceof LorneTroListFragment;
    }

    /**
     * This getter and the next two supply the AssetFilterItem's title, subtitle and icon. The
     * default -1 values are passed through unchanged.
     */
    public int getUnmatchedTitleRes() {
        return -1;
    }

    public int getUnmatchedSubtitleRes() {
        return -1;
    }

    public int getUnmatchedIconRes() {
        return -1;
    }

    /**
     * Reached from the add button, the add FAB and a click on the create-custom cell; the base
     * version does nothing.
     */
    public void onAfterDataLoaded() {
    }

    public void onUnmatchedCellClicked() {
    }

    public void onUnmatchedCellCleared() {
    }

    /** The unmatched cell's filter pill (app/dispatch4/ViewClickListener2 kind 0): same as tapping the cell. */
    public void onFilterPillClicked() {
        onUnmatchedCellClicked();
    }

    /** Called when the search field's clear button is tapped; lists with a selection clear it. */
    public void onSearchCleared() {
    }

    /** Called from a header view click; subclasses such as ZalleVioListFragment override it. */
    public void onBindHook() {
    }

    // ================================================================================
    // Data submission
    // ================================================================================

    public void submitItems(List<ListItem> items) {
        // Null emissions are ignored and leave the adapter unchanged.
        if (items == null) return;
        ListViewModel<T> lvm = listViewModel;
        boolean addButtonShown = hasAddButton();
        boolean specialScreen = isSpecialScreen();
        List<T> filteredItems = lvm.filteredItems.getValue();
        String searchText = lvm.searchText.getValue();
        // No search results: show only the cell that creates a custom item
        boolean customListMode = addButtonShown && specialScreen
                && filteredItems != null && filteredItems.isEmpty()
                && searchText != null && !searchText.isEmpty();
        if (customListMode) {
            adapter.setItems(Arrays.asList(new ListItem[]{new CreateCustomItem(getCategoryName(), getAddCellTypeRes())}),
                    sortViewModel.selectedOption.getValue());
            setEmptyStateVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            // Fragments without arguments, or without this key, never get the unmatched cell.
            final boolean addCell = getArguments() != null
                    ? getArguments().getBoolean("ADD_UNMATCHED_CELL", false)
                    : false;
            if (showUnmatchedCell && addCell) {
                // Appended to the emitted list in place, so that list must be mutable. The cell
                // goes after every data row.
                items.add(new AssetFilterItem(getUnmatchedTitleRes(), getUnmatchedIconRes(),
                        getUnmatchedSubtitleRes(), unmatchedCount, unmatchedSelectable,
                        unmatchedEnabled));
            }
            // The default-sort row is added only while the loading state is TRUE and
            // getDefaultSortId is 0 or more. With the default of -1 it never appears. Index 0 puts
            // it above all rows.
            if (BooleanUtils.isTrue(listViewModel.getLoadingState().getValue())) {
                if (getDefaultSortId() >= 0 && addCell) {
                    items.add(0, new AssetListItem(getDefaultSortId()));
                }
            }
            adapter.setItems(items, sortViewModel.selectedOption.getValue());
            // The count includes any added cells, so a list with only the unmatched cell still
            // shows the recycler instead of the empty state.
            updateEmptyState(items.size());
        }
    }

    /**
     * 0 shows the empty panel and hides the list; any other count does the opposite. The panel
     * text is chosen by the query again, because the search may have changed since creation.
     */
    public void updateEmptyState(int count) {
        if (count == 0) {
            setEmptyStateVisibility(View.VISIBLE);
            boolean isSearchEmpty = StringUtils.isNotBlank(searchView.getQuery());
            int emptyTextRes = isSearchEmpty ? getSearchEmptyTextRes() : getEmptyTextRes();
            emptyStateText.setText(emptyTextRes);
            recyclerView.setVisibility(View.GONE);
        } else {
            setEmptyStateVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public final void setRefreshing(boolean refreshing) {
        swipeRefresh.setRefreshing(refreshing);
    }

    /**
     * Row clicks keep the list position and go to the list's item listener (CallbackDispatcher kind 3).
     */
    public ItemActionListener<T> createSortHandler() {
        return (ItemActionListener) new app.ui.dispatch.CallbackDispatcher(this, 3);
    }

    /**
     * Equal references return early. The option must be non-null past that check, because its
     * label resource sets the button text.
     */
    public void setSortOption(TabSpec option) {
        if (currentSortOption == option) return;

        // Logs to analytics only on a real change between two options with different labels, and
        // only while resumed with header text. The first option set never logs.
        if (currentSortOption != null && option != null
                && currentSortOption.getStringRes() != option.getStringRes()) {

            String label = getHeaderText();
            if (label != null && isResumed()) {
                getFirebaseAnalytics().logEvent(null, label);
            }
        }

        SortOptions sortOptions = sortViewModel.getSelectedSort();
        // The header state always follows the sort view model's selected SortOptions, which makes
        // the headerState observer re-apply the loaded items.
        listViewModel.headerState.setValue(sortOptions);

        int sortTextResId = option.getStringRes();

        if (isSortEnabled()) {
            sortButton.setText(sortTextResId);
        }

        // The content description repeats the sort label so screen readers announce the current
        // sort.
        Optional.ofNullable(option).ifPresent(sortOption ->
                sortButton.setContentDescription(getString(sortOption.getStringRes())));
        currentSortOption = option;
    }

    /**
     * A value of 0 or more turns on the default-sort row in submitItems while loading.
     */
    public int getDefaultSortId() {
        return -1;
    }

    // ── Setup / header ───────────────────────────────────────────────────────────

    public void setupRecyclerView(View view) {
        layoutManager = new GenericListLinearLayoutManager(requireContext());
        recyclerView = view.findViewById(R.id.generic_recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(createItemDecoration());
        // Row adds animate for 300 ms and removals for 200 ms.
        RecyclerView.ItemAnimator animator = new androidx.recyclerview.widget.DefaultItemAnimator();
        animator.setAddDuration(300);
        animator.setRemoveDuration(200);
        recyclerView.setItemAnimator(animator);

        adapter = createAdapter();
        // All adapter callbacks lead back into this fragment: the create-custom cell, the
        // unmatched cell's filter and clear actions, and map settings.
        adapter.createCustomListener = this;
        adapter.unmatchedFilterListener = v -> onUnmatchedCellClicked();
        adapter.unmatchedClearListener = v -> onUnmatchedCellCleared();
        adapter.mapSettingsListener = item -> {
            FragmentTransaction transaction
                    = getChildFragmentManager().beginTransaction();
            DialogFragment dialogFragment = new MapSettingsFragment();
            // Shown through the child fragment manager, so the dialog belongs to this fragment and
            // uses the tag "dialog".
            dialogFragment.show(transaction, "dialog");
        };
        recyclerView.setAdapter(adapter);
    }

    public void setupSearchHeader(View view) {
        SearchQueryListener<T> queryListener = createSearchListener();

        final MotionLayout searchSortHeader = view.findViewById(R.id.search_header_rl);
        motionLayout = searchSortHeader;
        motionLayout.addTransitionListener(this);

        searchView = view.findViewById(R.id.edit_search);

        // Clear existing search text when the user switched to a different organization
        ListViewModel<T> lvm = listViewModel;
        // Assumes the view model's application is MyOperationApplication.
        MyOperationApplication app = (MyOperationApplication) lvm.getApplication();
        OrgEntity currentOrg = app.getCurrentOrg();
        // Clears the search only when both organizations are known and their ids differ. The query
        // listener is attached afterwards, so this reset is not forwarded through it.
        if (currentOrg != null && lvm.org != null && !currentOrg.getId().equals(lvm.org.getId())) {
            lvm.org = currentOrg;
            lvm.searchText.setValue("");
        }

        searchView.setOnQueryTextListener(queryListener);
        // Focusing the field expands the header first; onTransitionCompleted then opens the field
        // once the expanded state is reached.
        searchView.setOnQueryTextFocusChangeListener((focusedView, hasFocus) -> {
            if (hasFocus) {
                focusSearch();
            }
        });
    }

    public RecyclerView.ItemDecoration createItemDecoration() {
        // 1 is DividerItemDecoration.VERTICAL, which draws dividers between rows of a vertical
        // list.
        return new androidx.recyclerview.widget.DividerItemDecoration(requireContext(), 1);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.generic_list_fragment;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.sort_button) {
            String name = listViewModel.getClass().getName();
            int selectedSortId = SortDialogFragment.DEFAULT_SORT_INDEX;
            // The tag comes from the view model's class name, so each list type keeps its own sort
            // dialog. An existing dialog is shown again instead of a second one being added.
            String dialogTag = name.concat("f0");
            Fragment fragment = getChildFragmentManager().findFragmentByTag(dialogTag);
            FragmentManager supportFragmentManager = getChildFragmentManager();
            FragmentTransaction beginTransaction =
                    supportFragmentManager.beginTransaction();
            if (fragment == null) {
                beginTransaction.add(new SortDialogFragment(), dialogTag);
                beginTransaction.commit();
            } else {
                beginTransaction.show(fragment);
                beginTransaction.commit();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the fragment, which outlives its view, does not keep the
        // destroyed views in memory.
        recyclerView = null;
        searchView = null;
        sortButton = null;
        emptyStateLayout = null;
        emptyStateImage = null;
        emptyStateText = null;
        editButton = null;
        addButton = null;
        layoutManager = null;
        adapter = null;
        motionLayout = null;
        multiSelectButtonContainer = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Kept on the view model so the scroll position survives view recreation, not just pause
        // and resume.
        listViewModel.savedState = layoutManager.onSaveInstanceState();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listViewModel.savedState != null && layoutManager != null) {
            // Restores the position only with a blank query, because a filtered list's positions
            // differ from the full list's.
            if (searchView == null || StringUtils.isBlank(searchView.getQuery())) {
                layoutManager.onRestoreInstanceState(listViewModel.savedState);
            }
        }
        // Puts the view model's search text back into the field; false means the query is not
        // submitted.
        searchView.setQuery(listViewModel.getSearchText(), false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    // ================================================================================
    // MotionLayout.TransitionListener callbacks
    // ================================================================================

    @Override
    public final void onTransitionStarted(MotionLayout layout, int startId, int endId) {
    }

    @Override
    public final void onTransitionChange(MotionLayout layout, int startId, int endId, float progress) {
    }

    @Override
    public final void onTransitionCompleted(MotionLayout layout, int id) {
        // Reaching the expanded-search state opens the app bar. If focusSearch asked for it, the
        // field is also de-iconified so it can take input, and the request is cleared.
        if (id == R.id.fully_expanded_search) {
            appBarHeader.setExpanded(true);
            if (searchFocusPending) {
                searchView.setIconified(false);
                searchFocusPending = false;
            }
        }
        // A view model with contentItems rebuilds the rows from them; the else branch counts the
        // adapter's rows instead.
        if (listViewModel.contentItems.getValue() != null) {
            listViewModel.applyLoadedItems();
        } else {
            // A view model that loads its rows through its own flows (the field list) has no contentItems: the
            // rows the adapter holds decide.
            updateEmptyState(adapter.getItemCount());
        }
    }

    @Override
    public final void onTransitionTrigger(MotionLayout layout, int triggerId, boolean positive, float progress) {
    }

    // ================================================================================
    // ItemActionListener callbacks
    // ================================================================================

    @Override
    public final void onItemClick(Object item) {
        // Only the create-custom cell reports clicks here, and it leads into the same hook as the
        // add buttons.
        CreateCustomItem createItem = (CreateCustomItem) item;
        onAfterDataLoaded();
    }

    // ================================================================================
    // SearchSortListener callbacks
    // ================================================================================

    @Override
    public final void collapseSearchAndSort() {
        // Hides both search and sort by moving the header to its collapsed state.
        motionLayout.transitionToState(R.id.collapsed);
    }

    @Override
    public final void expandSearchAndSort() {
        motionLayout.transitionToState(R.id.search_and_sort);
    }

    @Override
    public final void focusSearch() {
        searchFocusPending = true;
        // The flag is handled in onTransitionCompleted once the header reaches
        // fully_expanded_search.
        motionLayout.transitionToState(R.id.fully_expanded_search);
    }

    @Override
    public final void onDrag() {
        // Dragging the list takes focus off the search field.
        searchView.clearFocus();
    }

    @Override
    public final void setListScrollingEnabled(boolean enabled) {
        // Forwards to the custom layout manager, which can block scrolling.
        layoutManager.setScrollEnabled(enabled);
    }

    @Override
    public final void wantToExpandSearchAndSort() {
    }

    /**
     * Returning false keeps the edit button hidden.
     */
    public abstract boolean isEditable();

    public abstract boolean isSearchEnabled();

    /**
     * Controls the sort button's wiring, its label and the header's starting state.
     */
    public abstract boolean isSortEnabled();

    /**
     * Passed to the create-custom cell built in submitItems.
     */
    public abstract int getAddCellTypeRes();

    public abstract int getEmptyStateIconRes();

    public abstract int getSearchEmptyTextRes();

    /**
     * Called once per view creation in setupRecyclerView; the base class then attaches its
     * listeners to the result.
     */
    public abstract GenericListAdapter<T> createAdapter();

    /**
     * Defaults to createSelectionHandler, whose base version returns null.
     */
    public ItemActionListener<T> createItemActionListener() { return createSelectionHandler(); }

    /** The same listener under the name most lists override; lists override one of the two. */
    public ItemActionListener<T> createSelectionHandler() { return null; }

    /**
     * Called once in onCreate; its result lives for the fragment's whole life.
     */
    @Override
    public abstract ListViewModel<T> createViewModel();

    public abstract int getEmptyTextRes();

    /** Subclasses override to apply LiveData observers. */
    public abstract void initViewModels();

    /**
     * Controls the add button, the add-and-edit container and, with isSpecialScreen, the
     * create-custom mode.
     */
    public abstract boolean hasAddButton();
}
