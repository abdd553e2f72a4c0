/*
 * Serves as one mapping function for several ViewModels' LiveData chains. It picks the work by the
 * mode fixed at construction and casts the stored owner to the ViewModel that mode needs. Modes 0,
 * 1 and 4 turn an organization into LiveData of its implements, tank mixes or mapped fields. Mode
 * 2 reports whether a field is present, mode 3 copies an operation's work notes, mode 5 queries
 * planned works, mode 6 builds sorted equipment categories, and any other mode adds season headers
 * to summaries.
 */
package app.flags.filter2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.repository.ImplementRepository;
import app.repository.SyncTankMixesCoroutine;
import app.repository.LorneTroRepository;
import app.repository.ZalmeLorRepository;

import com.wellatec.api.axiom.generated.v3.FieldOperationWorkNote;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.data.local.entity.OrgEntity;
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds;
import com.wellatec.myoperations.data.pojo.FieldWithBoundary;

import app.map.MapTabViewModel;

import app.model.FieldOperationSummary2;
import app.model.MachineEntity;

import app.plan.WorkPlanViewModel;
import app.plan.send.SendToGen4ViewModel;

import app.season.SeasonSummary;

import app.viewmodel.mapping.PlanTabViewModel;

import analyze.AnalyzeViewModel;
import analyze.PositiveValueFilter;

import lornetro.list.LorneTroListViewModel;

import operationdetails2.OperationDetailsViewModel;

import app.coroutines.CoroutineLauncher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import kotlinx.coroutines.GlobalScope;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

public final class ResultMapper implements androidx.arch.core.util.Function {

    public final int mode;
    /**
     * Must be of the ViewModel type the mode expects; a mismatch fails with a ClassCastException
     * at the cast in apply.
     */
    public final AndroidViewModel owner;

    public ResultMapper(AndroidViewModel owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object input) {

        switch ( mode ){

            case 0 : return observeImplements(
                    (ImplementListViewModel)owner,
                    (OrgEntity)input
            );

            case 1 : return syncAndObserveTankMixes(
                    (LorneTroListViewModel)owner,
                    (OrgEntity)input
            );

            case 2 : return hasField(
                    (MapTabViewModel)owner,
                    (FieldWithBoundary)input
            );

            case 3 : return fetchObneRio(
                    (OperationDetailsViewModel)owner,
                    (FieldOperationWithEmbeds)input
            );

            case 4 : return observeFields(
                    (WorkPlanViewModel)owner,
                    (OrgEntity)input
            );

            // The input is not passed on; this mode reads everything it needs from the owner.
            case 5 : return getPlannedWorks(
                    (PlanTabViewModel)owner
            );

            case 6 : return machineCategories(
                    (SendToGen4ViewModel)owner,
                    (List)(input)
            );

            default:return seasonsWithHeaders(
                    (AnalyzeViewModel)owner,
                    (List)input
            );
        }
    }


    /*
        Maps the equipment type names to sorted categories, blank names become "Other"
     */
    private static Object machineCategories(SendToGen4ViewModel viewModel, List list) {
        // Example: the names "Sprayer", null, "", "sprayer", "Baler" become "Sprayer", OTHER,
        // OTHER, "sprayer", "Baler". distinct, which is case-sensitive, keeps four of them, and
        // the stable case-insensitive sort gives "Baler", OTHER, "Sprayer", "sprayer", with OTHER
        // placed by its own text.
        List list2 = CollectionsKt.emptyList();
        // Without a list, the empty list is returned as is.
        if (list != null) {
            Iterable iterable = list;
            // collectionSizeOrDefault presizes the list to the input size, or to 10 when the input
            // is not a Collection.
            ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (MachineEntity machineEntity : (Iterable<MachineEntity>) iterable) {
                arrayList.add(machineEntity.equipmentTypeName);
            }
            ArrayList arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            for (int i = 0; i < arrayList.size(); i++) {
                String asString = ((String) arrayList.get(i));
                if (asString == null || asString.length() == 0) {
                    asString = viewModel.getApplication().getString(R.string.OTHER);
                }
                arrayList2.add(asString);
            }
            list2 = CollectionsKt.sortedWith(
                    (Iterable) CollectionsKt.distinct(arrayList2),
                    StringsKt.getCASE_INSENSITIVE_ORDER(StringCompanionObject.INSTANCE));
        }
        return list2;
    }

    /*
        Observes the implements of the selected organization
     */
    private static Object observeImplements(ImplementListViewModel viewModel, OrgEntity orgEntity) {

        LiveData liveData;

        // Without an organization no query runs; a fixed holder around an empty list is returned instead.
        if (orgEntity != null) {
            String orgId = orgEntity.getId();
            ImplementRepository repository = viewModel.getImplementRepository();
            // The DAO's LiveData is returned directly, so its observers follow that query for this
            // org id.
            liveData = repository.getImplementDao().observeImplements(orgId);
        } else {
            liveData =  new MutableLiveData<>(CollectionsKt.emptyList());
        }

        return liveData;
    }

