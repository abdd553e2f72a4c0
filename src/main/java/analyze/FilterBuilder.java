package analyze;

import com.wellatec.myoperations.generic_list.filter.Filter;

import app.season.SliceSummaryModel;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Creates a filter from the value each summary has at the given path
 * and adds it to the given list.
 */
public final class FilterBuilder implements Consumer {

    public final ArrayList consumer;

    public final AnalyzeViewModel viewModel;

    public final String key;

    public FilterBuilder(
            AnalyzeViewModel model,
            String key,
            ArrayList consumer) {
        this.consumer = consumer;
        this.key = key;
        this.viewModel = model;
    }

    @Override
    public void accept(Object o) {
        SliceSummaryModel model = (SliceSummaryModel) o;
        // The value is read from each summary at the same path.
        String value = model.getStringValueForPath(key, this.viewModel.getMyApp());

        // The value serves as both label and value, with the path as key; summaries sharing a
        // value each add their own, duplicate, filter.
        this.consumer.add(
                new Filter(
                        value,
                        value,
                        key
                ));
    }
}
