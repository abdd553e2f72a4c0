package app.fielddetails;

import app.chart.model.AnalysisEntry;

import java.util.function.Predicate;

import org.apache.commons.lang3.StringUtils;

/**
 * Matches the analyze screen's applied entries; kind 1 matches the field filter
 * (FieldOperationEntity.fieldId), under which a pass drill narrows to one field operation (the
 * entry's note, as AnalysisQueryBuilder reads it).
 */
public final class PassNameMatcher implements Predicate<AnalysisEntry> {
    public final int kind;

    public PassNameMatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(AnalysisEntry entry) {
        return StringUtils.equals(entry.name, "FieldOperationEntity.fieldId");
    }
}
