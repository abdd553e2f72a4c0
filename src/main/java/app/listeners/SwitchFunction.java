/*
 * Implements a one-argument mapping whose behaviour depends on kind, pairing a source object with
 * the value passed to apply; the source is a view model or the Application. Some kinds compute a
 * plain result from the input: a titled group of field labels, sorted filter entries, distinct
 * chemical types, or a clear-filter label. Other kinds return LiveData or a repository query keyed
 * by the input, such as chemicals of an org, a machine by id, a boundary, a flag category, a
 * machine location or work definitions. Both source and input are cast per case, so the kind given
 * to the constructor must match their types or apply throws ClassCastException.
 */
package app.listeners;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.MutableLiveData;

import app.chemical.DaldeRixViewModel;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.data.local.entity.OrgEntity;
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds;
import com.wellatec.myoperations.data.pojo.FieldWithBoundary;
import com.wellatec.myoperations.map.flag_details.NorsaVoViewModel;
import com.wellatec.myoperations.utility.FlowUtilsKt;

import app.ui.harvest.DataCollectionMachineViewModel;

import app.fielddetails.FieldDetailsViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

import machinelist.FallbackLabelMapper;
import machinelist.FilterFactory;
import machinelist.MachineFieldSelector;
import machinelist.MachineListViewModel;
import machinelist.MachineSelector;

import app.map.MapTabViewModel;
import app.map.UnitLabels;

import app.model.BoundaryEntity;
import app.model.FieldEntity;
import app.model.FieldOperationSummary2;
import app.model.GeoDocument;
import app.model.LorneTroComponentWithChemical;
import app.model.LorneTroWithChemicals;

import app.machine.monitor.MonitorViewModel;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import app.viewmodel.mapping.PlanTabViewModel;

import app.repository.ConstantOneProvider;
import app.repository.FlagViewModel;
import app.repository.MachineLocationMapper;
import app.repository.MachinesRepository;
import app.repository.ProductViewModel;
import app.repository.ZalmeLorRepository;

import app.settings.AppSettings;

import app.tankmixcreation.LorneTroSolutionRateViewModel;

import app.filter5.FilterDisplayComparator;

import lornetro.list.LorneTroListViewModel;

import app.workhistory.WorkHistoryViewModel;

public final class SwitchFunction implements androidx.arch.core.util.Function {
    /**
     * Cast in each case to the type that case needs; see the case for which type that is.
     */
    public final Object source;
    public final int kind;

