/*
 * Orders summary rows by the value at one path: dates and doubles by natural order, strings
 * ignoring case. The descending flag swaps the two operands, so every rule below is reversed. A
 * null sorts before a value, and two nulls are equal.
 */
package analyze;

import com.wellatec.myoperations.data.pojo.SummaryAnalysisModelWithEmbeds;

import java.util.Comparator;

import org.joda.time.DateTime;

public final class PathComparator implements Comparator<SummaryAnalysisModelWithEmbeds> {
    public final String path;
    public final boolean descending;

    public PathComparator(String path, boolean descending) {
        this.path = path;
        this.descending = descending;
    }

    @Override
    public int compare(SummaryAnalysisModelWithEmbeds o1, SummaryAnalysisModelWithEmbeds o2) {
        // Swapping operands also reverses the null rule: with descending, rows without a value
        // sort last.
        Object valueA = descending ? o2.getObjectValueForPath(path) : o1.getObjectValueForPath(path);
        Object valueB = descending ? o1.getObjectValueForPath(path) : o2.getObjectValueForPath(path);

        if (valueA != null && valueB != null) {
            if (valueA instanceof DateTime && valueB instanceof DateTime) {
                DateTime dateA = (DateTime) valueA;
                DateTime dateB = (DateTime) valueB;

                return dateA.compareTo(dateB);
            } else if (valueA instanceof Double && valueB instanceof Double) {
                Double numericA = (Double) valueA;
                Double numericB = (Double) valueB;

                return numericA.compareTo(numericB);
            } else if (valueA instanceof String && valueB instanceof String) {
                String textA = (String) valueA;
                String textB = (String) valueB;

                return textA.compareToIgnoreCase(textB);
            }
        }

        // Two values of different or other types also reach the checks below and give 1.
        if (valueA == null && valueB == null)
            return 0;
        if (valueA == null)
            return -1;

        return 1;
    }
}
