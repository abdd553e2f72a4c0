/*
 * Holds one analysis entry. Name, category, description and the active flag are fixed at
 * construction, while detail, updatedAt and note stay mutable and start as null. Two entries are
 * equal when their category and name match.
 */
package app.chart.model;

import app.model.FieldEntity;

import org.joda.time.DateTime;

public final class AnalysisEntry {
    public final String name;
    public final String category;
    public final boolean active;
    public FieldEntity detail;
    public final String description;
    public DateTime updatedAt;
    public String note;

    public AnalysisEntry(String name, String category, String description, boolean active) {
        this.name = name;
        this.category = category;
        this.active = active;
        this.description = description;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = false;

        if (obj instanceof AnalysisEntry) {
            AnalysisEntry analysis = (AnalysisEntry) obj;

            // Only category and name decide equality. Entries that differ in description, active
            // flag or the mutable fields still match and share a hash bucket.
            if (analysis.category.equals(category) && analysis.name.equals(name)) {
                equal = true;
            }
        }

        return equal;
    }

    @Override
    public int hashCode() {
        int result = category != null ? category.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }
}