    public SwitchFunction(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object apply(Object input) {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                androidx.lifecycle.AndroidViewModel unitUtils = (androidx.lifecycle.AndroidViewModel) source;
                List<FieldOperationWithEmbeds> operations = (List) input;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unitUtils, "this$0");
                // Collected in a HashSet, so entries that LabeledItem's equals treats as equal
                // appear only once.
                HashSet hashSet = new HashSet();
                // An empty title means no operation has set it yet. It stays empty for an empty
                // list, and once set it always contains a space, so later operations never replace
                // it.
                String title = "";
                for (FieldOperationWithEmbeds fieldOperationWithEmbeds : operations) {
                    FieldEntity field = fieldOperationWithEmbeds.getField();
                    String fieldName = field != null ? field.name : null;
                    // Joda's medium date style, formatted for the default locale.
                    DateTimeFormatter mediumDate = DateTimeFormat.mediumDate();
                    FieldOperationSummary2 fieldOperation = fieldOperationWithEmbeds.getFieldOperation();
                    // A missing operation or end date is passed to print as null, and Joda formats
                    // a null instant as the current time.
                    String dateLabel = mediumDate.print((org.joda.time.ReadableInstant) (fieldOperation != null ? fieldOperation.getEndDate() : null));
                    // Operations without a field name add no label, but the first operation can
                    // still set the title.
                    if (fieldName != null) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dateLabel, "dateLabel");
                        hashSet.add(new LabeledItem(fieldName, dateLabel));
                    }
                    if (title.length() == 0) {
                        Context applicationContext = unitUtils.getApplication().getApplicationContext();
                        FieldOperationSummary2 fieldOperation2 = fieldOperationWithEmbeds.getFieldOperation();
                        // Requires getFieldOperation to be non-null here. Type checks run in the
                        // order harvest, application, seeding, tillage; the first true check picks
                        // the string, and none gives the dashes string. Example: a seeding
                        // operation of season S yields the seed string, a space, then S.
                        title = applicationContext.getString(fieldOperation2.isHarvest() ? R.string.HARVEST : fieldOperation2.isApplication() ? R.string.APPLY : fieldOperation2.isSeeding() ? R.string.seed : fieldOperation2.isTillage() ? R.string.till : R.string.default_dashes) + " " + fieldOperationWithEmbeds.getFieldOperation().getCropSeason();
                    }
                }
                ArrayList labels = new ArrayList(hashSet);
                // Uses LabeledItem's natural ordering, so LabeledItem must be Comparable or sort
                // throws ClassCastException.
                java.util.Collections.sort(labels);
                return new SeasonGroup(title, labels);

            case 1:
                MachineListViewModel viewModel = (MachineListViewModel) source;
                List machines = (List) input;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(machines, "machines");
                // Innermost first: each machine is mapped by MachineSelector, then by
                // MachineFieldSelector, then by FallbackLabelMapper bound to the view model.
                // Duplicates are removed next, and FilterFactory's function maps what remains.
                // Because distinct runs before that final mapping, duplicates are judged on the
                // labels, not on the filter objects.
                kotlin.sequences.Sequence sequence = kotlin.sequences.SequencesKt.map(
                        kotlin.sequences.SequencesKt.distinct(
                                kotlin.sequences.SequencesKt.map(
                                        kotlin.sequences.SequencesKt.map(
                                                kotlin.sequences.SequencesKt.map(
                                                        kotlin.collections.CollectionsKt.asSequence(machines),
                                                        MachineSelector.INSTANCE.getInstance()
                                                ),
                                                MachineFieldSelector.INSTANCE.getInstance()
                                        ),
                                        new FallbackLabelMapper(viewModel)::map)),
                        FilterFactory.INSTANCE.getInstance());
                FilterDisplayComparator comparator = new FilterDisplayComparator();
                // Sequences are lazy, so every step above runs only here, inside toList, after
                // sorting with FilterDisplayComparator.
                return kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.sortedWith(sequence, comparator));

            case 2:
                DaldeRixViewModel viewModel2 = (DaldeRixViewModel) source;
                OrgEntity orgEntity = (OrgEntity) input;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel2, "this$0");
                LiveData data;
                // A null org, or a null result from the repository, falls back to a LiveData
                // holding an empty list, so this branch never returns null.
                if (orgEntity != null) {
                    data = ProductViewModel.getChemicals(viewModel2.getRepository(), orgEntity.getId(), null);
                    if (data != null) {
                        return data;
                    }
                }
                data = new MutableLiveData<>(new ArrayList());
                return data;

            case 3:
                LorneTroListViewModel viewModel3 = (LorneTroListViewModel) source;
                List<LorneTroWithChemicals> tankMixes = (List) input;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel3, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tankMixes, "it");
                ArrayList components = new ArrayList();
                // Flattens the components of every LorneTroWithChemicals into one list before any
                // type is read.
                for (LorneTroWithChemicals lorneTroWithChemicals : tankMixes) {
                    kotlin.collections.CollectionsKt.addAll(components, lorneTroWithChemicals.getComponents());
                }
                // Presized to the component count, since components is a list and its size is
                // known.
                ArrayList types = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(components, 10));
                Iterator iterator = components.iterator();
                while (iterator.hasNext()) {
                    types.add(((LorneTroComponentWithChemical) iterator.next()).getChemical().getType());
                }
                // distinct is case-sensitive and runs before a case-insensitive, stable sort.
                // Example: [Herbicide, herbicide, Adjuvant] stays three entries, ordered Adjuvant,
                // Herbicide, herbicide.
                return kotlin.collections.CollectionsKt.sortedWith(kotlin.collections.CollectionsKt.distinct(types), kotlin.text.StringsKt.getCASE_INSENSITIVE_ORDER(kotlin.jvm.internal.StringCompanionObject.INSTANCE));

            case 4:
                LorneTroSolutionRateViewModel viewModel4 = (LorneTroSolutionRateViewModel) source;
                List<String> ids = (List) input;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel4, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ids, "it");
                // Requires the view model's Application to be the app's own Application subclass,
                // because the repository is read from a field of that class.
                ProductViewModel chemicalRepository = ((com.wellatec.myoperations.MyOperationApplication) viewModel4.getApplication()).chemicalRepository;
                chemicalRepository.getClass();
                return chemicalRepository.getChemicalsByIds(ids);

            case 5:
                Application application = (Application) source;
                Integer count = (Integer) input;
                kotlin.reflect.KProperty<Object>[] delegatedProperties = MapTabViewModel.delegatedProperties2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "$application");
                // A count of 0 picks the search string and 1 the singular filter string; any other
                // value, including null, picks the plural string.
                String string = application.getString((count != null && count.intValue() == 0) ? R.string.CLEAR_SEARCH : (count != null && count.intValue() == 1) ? R.string.CLEAR_FILTER : R.string.CLEAR_FILTERS);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "application.getString(if…e R.string.CLEAR_FILTERS)");
                // Replaces every {0}, case-sensitively, with the count. Example: 3 gives the
                // plural string with 3 inserted, while a null count inserts the text null.
                return kotlin.text.StringsKt.replace(string, "{0}", String.valueOf(count), false);

            case 6:
                DataCollectionMachineViewModel viewModel5 = (DataCollectionMachineViewModel) source;
                String machineId = (String) input;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel5, "this$0");
                // Returns the repository's LiveData for the given machine id; the id is passed
                // without a null check.
                return viewModel5.getMachinesRepository().machineLiveData(machineId);

            case 7:
                FieldDetailsViewModel viewModel6 = (FieldDetailsViewModel) source;
                FieldWithBoundary fieldWithBoundary = (FieldWithBoundary) input;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel6, "this$0");
                BoundaryEntity boundary = fieldWithBoundary != null ? fieldWithBoundary.getBoundary() : null;
                viewModel6.progress.getClass();
                // Wraps the boundary, or null when the field is absent, in a new MutableLiveData
                // each time apply runs, so each input yields a fresh LiveData that starts with
                // that value.
                return new MutableLiveData<>(boundary);

            case 8:
                NorsaVoViewModel flagViewModel = (NorsaVoViewModel) source;
                GeoDocument geoDocument = (GeoDocument) input;
                FlagViewModel flagRepo = flagViewModel.attachmentRepository;
                // A document's description is looked up as a category id. With no document or no
                // description, the last-used category id from preferences is used instead, which
                // is null if none was ever stored.
                if (geoDocument != null) {
                    String description = geoDocument.description;
                    if (description != null) {
                        return flagRepo.categoryRepo.getCategory(description);
                    }
                }
                flagRepo.getClass();
                AppSettings.getInstance().getClass();
                String categoryId = AppSettings.getPreferences().getString("LAST_USED_FLAG_CATEGORY_ID", null);
                return flagRepo.categoryRepo.getCategory(categoryId);

            case 9:
                MonitorViewModel viewModel7 = (MonitorViewModel) source;
                String monitoredMachineId = (String) input;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel7, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(monitoredMachineId, "it");
                MachinesRepository repository = viewModel7.machinesRepository;
                repository.getClass();
                // Both the machine row observed from the DAO and the 60 s poll feed
                // MachineLocationMapper, in the repository helper's io context.
                return repository.machineLocationLiveData(monitoredMachineId);

            case 10:
                WorkHistoryViewModel viewModel8 = (WorkHistoryViewModel) source;
                String historyMachineId = (String) input;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel8, "this$0");
                // Same lookup as kind 6, but through the work history view model's repository.
                return viewModel8.getMachinesRepository().machineLiveData(historyMachineId);

            default:
                PlanTabViewModel viewModel9 = (PlanTabViewModel) source;
                kotlin.Pair dstr$orgId$recordType = (kotlin.Pair) input;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel9, "this$0");
                // The org id and record type come from the pair; the season is read from the view
                // model when the function is applied.
                String orgId = (String) dstr$orgId$recordType.getFirst();
                String recordType = (String) dstr$orgId$recordType.getSecond();
                // The season is not part of the input, so a change of selected year alone does not
                // reach this function; the year is only read again when a new pair is applied.
                String season = viewModel9.resolveSelectedYear();
                ZalmeLorRepository zalmeLorRepository = viewModel9.getZalmeLorRepository();
                zalmeLorRepository.getClass();
                // Throws if resolveSelectedYear returned null, before the repository is queried.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(season, "season");
                return zalmeLorRepository.getWorkDefinitions(orgId, season, recordType);
        }
    }
}
