/*
 * Implements one androidx Function whose branch is chosen by the kind fixed at construction, with
 * the untyped owner cast inside each branch to the view model that branch serves. Kind 0 answers a
 * Boolean about a data editing product. The other kinds turn an input (org, org and string pair,
 * machine id, id list or flag entry) into a source: one read from a repository or DAO, a polling
 * source, or a MutableLiveData holding a fallback value. Any kind above 5 takes the default flag
 * branch.
 */
package app.listeners;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.MutableLiveData;

import app.history.SolbeLorMapper;
import app.machine.monitor.MachineMeasurementViewModel;
import app.map.MapTabViewModel;
import app.map.UnitLabels;
import app.model.FlagEntry;
import app.viewmodel.mapping.PlanTabViewModel;
import app.productcompany.ProductCompanyListViewModel;
import app.repository.FlagViewModel;
import app.repository.MachinesRepository;
import app.repository.MeasurementsQueryLambda;
import app.repository.LorneTroRepository;
import ui.click.VarietyListViewModel;

import com.wellatec.myoperations.data.local.entity.OrgEntity;
import com.wellatec.myoperations.data.pojo.DataEditingProduct;
import com.wellatec.myoperations.utility.PollingLiveData;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineScope;

import org.joda.time.DateTime;

public final class MappingFunction implements androidx.arch.core.util.Function {
    /**
     * Fixed at construction; selects the branch apply runs.
     */
    public final int kind;
    /**
     * Untyped so that one class can serve several view models; a mismatched owner and kind make
     * the cast in apply throw ClassCastException.
     */
    public final Object owner;

    public MappingFunction(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object p0) {
        LiveData result;
        switch (this.kind) {
            case 0:
                DataEditingSummaryViewModel summaryViewModel = (DataEditingSummaryViewModel) this.owner;
                DataEditingProduct dataEditingProduct = (DataEditingProduct) p0;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(summaryViewModel, "this$0");
                // The checks run in the same order as the other summary checks, but use
                // isSubmitting and the product type: no batch edit gives false, submitting gives
                // true, isLorneTro TRUE gives false, and otherwise the result is true only for a
                // null or blank type. Example: batch edit, not submitting and type "" returns
                // TRUE.
                boolean batchEdit = summaryViewModel.isBatchEdit;
                Boolean valueOf = Boolean.FALSE;
                if (!batchEdit) {
                    return valueOf;
                }
                if (summaryViewModel.isSubmitting) {
                    return Boolean.TRUE;
                }
                if (kotlin.jvm.internal.Intrinsics.areEqual(dataEditingProduct.isLorneTro(), Boolean.TRUE)) {
                    return valueOf;
                }
                String type = dataEditingProduct.getType();
                if (type == null || kotlin.text.StringsKt.isBlank(type)) {
                    valueOf = Boolean.TRUE;
                }
                return valueOf;
            case 1:
                ProductCompanyListViewModel companyListViewModel = (ProductCompanyListViewModel) this.owner;
                OrgEntity orgEntity = (OrgEntity) p0;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(companyListViewModel, "this$0");
                // A null org, a null org id and a null repository result all fall back to an m0_2
                // holding kotlin.collections.CollectionsKt.emptyList().
                if (orgEntity != null) {
                    String orgId = orgEntity.getId();
                    if (orgId != null) {
                        LiveData companies = companyListViewModel.productCompanyRepository.getProductCompanies(orgId);
                        if (companies != null) {
                            return companies;
                        }
                    }
                }
                java.util.List emptyList = kotlin.collections.CollectionsKt.emptyList();
                result = new MutableLiveData<>(emptyList);
                return result;
            case 2:
                VarietyListViewModel varietyListViewModel = (VarietyListViewModel) this.owner;
                kotlin.Pair pair = (kotlin.Pair) p0;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(varietyListViewModel, "this$0");
                // The pair holds the selected org first and a string second; a null org still
                // calls getVarieties, with a null org id.
                OrgEntity selectedOrg = (OrgEntity) pair.getFirst();
                return varietyListViewModel.varietyRepository.getVarieties(selectedOrg != null ? selectedOrg.getId() : null, (String) pair.getSecond());
            case 3:
                MapTabViewModel mapTabViewModel = (MapTabViewModel) this.owner;
                OrgEntity org = (OrgEntity) p0;
                kotlin.reflect.KProperty<Object>[] delegatedProperties = MapTabViewModel.$$delegatedProperties;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mapTabViewModel, "this$0");
                // Without an org, a MutableLiveData with no value is returned, so observers
                // receive nothing from it.
                if (org == null) {
                    result = new MutableLiveData<>();
                } else {
                    // The org's flags are read from the flag DAO and mapped through a
                    // SolbeLorMapper built with 6.
                    result = Transformations.map(mapTabViewModel.flagsRepository.flagDao.getFlags(org.getId()), new SolbeLorMapper(6));
                }
                return result;
            case 4:
                MachineMeasurementViewModel measurementViewModel = (MachineMeasurementViewModel) this.owner;
                String it = (String) p0;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(measurementViewModel, "this$0");
                // isLoading is set to true for each new machine id before polling is set up;
                // setValue must be called on the main thread.
                measurementViewModel.isLoading.setValue(Boolean.TRUE);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "machineId");
                CoroutineScope viewModelScope = androidx.lifecycle.ViewModelKt.getViewModelScope(measurementViewModel);
                DateTime dayStart = measurementViewModel.getDayStart();
                DateTime dayEnd = measurementViewModel.getDayEnd();
                // Polls this machine's measurements every 30 seconds (30000 ms) within the view
                // model's day bounds, on the repository's io() dispatcher joined with an h0_2
                // built from the label below.
                long pollInterval = TimeUnit.SECONDS.toMillis(30);
                MachinesRepository machinesRepository = measurementViewModel.machinesRepository;
                machinesRepository.getClass();
                MeasurementsQueryLambda query = new MeasurementsQueryLambda(machinesRepository, it, dayStart, dayEnd);
                kotlinx.coroutines.scheduling.b_2 dispatcher = machinesRepository.dispatchers.io();
                kotlinx.coroutines.h0_2 coroutineName = new kotlinx.coroutines.h0_2("Polling Machine Measurements");
                dispatcher.getClass();
                kotlin.coroutines.CoroutineContext context = dispatcher.plus(coroutineName);
                return new PollingLiveData(null, pollInterval, query, viewModelScope, context);
            case 5:
                PlanTabViewModel planTabViewModel = (PlanTabViewModel) this.owner;
                List items = (List) p0;
                UnitLabels unitLabels = PlanTabViewModel.unitLabels;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(planTabViewModel, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(items, "it");
                LorneTroRepository lorneTroRepository = planTabViewModel.lorneTroRepository;
                lorneTroRepository.getClass();
                // The id list goes to the DAO unchanged; a null list has already failed the check
                // above with a NullPointerException.
                return lorneTroRepository.lorneTroDao.getTankMixes(items);
            default:
                FlagViewModel flagViewModel = (FlagViewModel) this.owner;
                FlagEntry flagEntry = (FlagEntry) p0;
                // A null entry loads the categories of the current org; getCurrentOrg() must
                // return an org here, since its id is read without a null check.
                if (flagEntry == null) {
                    String orgId = flagViewModel.myApp.getCurrentOrg().getId();
                    return flagViewModel.categoryRepo.getCategories(orgId);
                }
                FlagViewModel instance = FlagViewModel.instance;
                flagViewModel.getClass();
                // A non-null entry is returned unchanged, wrapped in a new MutableLiveData.
                result = new MutableLiveData<>(flagEntry);
                return result;
        }
    }
}
