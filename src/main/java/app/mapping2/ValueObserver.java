/*
 * One LiveData observer class shared by many screens. The action code fixed at construction picks
 * a branch, the target is cast to that branch's screen or view model, and the emitted value is
 * cast to the type that branch expects. Most branches push the value straight into the UI as a
 * title, a subtitle, a date label, a visibility or an image. Only the seeding branch keeps state:
 * it remembers the last derived plan source and its observer, so each new draft list replaces the
 * earlier subscription instead of adding to it.
 */
package app.mapping2;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import analyze.AnalyzeFragment;
import app.dispatch4.GenericListAdapter;
import app.dispatch4.ListViewModel;
import app.lifecycle.observer.SeedingFragment;
import app.machine.monitor.StatusSourceFunction;
import app.creatework.CreateWorkFragment;
import app.plan.FieldSelectionFragment;
import app.plan.PlanItemIdMapper;
import app.plan.WorkPlanViewModel;
import productcreation.ProductTypeListFragment;
import app.operations.SelectableStringAdapter;
import app.season.SeasonSummary;
import app.ui.CreateWorkBinding;
import app.ui.FieldSelectionBinding;
import app.ui.OperationCardBindingBase;
import app.ui.harvest.ConnectedHarvestSettingsFragment;
import app.viewmodel.mapping.ChemicalProductDraft;
import weather.WeatherFragment;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.data_editing.editing_flow.edit_operation.BelroZaOperationEditFragment;
import com.wellatec.myoperations.generic_list.GenericListFragment2;
import com.wellatec.myoperations.utility.ConsumableValue;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public final class ValueObserver implements Observer {
    public final int action;
    public final Object target;
    /**
     * Read and written only by case 8; both stay null until the first non-empty draft list
     * arrives.
     */
    private LiveData draftPlanSource;
    private Observer draftPlanObserver;

    public ValueObserver(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                BelroZaOperationEditFragment editFragment = (BelroZaOperationEditFragment) target;
                Integer num = (Integer) obj;
                Intrinsics.checkNotNullParameter(editFragment, "this$0");
                FragmentActivity fragmentActivity = editFragment.requireActivity();
                AppCompatActivity appCompatActivity = fragmentActivity instanceof AppCompatActivity ? (AppCompatActivity) fragmentActivity : null;
                ActionBar supportActionBar = appCompatActivity != null ? appCompatActivity.getSupportActionBar() : null;
                if (supportActionBar != null) {
                    String string = editFragment.getString(R.string.EDIT_TYPE);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.EDIT_TYPE)");
                    // The title is the EDIT_TYPE template with {0} replaced by the group title,
                    // then the count in parentheses; a template "Edit {0}", a group "Seeding" and
                    // 4 give "Edit Seeding (4)". Nothing happens when the host has no support
                    // action bar.
                    supportActionBar.setTitle(string.replace("{0}", editFragment.getNavArgs().getGroupByTypeTitle()) + " (" + num + ")");
                }
                break;
            case 1:
                GenericListFragment2 listFragment = (GenericListFragment2) target;
                Integer num2 = (Integer) obj;
                int defaultIndex2 = GenericListFragment2.DEFAULT_INDEX2;
                listFragment.getClass();
                // Only stores the count; nothing is redrawn here.
                listFragment.unmatchedCount = num2;
                break;
            case 2:
                ListViewModel listViewModel = (ListViewModel) target;
                List items = (List) obj;
                // The emitted list is not passed on; it only triggers the recount.
                listViewModel.updateExcludedCount();
                break;
            case 3:
                ProductTypeListFragment productTypeFragment = (ProductTypeListFragment) target;
                String str = (String) obj;
                int defaultValue = ProductTypeListFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(productTypeFragment, "this$0");
                // A null value leaves the current selection untouched; otherwise the selection
                // becomes exactly that one string.
                if (str != null) {
                    GenericListAdapter genericListAdapter = productTypeFragment.adapter;
                    SelectableStringAdapter selectableStringAdapter = genericListAdapter instanceof SelectableStringAdapter ? (SelectableStringAdapter) genericListAdapter : null;
                    if (selectableStringAdapter != null) {
                        selectableStringAdapter.selectedValues = kotlin.collections.SetsKt.setOf(str);
                    }
                    // Runs even when the adapter is not a SelectableStringAdapter.
                    productTypeFragment.adapter.notifyDataSetChanged();
                }
                break;
            case 4:
                CreateWorkBinding workBinding = (CreateWorkBinding) target;
                int emptyIndex = CreateWorkFragment.EMPTY_INDEX;
                // Each link from binding to image view is null-checked, so no image is loaded
                // while any of them is missing.
                if (workBinding != null) {
                    OperationCardBindingBase operationCardBindingBase = workBinding.binding;
                    if (operationCardBindingBase != null) {
                        ImageView imageView = operationCardBindingBase.imageView;
                        if (imageView != null) {
                            // Loads the observed value as the image of the card.
                            coil.ImageLoader imageLoader = coil.Coil.imageLoader(imageView.getContext());
                            coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(imageView.getContext());
                            requestBuilder.data(obj);
                            // Coil loads the emitted object, such as a URL string or resource id,
                            // into the view asynchronously.
                            imageLoader.enqueue(requestBuilder.target(imageView).build());
                        }
                    }
                }
                break;
            case 5:
                ConnectedHarvestSettingsFragment harvestFragment = (ConnectedHarvestSettingsFragment) target;
                Boolean bool = (Boolean) obj;
                // True hides the capability info (View.GONE is 8) and false shows it (View.VISIBLE
                // is 0).
                harvestFragment.capabilityInfoView.setVisibility(bool.booleanValue() ? 8 : 0);
                break;
            case 6:
                WeatherFragment weatherFragment = (WeatherFragment) target;
                DateTime dateTime = (DateTime) obj;
                TextView textView = weatherFragment.selectedDateText;
                if (textView != null) {
                    // Uses Joda's short date style for the default locale.
                    textView.setText(DateTimeFormat.shortDate().print(dateTime));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedDateText");
                    throw null;
                }
                break;
            case 7:
                FieldSelectionFragment fieldSelectionFragment = (FieldSelectionFragment) target;
                String it = (String) obj;
                int pageIndexDefault = FieldSelectionFragment.PAGE_INDEX_DEFAULT;
                Intrinsics.checkNotNullParameter(fieldSelectionFragment, "this$0");
                FieldSelectionBinding binding = fieldSelectionFragment.binding;
                // Throws if the binding is null.
                Intrinsics.checkNotNull(binding);
                binding.subTitle.setText(it);
                break;
            case 8:
                SeedingFragment seedingFragment = (SeedingFragment) target;
                List<ChemicalProductDraft> next = (List) obj;
                Intrinsics.checkNotNullParameter(seedingFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(next, "it");
                // An empty draft list changes nothing and keeps any earlier plan subscription.
                if (!((Collection) next).isEmpty()) {
                    // Only the first draft's uuid is used; a null uuid becomes an empty string.
                    String str3 = next.get(0).getUuid();
                    if (str3 == null) {
                        str3 = "";
                    }
                    WorkPlanViewModel workPlanViewModel = seedingFragment.getViewModel();
                    workPlanViewModel.getClass();
                    // Each non-empty value replaces the previous observer on the view lifecycle,
                    // and the current one is removed when the view is destroyed.
                    if (draftPlanSource != null) {
                        draftPlanSource.removeObserver(draftPlanObserver);
                    }
                    // Plan items are mapped first through StatusSourceFunction for this uuid and
                    // then by PlanItemIdMapper, and the result goes to FragmentUpdateDispatcher.
                    LiveData source = Transformations.map(Transformations.map(workPlanViewModel.planItems, (kotlin.jvm.functions.Function1) new StatusSourceFunction(str3, 4)::apply), new PlanItemIdMapper());
                    Observer dispatcher = new FragmentUpdateDispatcher(seedingFragment, 10);
                    source.observe(seedingFragment.getViewLifecycleOwner(), dispatcher);
                    // Keeping both lets the next value remove exactly this observer.
                    draftPlanSource = source;
                    draftPlanObserver = dispatcher;
                }
                break;
            default:
                // Any action code above 8 lands here.
                AnalyzeFragment analyzeFragment = (AnalyzeFragment) target;
                ConsumableValue consumableValue = (ConsumableValue) obj;
                Integer defaultHeaderHeight = AnalyzeFragment.DEFAULT_HEADER_HEIGHT;
                analyzeFragment.getClass();
                // consume may return null, in which case nothing is loaded; a season reloads the
                // summary with true as the second argument.
                SeasonSummary season = (SeasonSummary) consumableValue.consume();
                if (season != null) {
                    analyzeFragment.viewModel.loadSummary(season, true);
                }
        }
    }
}
