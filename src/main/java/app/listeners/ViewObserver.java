/*
 * Another LiveData Observer dispatched by kind: kind, fixed at construction, selects one of five
 * reactions, and owner is the object that reaction updates. Kinds 0 to 3 handle an editing flag on
 * the data editing summary screen, a selected count in an action bar title, a crop list refresh
 * and an apply button's enabled state. Any other kind sets the emitted list as a
 * GenericListFilter's filters. Owner and value are cast without checks, so kind must match both
 * the owner and the observed LiveData.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import androidx.appcompat.app.ActionBar;

import kotlin.collections.CollectionsKt;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.data_editing.DataEditingSummaryActivity;
import com.wellatec.myoperations.data_editing.editing_flow.field_selection.BelroZaGroupBySelectionFragment;
import com.wellatec.myoperations.inline_creation.VarietyCreationProductCompanyListFragment;
import com.google.android.material.button.MaterialButton;

import app.lornetro.crop.CropListAdapter;
import app.lornetro.crop.CropListFragment;

import app.dispatch4.GenericListAdapter;

import app.filter5.GenericListFilter;

import app.model.CropTypeData;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;



import app.ui.ChipSelectionBinding;

public final class ViewObserver implements Observer {

    public final int kind;
    public final Object owner;

    public ViewObserver(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                DataEditingSummaryActivity activity = (DataEditingSummaryActivity) owner;
                Boolean isEditing = (Boolean) value;

                Intrinsics.checkNotNullParameter(activity, "this$0");

                // Null emissions are skipped. True shows editVarietyTitle and
                // typeChipSourceSelection; false takes both out of the layout with GONE.
                if (isEditing != null) {
                    boolean z = isEditing;

                    com.wellatec.myoperations.databinding.ActivityDataEditingSummaryBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding.editVarietyTitle.setVisibility(z ? View.VISIBLE : View.GONE);

                    com.wellatec.myoperations.databinding.ActivityDataEditingSummaryBinding binding2 = activity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding2.typeChipSourceSelection.setVisibility(!z ? View.GONE : View.VISIBLE);
                }
                return;
            case 1:
                BelroZaGroupBySelectionFragment fragment = (BelroZaGroupBySelectionFragment) owner;
                Integer selectedCount = (Integer) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                FragmentActivity activity2 = fragment.requireActivity();
                ActionBar actionBar = null;
                AppCompatActivity appCompat = null;
                if (activity2 instanceof AppCompatActivity) {
                    appCompat = (AppCompatActivity) activity2;
                }

                if (appCompat != null) {
                    actionBar = appCompat.getSupportActionBar();
                }
                // The title changes only when the host is an AppCompatActivity with a support
                // action bar; otherwise the count is dropped. Each {0} in the resource string
                // becomes the operationType argument, and the count is appended in parentheses: a
                // count of 3 ends the title with " (3)", and a null count shows as "null".
                // requireArguments throws if the fragment has no arguments.
                if (actionBar != null) {
                    StringBuilder sb = new StringBuilder();
                    String string = fragment.getString(R.string.SELECT_TYPE_TO_EDIT);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.SELECT_TYPE_TO_EDIT)");
                    sb.append(string.replace("{0}", app.belroza.BelroZaGroupBySelectionFragmentArgs.fromBundle(fragment.requireArguments()).getOperationType()));
                    sb.append(" (");
                    sb.append(selectedCount);
                    sb.append(')');
                    actionBar.setTitle(sb.toString());
                }
                return;
            case 2:
                CropListFragment fragment2 = (CropListFragment) owner;
                List list = (List) value;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                // Each emitted crop's name is added in place to the view model's current selection
                // set, so every listed crop becomes selected. The set grows without a new LiveData
                // emission, and names already present are not added twice.
                Set selectedCrops = fragment2.lorneTroCreationCropListViewModel.getSelectedCrops().getValue();
                if (selectedCrops != null) {
                    Intrinsics.checkNotNullExpressionValue(list, "crops");
                    Iterable<CropTypeData> iterableList = (Iterable) list;
                    // Sized to the crop count when the list is a Collection, otherwise to 10.
                    ArrayList listOfCropTypes = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterableList, 10));
                    for (CropTypeData item : (Iterable<CropTypeData>) iterableList) {
                        listOfCropTypes.add(item.getName());
                    }
                    selectedCrops.addAll((List) listOfCropTypes);
                }
                GenericListAdapter adapter = fragment2.adapter;
                CropListAdapter cropListAdapter = adapter instanceof CropListAdapter ? (CropListAdapter) adapter : null;
                // The adapter is redrawn even without a selection set, but its selected names are
                // replaced only when one exists.
                if (cropListAdapter != null) {
                    if (selectedCrops != null) {
                        cropListAdapter.setSelectedCropNames(selectedCrops);
                    }
                    cropListAdapter.notifyDataSetChanged();
                }
                return;
            case 3:
                MaterialButton button = (MaterialButton) owner;
                Boolean isClickable = (Boolean) value;
                Intrinsics.checkNotNullParameter(button, "$applyButton");
                // A null flag throws instead of leaving the button as it was.
                Intrinsics.checkNotNullExpressionValue(isClickable, "it");
                button.setEnabled(isClickable);
                return;
            default:
                GenericListFilter filter = (GenericListFilter) owner;
                List list2 = (List) value;
                // Reached for kinds above 3 and negative kinds; the emitted list replaces the
                // filter's filters.
                filter.setFilters(list2);
                return;
        }
    }
}
