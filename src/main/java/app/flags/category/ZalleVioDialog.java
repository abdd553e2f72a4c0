/*
 * Runs the full-screen form for creating or editing a flag category, with a title field, a
 * favorite checkbox and the color grid. onCreateView wires the views and gets the ViewModel. In
 * edit mode it observes the stored category to fill the form; in add mode it preselects the first
 * color. Each title edit, checkbox change or color pick goes through updateSaveEnabled, which
 * writes the ViewModel's saveEnabled LiveData that a DispatchObserver watches. Saving builds a new
 * FlagEntry, copies identity fields from the edited entry, launches a sync task and observes its
 * result.
 */
package app.flags.category;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.functions.Function1;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.repository.FlagFileResolveTask;
import app.repository.FlagViewModel;

import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.data.pojo.ZalleVioPreference;

import app.model.FlagEntry;

import org.joda.time.DateTime;

import app.handlers.ActionObserver;
import app.handlers.MyOperationViewModelFactory;


import observers.DispatchObserver;

import com.wellatec.myoperations.MyOpsEnvironment;

/**
 * Full-screen dialog to add a category, or to edit one when a zalleVioId argument is given.
 */
public class ZalleVioDialog extends DialogFragment implements View.OnClickListener,
        ColorAdapter.OnColorSelectedListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * The fallback palette index, used as the add-mode preselection and whenever the adapter has
     * no selection yet.
     */
    public static final int initialIndex = 0;
    public ZalleVioViewModel viewModel;
    public EditText titleEdit;
    public Button saveButton;
    public CheckBox favoritesCheckBox;
    public ColorAdapter colorAdapter;

    public ZalleVioDialog() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 2 is DialogFragment.STYLE_NO_FRAME, so the layout supplies the whole dialog frame.
        this.setStyle(2, R.style.Dialog_FullScreen);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View dialogLayout = inflater.inflate(R.layout.fragment_flag_category_details, null);

        this.titleEdit = dialogLayout.findViewById(R.id.category_title_edit_text);
        // These listeners are attached before viewModel is assigned, and updateSaveEnabled
        // dereferences it, so none of them may fire before the ViewModel lookup below.
        this.titleEdit.addTextChangedListener(this.titleWatcher);
        this.favoritesCheckBox = dialogLayout.findViewById(R.id.favorites_checkbox);
        this.favoritesCheckBox.setOnCheckedChangeListener(this);
        ImageButton close = dialogLayout.findViewById(R.id.close_dialog_btn);
        close.setOnClickListener(this);
        Button cancel = dialogLayout.findViewById(R.id.cancel_dialog_btn);
        cancel.setOnClickListener(this);
        this.saveButton = dialogLayout.findViewById(R.id.category_save_button);
        this.saveButton.setOnClickListener(this);
        RecyclerView colorRecyclerView = dialogLayout.findViewById(R.id.category_color_recycler_view);
        // With animations off, notifyItemChanged swaps the checkmark between cells without a fade.
        colorRecyclerView.setItemAnimator(null);
        this.colorAdapter = new ColorAdapter(this.getContext(), this);
        colorRecyclerView.setAdapter(this.colorAdapter);
        this.getContext();
        // Four columns lay the eight palette colors out in two rows.
        colorRecyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 4));

        MyOperationApplication application = (MyOperationApplication) this.getActivity().getApplication();
        MyOperationViewModelFactory factory = new MyOperationViewModelFactory(application);
        // The ViewModel is scoped to this fragment, so it and its categoryLiveData outlive a
        // recreation of this dialog's view.
        this.viewModel = new ViewModelProvider(this, factory).get(ZalleVioViewModel.class);

        if (this.getArguments() != null &&
                this.getArguments().getString("zalleVioId") != null) {
            String zalleVioId = this.getArguments().getString("zalleVioId");
            ZalleVioViewModel viewModel = this.viewModel;
            // The mapped LiveData is created only once per ViewModel, and a recreated view reuses
            // it instead of building another query.
            if (viewModel.categoryLiveData == null) {
                viewModel.categoryLiveData = Transformations.map(
                        viewModel.repository.categoryRepo.getCategory(zalleVioId),
                        (Function1<FlagEntry, CategoryState>) entry -> new CategoryState(entry, entry.enabled)
                );
            }
            // Every emission rewrites the title, checkbox and color, replacing whatever the user
            // has typed so far.
            viewModel.categoryLiveData.observe(this.getViewLifecycleOwner(), state -> this.showCategory((CategoryState) state));
        } else {
            // Selecting here also runs updateSaveEnabled, which in add mode sets saveEnabled to
            // false while the title is still empty.
            this.colorAdapter.selectColor(ZalleVioDialog.initialIndex);
        }

        TextView title = dialogLayout.findViewById(R.id.category_dialog_title);
        // Edit mode is recognized by categoryLiveData being set, so this must run after the branch
        // above.
        title.setText(this.viewModel.categoryLiveData != null ? R.string.edit_category : R.string.add_category);

        this.viewModel.saveEnabled.observe(this.getViewLifecycleOwner(), new DispatchObserver(this, 10));

        return dialogLayout;
    }

    @Override
    public final void onClick(View view) {
        int i = view.getId();
        if (i == R.id.cancel_dialog_btn) {
            ((MyOperationApplication) this.getContext().getApplicationContext())
                    .analyticsManager.logEvent(null, "CLICK_FLAG_CATEGORY_CANCEL_BUTTON");
            this.dismiss();
        } else if (i == R.id.category_save_button) {
            ZalleVioViewModel viewModel = this.viewModel;
            String title = this.titleEdit.getText().toString();
            ColorAdapter adapter = this.colorAdapter;
            // With no selection yet (-1), the first palette color is saved.
            String hexColor = adapter.colors.get(adapter.selectedIndex == -1
                    ? initialIndex : adapter.selectedIndex);
            boolean isFavorite = this.favoritesCheckBox.isChecked();

            FlagEntry category = new FlagEntry();
            LiveData categoryData = viewModel.categoryLiveData;
            if (categoryData != null) {
                // Relies on the observed category having been delivered; getValue() returns null
                // before the first emission.
                FlagEntry entity = ((CategoryState) categoryData.getValue()).category;
                category.uuid = entity.uuid;
                category.label = entity.label;
                category.createdAt = entity.createdAt;
                // The uuid, label, creation time and categoryName are copied from the edited
                // entry; only updatedAt is set anew, to the current time.
                category.updatedAt = new DateTime();
                category.categoryName = entity.categoryName;
            } else {
                // A new category gets its categoryName from the environment's contribution
                // definition id, and its uuid is left unset here.
                category.categoryName = MyOpsEnvironment.env.getMyOpsContributionDefinitionId();
            }
            // The title goes into the color field and the hex color into the preference, the same
            // layout that showCategory and updateSaveEnabled read back.
            category.color = title;
            category.preference = new ZalleVioPreference("default", hexColor);
            category.enabled = isFavorite;
            // The owner id fills notes and is also passed to the task.
            String ownerId = category.notes = viewModel.ownerId;

            FlagViewModel repository = viewModel.repository;
            MutableLiveData result = new MutableLiveData<>();
            // The task receives the result LiveData, which is observed below only after the job
            // has been launched.
            repository.launchSyncJob(new FlagFileResolveTask(repository, category, result, ownerId));
            result.observe(this.getViewLifecycleOwner(), new ActionObserver(this, 8));
        } else if (i == R.id.close_dialog_btn) {
            ((MyOperationApplication) this.getContext().getApplicationContext())
                    .analyticsManager.logEvent(null, "CLICK_FLAG_CATEGORY_X_BUTTON");
            this.dismiss();
        }
    }

    /**
     * Only afterTextChanged does work; the other two callbacks exist because the interface
     * requires them.
     */
    public final TextWatcher titleWatcher = new TextWatcher() {

        @Override
        public final void afterTextChanged(Editable s) {
            ZalleVioDialog.this.updateSaveEnabled();
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }
    };

    /**
     * Saving is enabled for a title of 1 to 255 characters; an existing category
     * must also differ in title, color or favorite state.
     */
    public final void updateSaveEnabled() {
        ZalleVioViewModel viewModel = this.viewModel;
        String title = this.titleEdit.getText().toString();
        ColorAdapter adapter = this.colorAdapter;
        String colorName = adapter.colors.get(adapter.selectedIndex == -1
                ? initialIndex : adapter.selectedIndex);
        boolean isFavorite = this.favoritesCheckBox.isChecked();
        LiveData liveData = viewModel.categoryLiveData;

        MutableLiveData<Boolean> value = viewModel.saveEnabled;

        if (liveData != null) {
            CategoryState state = (CategoryState) liveData.getValue();
            FlagEntry category = state.category;
            boolean changed;
            // Titles are compared after trimming, so " Soil " equals "Soil"; a different title
            // counts as a change without the color or favorite state being checked.
            if (category.color.trim().equals(title.trim())) {
                ZalleVioPreference preference = category.preference;
                // Colors are compared case-insensitively, with a missing preference read as
                // "#FFFFFF", so a stored "#ff0000" matches the palette's "#FF0000".
                changed = !((preference != null ? preference.getHexColor() : "#FFFFFF").toLowerCase().equals(colorName.toLowerCase())
                        && !category.enabled != isFavorite);
            } else {
                changed = true;
            }

            // The length limits apply to the trimmed title: "   " trims to 0 characters and
            // disables saving, while exactly 255 characters still passes.
            value.setValue(changed && title.trim().length() > 0 && title.trim().length() <= 255);
        } else {

            value.setValue(title.trim().length() > 0 && title.trim().length() <= 255);

        }
    }

    /**
     * Fills the views from the edited category: its title (kept in color), favorite state and
     * marker color; an unknown color keeps the first entry.
     */
    public final void showCategory(CategoryState state) {
        this.titleEdit.setText(state.category.color);
        this.favoritesCheckBox.setChecked(state.favorite);
        ZalleVioPreference preference = state.category.preference;
        String hexColor = preference != null ? preference.getHexColor() : "#FFFFFF";
        // A later match overwrites an earlier one, so a hex color listed twice selects its last
        // index.
        int index = 0;
        for (int i = 0; i < this.colorAdapter.colors.size(); i++) {
            if (this.colorAdapter.colors.get(i).equalsIgnoreCase(hexColor)) {
                index = i;
            }
        }
        // selectColor also calls updateSaveEnabled, so the save state is recomputed once the color
        // is in place.
        this.colorAdapter.selectColor(index);
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // A checkbox change only recomputes the save state; the new value is read from the view
        // there.
        this.updateSaveEnabled();
    }
}
