/*
 * Groups the loaded operation summaries by the view model's selected key and posts the result. The
 * handler first detaches its source from groupedOperations, so it runs once per registration, and
 * sorts the list with sortByChart. Product-name grouping is passed to a background ListTask and
 * returns early. For any other key, summaries are bucketed by their string value at that path into
 * DataEditingGroupByFieldOperation groups. Each group collects the field operation ids of its
 * members. The view model then receives the ordered keys and the map.
 */
package analyze;

import android.text.format.DateFormat;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.season.SliceSummaryModel;

import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.data.pojo.DataEditingGroupByFieldOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Callback for observing the loaded operations and grouping them
 * by the selected key.
 */
public final class GroupByLoader implements Observer {

    public GroupByLoader(
            final AnalyzeViewModel model,
            final MediatorLiveData source) {
        this.viewModel = model;
        this.source = source;
    }

    @Override
    public void onChanged(final Object o) {

        List<SliceSummaryModel> ops = (List<SliceSummaryModel>) o;

        AnalyzeViewModel m = this.viewModel;

        // Detaching before the work means a later emission of this source won't regroup twice.
        m.groupedOperations.removeSource(source);

        // Sorting comes first, and keys keeps insertion order, so groups appear in the order their
        // first member has after sorting.
        m.sortByChart(ops);
        // For product names the grouping runs on the disk executor in ListTask mode 2, and nothing
        // is posted from this method.
        if (m.selectedKey.equals("SummaryAnalysisEntity.summaryProductName")) {
            ((MyOperationApplication) m.getApplication()).appExecutors.diskExecutor.execute(new v4.ListTask(m, ops, 2));
            return;
        }

        //otherwise, we'll create a map keyed by the group value
        HashMap<String, DataEditingGroupByFieldOperation> map = new HashMap<>();

        // Keeps the order in which each group value is first seen. For example, values A, B, A
        // give keys [A, B].
        LinkedHashSet<String> keys = new LinkedHashSet<>();

        for (final SliceSummaryModel summaryModel : ops) {
            SliceSummaryModel op = summaryModel;
            // The value at the selected path is the group key, so summaries with equal strings
            // share one group.
            String value = op.getStringValueForPath(m.selectedKey, m.getMyApp());

            if (!map.containsKey(value)) {

                // Grouping by field shows the field's name, with its description joined by " | ".
                if (m.selectedKey.equals("FieldOperationEntity.fieldId")) {
                    String displayKey = summaryModel.getFieldEntity().name;
                    String descriptionKey = summaryModel.getFieldEntity().describeWith(" | ");
                    DataEditingGroupByFieldOperation g = new DataEditingGroupByFieldOperation(
                            value,
                            new ArrayList<>(),
                            displayKey,
                            descriptionKey
                    );
                    map.put(value, g);
                    keys.add(value);
                } else if (m.selectedKey.equals("SummaryAnalysisEntity.passName")) {
                    String displayKey = summaryModel.getSummaryAnalysisEntity().passName;
                    String descriptionKey = DateFormat.getDateFormat(m.getMyApp()).format(summaryModel.getSummaryAnalysisEntity().timestamp.toDate());
                    DataEditingGroupByFieldOperation g = new DataEditingGroupByFieldOperation(
                            value,
                            new ArrayList<>(),
                            displayKey,
                            descriptionKey
                    );
                    map.put(value, g);
                    keys.add(value);
                } else {
                    // Any other key uses the value itself as the label, with an empty description.
                    DataEditingGroupByFieldOperation g = new DataEditingGroupByFieldOperation(
                            value,
                            new ArrayList<>(),
                            value,
                            ""
                    );
                    map.put(value, g);
                    keys.add(value);
                }
            }
            // Every summary, the first included, adds the ids of the operations it groups, so a
            // group holds each of its operations' ids, duplicates included.
            DataEditingGroupByFieldOperation g = map.get(value);
            g.getFieldOperationIds().addAll(
                    summaryModel.getFieldOperationIds()
            );
        }
        // Posts both structures together, so each key in the set has its group in the map.
        m.postEditGroups(keys, map);
    }

    public final AnalyzeViewModel viewModel;
    public final LiveData source;
}
