package v4;

import analyze.AnalyzeViewModel;

import app.season.SliceSummaryModel;

import com.wellatec.myoperations.data.pojo.DataEditingGroupByFieldOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Groups the analyze tab's loaded operations by the view model's selected key off the main thread
 * and posts the groups to it. GroupByLoader hands it mode 2 (group by product name); a group shows
 * its raw value with no description, and every summary adds the ids of the operations it groups.
 */
public final class ListTask implements Runnable {

    public static final int MODE_PRODUCT_NAME = 2;

    public final AnalyzeViewModel viewModel;
    public final List<SliceSummaryModel> operations;
    public final int mode;

    public ListTask(AnalyzeViewModel viewModel, List<SliceSummaryModel> operations, int mode) {
        this.viewModel = viewModel;
        this.operations = operations;
        this.mode = mode;
    }

    @Override
    public void run() {
        AnalyzeViewModel m = this.viewModel;
        HashMap<String, DataEditingGroupByFieldOperation> map = new HashMap<>();
        // keys keeps the first-seen group order, which the HashMap alone does not.
        LinkedHashSet<String> keys = new LinkedHashSet<>();

        for (SliceSummaryModel summaryModel : this.operations) {
            String value = summaryModel.getStringValueForPath(m.selectedKey, m.getMyApp());
            if (!map.containsKey(value)) {
                map.put(value, new DataEditingGroupByFieldOperation(value, new ArrayList<>(), value, ""));
                keys.add(value);
            }
            map.get(value).getFieldOperationIds().addAll(summaryModel.getFieldOperationIds());
        }
        m.postEditGroups(keys, map);
    }
}