    /*
        Starts syncing the tank mixes of the organization and observes the stored ones
     */
    private static Object syncAndObserveTankMixes(LorneTroListViewModel viewModel, OrgEntity orgEntity) {

        // A missing org or a null id falls back to the empty id, and both the sync and the query
        // still run with it.
        String orgId = "";
        if (orgEntity != null) {
            String id = orgEntity.getId();
            if (id != null) {
                orgId = id;
            }
        }

        LorneTroRepository repository = viewModel.getLorneTroRepository();
        SyncTankMixesCoroutine syncCoroutine = new SyncTankMixesCoroutine(GlobalScope.INSTANCE, repository, orgId);
        // The sync is launched in GlobalScope on the repository's IO dispatcher, so it is not tied
        // to the ViewModel's lifetime, and the DAO query below is returned without waiting for it.
        CoroutineLauncher.launch(GlobalScope.INSTANCE, repository.getDispatcherIO(), null, (scope, continuation) -> syncCoroutine.run(continuation), 2);

        return repository.getLorneTroDao().findWork(orgId);
    }

    private static Object hasField(MapTabViewModel viewModel, FieldWithBoundary fieldWithBoundary) {

        if (fieldWithBoundary == null) {
            // postValue delivers later on the main thread while the boolean is returned at once; a
            // present field leaves flagEditingEnabled unchanged.
            viewModel.flagEditingEnabled.postValue(Boolean.FALSE);
        }

        return fieldWithBoundary != null;
    }

    /**
     * Loads the work notes of the operation into the pending notes list.
     */
    private static Object fetchObneRio(
            OperationDetailsViewModel viewModel,
            FieldOperationWithEmbeds operationWithEmbeds) {
        //clear previous entries
        viewModel.pendingObneRio = new ArrayList<>();
        // Every call replaces the list object, so code that still holds the previous list keeps
        // the old notes; a null operation, summary or note list yields an empty list.
        if (operationWithEmbeds != null) {
            FieldOperationSummary2 fieldOperation = operationWithEmbeds.getFieldOperation();
            if (fieldOperation != null) {
                List obneRio = fieldOperation.fieldOperationObneRio;
                if (obneRio != null) {
                    for (FieldOperationWorkNote workNote : (List<FieldOperationWorkNote>) obneRio) {
                        viewModel.pendingObneRio.add(workNote);
                    }
                }
            }
        }
        return viewModel.pendingObneRio;
    }

    /**
     * Observes the fields of the organization and maps them with the field list mapper
     */
    private static Object observeFields(
            WorkPlanViewModel viewModel,
            OrgEntity orgEntity) {

        LiveData liveData;

        if (orgEntity != null) {
            String orgId = orgEntity.getId();
            // asLiveData collects the repository flow while the LiveData is observed, and each
            // emitted field list is passed through mapObservableFields with null as its second
            // argument.
            liveData = Transformations.map(
                    FlowLiveDataConversions.asLiveData(viewModel.fieldsRepository.observeFields(orgId)),
                    (kotlin.jvm.functions.Function1<Object, Object>) fields -> fieldlist.ObservableFieldsMapperKt.mapObservableFields((List) fields, null));
        } else {
            // A MutableLiveData with no value dispatches nothing, so observers of this holder get
            // no emission.
            liveData = new MutableLiveData<>();
        }

        return liveData;
    }

    private static Object getPlannedWorks(PlanTabViewModel viewModel) {

        // The org id and year are read again on every call, so the query follows the ViewModel's
        // current selection.
        String str1 = viewModel.getOrgId();
        String str2 = viewModel.resolveSelectedYear();

        ZalmeLorRepository repository = viewModel.getZalmeLorRepository();

        return repository.getWorkDefinitions(str1, str2, "");
    }

    /**
     * Filters and sorts the summaries and puts a header entry
     * before the first summary of each crop season
     */
    private static Object seasonsWithHeaders(AnalyzeViewModel analyzeViewModel, List seasonSummaryList) {

        // The selection is applied to the list PositiveValueFilter accepts, before that same list
        // is sorted in place below.
        List summaries = (List) seasonSummaryList.stream().filter(new PositiveValueFilter()).collect(Collectors.toList());
        analyzeViewModel.applySeasonSelection(summaries);
        ArrayList arrayList = new ArrayList<>();
        // Headers depend on this natural order keeping each crop season together; a season split
        // across the order gets one header per run.
        Collections.sort(summaries);
        // Example: sorted seasons 2020, 2020, 2021 give header 2020, both 2020 summaries, header
        // 2021, then the 2021 summary.
        String str = "";
        for (int i = 0; i < summaries.size(); i++) {
            SeasonSummary summary = (SeasonSummary) summaries.get(i);
            if (!summary.cropSeason.equals(str)) {
                // Each header is a summary holding only the season, with blank text, zero numbers
                // and selected set to true.
                SeasonSummary seasonSummary = new SeasonSummary(summary.cropSeason, "", "", 0.0, "", 0);
                seasonSummary.selected = true;
                arrayList.add(seasonSummary);
                str = summary.cropSeason;
            }
            arrayList.add((SeasonSummary) summaries.get(i));
        }

        return arrayList;
    }
}
