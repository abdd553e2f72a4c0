/*
 * Builds LiveData sources for a switchMap-style chain, chosen by kind. Kind 0 loads field
 * operations with embeds for the ids of the incoming grouped operations. Kind 1 queries summaries
 * for the view model's selected entry with resolved units, the owner list and the union of the
 * incoming map's sets. Any other kind queries summaries for the incoming FieldSummaryModel, maps
 * the rows through LabelFormatter and drops repeated equal results. The types of source and owner
 * depend on kind.
 */
package app.belroza;

import android.text.format.DateFormat;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.MutableLiveData;

import analyze.AnalyzeViewModel;
import analyze.LabelFormatter;
import analyze.SetMergeOperator;
import app.repository.FieldOperationRepository;
import app.season.FieldSummaryModel;

import com.wellatec.myoperations.data.pojo.DataEditingGroupByFieldOperation;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class SummaryAnalysisLoader implements Function {

    public final int kind;
    /**
     * Holds a FieldOperationRepository for kind 0 and an AnalyzeViewModel for every other kind.
     */
    public final Object source;
    /**
     * Holds a BelroZaGroupBySelectionViewModel for kind 0, a List for kind 1 and a String id
     * otherwise.
     */
    public final Object owner;

    public SummaryAnalysisLoader(Object obj, Object obj2, int i) {
        this.kind = i;
        this.source = obj;
        this.owner = obj2;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                FieldOperationRepository fieldOperationRepository = (FieldOperationRepository) source;
                BelroZaGroupBySelectionViewModel belroZaGroupBySelectionViewModel = (BelroZaGroupBySelectionViewModel) owner;
                List<DataEditingGroupByFieldOperation> list = (List) obj;
                Intrinsics.checkNotNullParameter(fieldOperationRepository, "$fieldOperationsRepository");
                Intrinsics.checkNotNullParameter(belroZaGroupBySelectionViewModel, "this$0");
                Intrinsics.checkNotNullExpressionValue(list, "groupByFieldOperationsUnwrapped");
                // Returns the DAO's result directly, so the ids are mapped once per incoming list.
                return fieldOperationRepository.fieldOperationDao.getWithEmbeds(
                        BelroZaGroupBySelectionViewModel.mapFieldOperationIds(list));
            case 1:
                AnalyzeViewModel analyzeViewModel = (AnalyzeViewModel) source;
                List list2 = (List) owner;
                // The map's values are sets. For example, values {a,b} and {b,c} reduce to
                // {a,b,c}, and an empty map yields only the new empty HashSet.
                Map map = (Map) obj;
                // The selected entry's value is read three times below. It must be non-null, or
                // the call throws.
                LiveData selectedEntry = analyzeViewModel.selectedEntry;
                // Units are resolved against the application context. The owner list goes in the
                // argument position where the default branch passes selectedFilters.
                return analyzeViewModel.repository.querySummaries(
                        analyzeViewModel.getCurrentOrg().getId(),
                        ((FieldSummaryModel) selectedEntry.getValue()).getFieldName(),
                        ((FieldSummaryModel) selectedEntry.getValue()).getFieldId(),
                        ((FieldSummaryModel) selectedEntry.getValue()).getSummaryAnalysisEntity().analysisType,
                        analyzeViewModel.analysis.resolveUnits(analyzeViewModel.getApplication().getApplicationContext()),
                        list2,
                        // Union of all selected value sets
                        (Set) map.values().stream().reduce(
                            new HashSet(),
                                new SetMergeOperator()
                        ),
                        "SummaryAnalysisEntity.fieldOperationId",
                        analyzeViewModel.analysis.formatOptions,
                        DateFormat.getDateFormat(analyzeViewModel.getApplication()));

            default:
                AnalyzeViewModel analyzeViewModel2 = (AnalyzeViewModel) source;
                // The id is used both as the query's grouping argument and by LabelFormatter. Kind
                // 1 passes a fixed path string in that position instead.
                String id = (String) owner;
                FieldSummaryModel fieldSummaryModel = (FieldSummaryModel) obj;

                // Unlike kind 1, this uses default units, the view model's selectedFilters, no
                // value set and the given id. distinctUntilChanged stops equal consecutive results
                // from re-notifying observers. When not ready, a new MutableLiveData is returned and no query
                // runs.
                return analyzeViewModel2.isReady() ? Transformations.distinctUntilChanged(Transformations.map(
                        analyzeViewModel2.repository.querySummaries(
                        analyzeViewModel2.getCurrentOrg().getId(),
                        fieldSummaryModel.getFieldName(),
                        fieldSummaryModel.getFieldId(),
                        fieldSummaryModel.getSummaryAnalysisEntity().analysisType,
                        analyzeViewModel2.analysis.getDefaultUnits(),
                        analyzeViewModel2.selectedFilters,
                        new HashSet<>(),
                        id,
                        analyzeViewModel2.analysis.formatOptions,
                        DateFormat.getDateFormat(analyzeViewModel2.getApplication())),
                        new LabelFormatter(analyzeViewModel2, id, 1))
                ) : new MutableLiveData<>();
        }
    }
}
