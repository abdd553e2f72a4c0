/*
 * Acts as an androidx Function whose kind selects one of two mappings over captured values. Kind 0
 * receives the list of existing chemicals. It fills the new chemical's reference id from a
 * matching entry, then returns the repository's update result. Any other kind receives a map of
 * sets and builds a summary LiveData for the analyze screen's selected entry, using the analysis
 * columns and aggregates.
 */
package app.operations;

import app.model.ChemicalEntity;
import app.repository.SummaryQueryBuilder;
import app.season.FieldSummaryModel;

import android.text.format.DateFormat;

import androidx.lifecycle.LiveData;

import analyze.AnalyzeViewModel;
import analyze.ReduceOperator;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Mapping function shared by several view models; kind selects which captured mapping runs.
public final class MappingHandler implements androidx.arch.core.util.Function {
	/**
	 * The new chemical entity for kind 0, the analyze view model otherwise.
	 */
	public final Object first;
	/**
	 * The create-chemical view model for kind 0, the list handed to the summary builder otherwise.
	 */
	public final Object second;
	public final int kind;

    @Override
    public final Object apply(Object obj) {
    	int kind = this.kind;
    	Object second = this.second;
    	Object first = this.first;
    	switch (kind) {
    		case 0:
    			ChemicalEntity chemicalEntity = (ChemicalEntity) first;
    			CreateChemicalViewModel viewModel = (CreateChemicalViewModel) second;
    			// A null list leaves the reference id as it was and goes straight to the update.
    			List existing = (List) obj;
    			Intrinsics.checkNotNullParameter(chemicalEntity, "$chemicalEntity");
    			Intrinsics.checkNotNullParameter(viewModel, "this$0");
    			// Take the reference from a chemical with the same name and type, else from one with the same name.
    			if (existing != null) {
    				// Names are compared ignoring case, and types with a null-safe equals. The
    				// loop never breaks, so the last match wins: matches with server ids A then B
    				// leave B.
    				for (ChemicalEntity chemical : (List<ChemicalEntity>) existing) {
    					if (StringsKt.equals(chemical.getName(), chemicalEntity.getName(), true) && Intrinsics.areEqual(chemical.getType(), chemicalEntity.getType())) {
    						chemicalEntity.setReferenceId(chemical.getServerId());
    					}
    				}
    			}
    			// The name-only pass runs only if the first pass left the id null. That covers no
    			// type match, or a match whose server id was itself null.
    			if (chemicalEntity.getReferenceId() == null && existing != null) {
    				for (ChemicalEntity chemical : (List<ChemicalEntity>) existing) {
    					if (StringsKt.equals(chemical.getName(), chemicalEntity.getName(), true)) {
    						chemicalEntity.setReferenceId(chemical.getServerId());
    					}
    				}
    			}
    			return viewModel.getChemicalRepository().updateChemical(chemicalEntity); // SaveChemicalTask: stores the new chemical and queues its upload
		    default:
			    AnalyzeViewModel analyzeViewModel = (AnalyzeViewModel) first;
			    List list = (List) second;
			    // The map's values are folded with ReduceOperator(0) from a fresh HashSet, so an
			    // empty map yields an empty set.
			    Map map = (Map) obj;
			    SummaryQueryBuilder summaryQueryBuilder = new SummaryQueryBuilder((com.wellatec.myoperations.MyOperationApplication) analyzeViewModel.getApplication()); // repository (ReportBuilder) keeps its own private
			    String id = analyzeViewModel.getCurrentOrg().getId();
			    // The selected entry must hold a value when this runs, because it is dereferenced
			    // three times without a null check.
			    LiveData selectedEntry = analyzeViewModel.selectedEntry;
			    // The date format follows the device's locale settings, and the fixed column name
			    // is passed to the builder as the operation id column.
			    return summaryQueryBuilder.buildSummaryLiveData(id, ((FieldSummaryModel) selectedEntry.getValue()).getFieldName(), ((FieldSummaryModel) selectedEntry.getValue()).getSummaryAnalysisEntity().cropSeason, ((FieldSummaryModel) selectedEntry.getValue()).getSummaryAnalysisEntity().type, analyzeViewModel.analysis.getCurrentColumns(), list, (Set) map.values().stream().reduce(new HashSet(), new ReduceOperator(0)), "SummaryAnalysisEntity.fieldOperationId", analyzeViewModel.analysis.aggregates, DateFormat.getDateFormat(analyzeViewModel.getApplication()));
	    }
    }

	public MappingHandler(Object first, Object second, int kind)
	{
		this.kind = kind;
		this.first = first;
		this.second = second;
	}
}
