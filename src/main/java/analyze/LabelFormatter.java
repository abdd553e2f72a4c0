/*
 * Works as a mapping function with two modes chosen at construction, and data is read differently
 * in each. In mode 0, data is a DateTimeFormatter and the input is a download request: a null
 * request gives the PACKAGES_AVAILABLE string, otherwise a last-updated label. In any other mode,
 * data is a path key and the input is a list of summaries. Each summary is turned into a Filter by
 * FilterBuilder.
 */
package analyze;

import com.wellatec.myoperations.R;

import app.model.SolbeLorRequest;
import app.season.SliceSummaryModel;

import java.util.ArrayList;
import java.util.List;

import androidx.arch.core.util.Function;

import org.joda.time.format.DateTimeFormatter;

/**
 * Formats the last update label of a download request, or maps a list of
 * summaries to UI model filters for displaying the filter names.
 */
public final class LabelFormatter implements Function {

    /**
     * Zero selects the last-updated label, and every other value selects filter building.
     */
    public final int operation;

    public final AnalyzeViewModel model;

    /**
     * Holds a DateTimeFormatter in mode 0 and a path String otherwise, so the wrong type fails the
     * cast in apply.
     */
    public final Object data;

    public LabelFormatter(final AnalyzeViewModel model,
                          final Object data,
                          final int operation) {
        this.operation = operation;
        this.model = model;
        this.data = data;
    }

    @Override
    public Object apply(final Object o) {

        final int operationType = this.operation;
        final Object dataRef = this.data;
        final String key;
        final String time;
        final AnalyzeViewModel m = this.model;
        final Object result;
        final StringBuilder sb;

        switch (operationType) {
            case 0:
                final DateTimeFormatter formatter = (DateTimeFormatter) dataRef;
                final SolbeLorRequest solbeLorRequest = (SolbeLorRequest) o;

                // With no request yet, the label reports packages as available instead of a date.
                if (solbeLorRequest == null) {
                    time = this.model.getApplication().getString(R.string.PACKAGES_AVAILABLE);
                } else {
                    key = solbeLorRequest.date.toString(formatter);
                    sb = new StringBuilder();
                    // Builds the LAST_UPDATED string, then ": ", then the request date rendered
                    // with the formatter.
                    time = sb.append(m.getApplication().getString(R.string.LAST_UPDATED)).append(": ").append(key).toString();
                }

                result = time;
                break;

            default:
                key = (String) dataRef;

                final List<SliceSummaryModel> entities = (List<SliceSummaryModel>) o;

                final ArrayList map = new ArrayList();

                // Adds one Filter per summary, each using the value at the path as both its first
                // and second argument. Duplicates are kept, and an empty list gives an empty
                // ArrayList.
                entities.forEach(
                        new FilterBuilder(
                                this.model,
                                (String) dataRef,
                                map
                        )
                );

                result = map;
        }

        return result;
    }


}
