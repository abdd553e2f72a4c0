/*
 * Binds SliceSummaryModel rows into SummaryViewHolder rows, with a ChartConfig deciding which
 * value columns, unit labels and bar chart appear and how each is weighted horizontally. Each bind
 * first resets visibility from hideValues or the config, then fills the title area according to
 * sortKey and showDate and queues an image load through Coil. It then walks the config's columns
 * from index 1 onward, pairing each with the next value view and unit view. The view type, and so
 * the inflated layout, depends only on whether the bar column is visible. Bound rows get a
 * RowClickListener and are enabled according to the analyze view model's filter state.
 */
package app.summary;

import app.lazylist.LayoutUtils;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.utility.OperationColors;

import app.chart.config.ChartConfig;
import app.chart.model.AverageDepthQuery;
import app.fieldimage.FieldBoundaryImageModel;
import app.image.SquareImageModel;
import app.model.BoundaryEntity;
import app.season.SliceSummaryModel;

import analyze.AnalyzeFragment;
import analyze.ViewModelRef;

import app.map.UnitLabels;


import machine.status.WorkType;

import coil.request.ImageRequest;

import setup.lornetro.RowClickListener;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public final class SummaryAnalysisAdapter extends RecyclerView.Adapter<SummaryViewHolder> {

    /**
     * Null is treated as an empty list by getItemCount and onBindViewHolder.
     */
    public List<SliceSummaryModel> items;
    /**
     * Must be set before getItemViewType or onBindViewHolder run, since both call it without a
     * null check.
     */
    public ChartConfig columnConfig;
    /**
     * Path the rows are grouped by; it is compared with equals, so it must be non-null whenever a
     * row is bound.
     */
    public String sortKey;
    /**
     * Must be a ViewModelRef at bind time, because onBindViewHolder casts it to reach the
     * fragment's view model.
     */
    public Listener listener;
    public boolean showChevron = true;
    public boolean showMapButton = false;
    public boolean showDate = false;
    public boolean hideValues;
    /**
     * Divisor for the bar percentage: a value of 30 with progressMax 120 gives progress 25.
     */
    public double progressMax = 0;
    public final OperationColors utils = OperationColors.INSTANCE;

    @Override
    public int getItemCount() {
        List<SliceSummaryModel> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 selects the bar chart layout in onCreateViewHolder; position is ignored, so every
        // row gets the same type.
        return this.columnConfig.isVisible(R.id.fl_bar1) ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(SummaryViewHolder summaryViewHolder, int position) {
        // Rebuilds valueViews so the order col1..col5 then bar holds for the index arithmetic
        // below.
        summaryViewHolder.collectValueViews();
        if (this.hideValues) {
            // 8 is View.GONE, which removes the view from layout; 0 is VISIBLE and 4 is INVISIBLE,
            // which keeps the view's space.
            summaryViewHolder.col1View.setVisibility(8);
            summaryViewHolder.col2View.setVisibility(8);
            summaryViewHolder.col3View.setVisibility(8);
            summaryViewHolder.col4View.setVisibility(8);
            summaryViewHolder.col5View.setVisibility(8);
            summaryViewHolder.barView.setVisibility(8);
            // Even with values hidden, the chevron stays visible and the map button keeps its
            // space.
            summaryViewHolder.chevronView.setVisibility(0);
            summaryViewHolder.mapButtonView.setVisibility(4);
            summaryViewHolder.unit1View.setVisibility(8);
            summaryViewHolder.unit2View.setVisibility(8);
            summaryViewHolder.unit3View.setVisibility(8);
            summaryViewHolder.unit4View.setVisibility(8);
            summaryViewHolder.unit5View.setVisibility(8);
        } else {
            summaryViewHolder.col1View.setVisibility(this.columnConfig.isVisible(R.id.tv_col1) ? 0 : 8);
            summaryViewHolder.col2View.setVisibility(this.columnConfig.isVisible(R.id.tv_col2) ? 0 : 8);
            summaryViewHolder.col3View.setVisibility(this.columnConfig.isVisible(R.id.tv_col3) ? 0 : 8);
            summaryViewHolder.col4View.setVisibility(this.columnConfig.isVisible(R.id.tv_col4) ? 0 : 8);
            summaryViewHolder.col5View.setVisibility(this.columnConfig.isVisible(R.id.tv_col5) ? 0 : 8);
            summaryViewHolder.barView.setVisibility(this.columnConfig.isVisible(R.id.fl_bar1) ? 0 : 8);
            summaryViewHolder.chevronView.setVisibility(this.showChevron ? 0 : 4);
            summaryViewHolder.mapButtonView.setVisibility(this.showMapButton ? 0 : 4);
            // findViewById gives null where the inflated layout has no such unit view, so each
            // unit view is null-checked here.
            if (summaryViewHolder.unit1View != null) {
                summaryViewHolder.unit1View.setVisibility(this.columnConfig.isVisible(R.id.tv_col1) ? 0 : 8);
            }
            if (summaryViewHolder.unit2View != null) {
                summaryViewHolder.unit2View.setVisibility(this.columnConfig.isVisible(R.id.tv_col2) ? 0 : 8);
            }
            if (summaryViewHolder.unit3View != null) {
                summaryViewHolder.unit3View.setVisibility(this.columnConfig.isVisible(R.id.tv_col3) ? 0 : 8);
            }
            if (summaryViewHolder.unit4View != null) {
                summaryViewHolder.unit4View.setVisibility(this.columnConfig.isVisible(R.id.tv_col4) ? 0 : 8);
            }
            if (summaryViewHolder.unit5View != null) {
                summaryViewHolder.unit5View.setVisibility(this.columnConfig.isVisible(R.id.tv_col5) ? 0 : 8);
            }
        }
        List<SliceSummaryModel> list = this.items;
        // A position past the list's end skips the data binding; the visibility reset above has
        // still run.
        if (list != null && list.size() > position) {
            SliceSummaryModel sliceSummaryModel = (SliceSummaryModel) this.items.get(position);
            ChartConfig config = this.columnConfig;
            String sortPath = this.sortKey;
            boolean withDate = this.showDate;
            double maxValue = this.progressMax;
            // Grouping by field id shows client, farm and field name with the field boundary
            // image; any other key shows a single title, with the date under it when showDate is
            // set, and a colored square image.
            boolean equals = sortPath.equals("FieldOperationEntity.fieldId");
            if (equals) {
                summaryViewHolder.clientView.setVisibility(0);
                summaryViewHolder.farmView.setVisibility(0);
                summaryViewHolder.fieldNameView.setVisibility(0);
                summaryViewHolder.clientView.setText(sliceSummaryModel.getFieldEntity().clientName);
                summaryViewHolder.farmView.setText(sliceSummaryModel.getFieldEntity().farmName);
                summaryViewHolder.fieldNameView.setText(sliceSummaryModel.getFieldEntity().name);
                // Column 0 of the config is the title column, so its value sets the title layout's
                // weight.
                SummaryViewHolder.setHorizontalBias(summaryViewHolder.fieldNameLayout, config.getColumnValue(0));
                String operationCode = sliceSummaryModel.getSummaryAnalysisEntity().operationCode;
                BoundaryEntity boundaryEntity = sliceSummaryModel.getBoundaryEntity();
                WorkType.Companion companion = WorkType.Companion;
                // The work type is resolved from the operation code, and Coil loads the boundary
                // image into the view asynchronously.
                FieldBoundaryImageModel fieldBoundaryImageModel = new FieldBoundaryImageModel(boundaryEntity, companion.fromWorkName(operationCode));
                ImageView imageView = summaryViewHolder.boundaryView;
                Context context = summaryViewHolder.boundaryView.getContext();
                ImageRequest.Builder builder = new ImageRequest.Builder(context);
                builder.data(fieldBoundaryImageModel);
                builder.target(imageView);
                ImageRequest request = builder.build();
                coil.Coil.imageLoader(summaryViewHolder.boundaryView.getContext()).enqueue(request);
            } else {
                if (withDate) {
                    summaryViewHolder.clientView.setVisibility(8);
                    summaryViewHolder.farmView.setVisibility(0);
                    summaryViewHolder.fieldNameView.setVisibility(0);
                    summaryViewHolder.fieldNameView.setText(sliceSummaryModel.getSummaryAnalysisEntity().displayName);
                    // The date is formatted with the device's short date format taken from the
                    // row's context.
                    summaryViewHolder.farmView.setText(DateFormat.getDateFormat(summaryViewHolder.itemView.getContext()).format(sliceSummaryModel.getSummaryAnalysisEntity().date.toDate()));
                    SummaryViewHolder.setHorizontalBias(summaryViewHolder.fieldNameLayout, config.getColumnValue(0));
                    Context context = summaryViewHolder.itemView.getContext();
                    String operationCode = sliceSummaryModel.getSummaryAnalysisEntity().operationCode;
                    WorkType.Companion companion = WorkType.Companion;
                    // The fill color comes from the work type resolved from the operation code,
                    // and the border color comes from the code itself.
                    SquareImageModel squareImageModel = new SquareImageModel(4, OperationColors.INSTANCE.fillColorFor(context, companion.fromWorkName(operationCode)), OperationColors.INSTANCE.borderColorForCode(summaryViewHolder.itemView.getContext(), sliceSummaryModel.getSummaryAnalysisEntity().operationCode), 3, 60);
                    ImageView imageView = summaryViewHolder.boundaryView;
                    Context imageContext = summaryViewHolder.boundaryView.getContext();
                    ImageRequest.Builder builder = new ImageRequest.Builder(imageContext);
                    builder.data(squareImageModel);
                    builder.target(imageView);
                    ImageRequest request = builder.build();
                    coil.Coil.imageLoader(summaryViewHolder.boundaryView.getContext()).enqueue(request);
                } else {
                    summaryViewHolder.clientView.setVisibility(8);
                    summaryViewHolder.farmView.setVisibility(8);
                    summaryViewHolder.fieldNameView.setVisibility(0);
                    // The title is the row's own value at the sort path.
                    summaryViewHolder.fieldNameView.setText(sliceSummaryModel.getStringValueForPath(sortPath, summaryViewHolder.itemView.getContext()));
                    SummaryViewHolder.setHorizontalBias(summaryViewHolder.fieldNameLayout, config.getColumnValue(0));
                    Context context = summaryViewHolder.itemView.getContext();
                    String operationCode = sliceSummaryModel.getSummaryAnalysisEntity().operationCode;
                    WorkType.Companion companion = WorkType.Companion;
                    SquareImageModel squareImageModel = new SquareImageModel(4, OperationColors.INSTANCE.fillColorFor(context, companion.fromWorkName(operationCode)), OperationColors.INSTANCE.borderColorForCode(summaryViewHolder.itemView.getContext(), sliceSummaryModel.getSummaryAnalysisEntity().operationCode), 3, 60);
                    ImageView imageView = summaryViewHolder.boundaryView;
                    Context imageContext = summaryViewHolder.boundaryView.getContext();
                    ImageRequest.Builder builder = new ImageRequest.Builder(imageContext);
                    builder.data(squareImageModel);
                    builder.target(imageView);
                    ImageRequest request = builder.build();
                    coil.Coil.imageLoader(summaryViewHolder.boundaryView.getContext()).enqueue(request);
                }
            }
            // Column 0 is the title, so value columns start at index 1 while views start at 0;
            // viewIndex is always columnIndex - 1. With 4 columns, columns 1..3 fill col1..col3.
            // The loop stops when either the six value views or the columns run out.
            List<AverageDepthQuery> currentColumns = config.getCurrentColumns();
            int viewIndex = 0;
            int columnIndex = 1;
            while (viewIndex < summaryViewHolder.valueViews.size() && columnIndex < currentColumns.size()) {
                AverageDepthQuery averageDepthQuery = (AverageDepthQuery) currentColumns.get(columnIndex);
                // The unit symbol is looked up from the row's value at the column's unitField
                // path.
                String unitSymbol = UnitLabels.getUnitSymbol(summaryViewHolder.itemView.getContext(), sliceSummaryModel.getStringValueForPath(averageDepthQuery.unitField, summaryViewHolder.itemView.getContext()));
                String field = averageDepthQuery.field;
                // A "-Chart" suffix marks the bar column and is stripped to get the data path,
                // e.g. "X-Chart" becomes "X".
                String valuePath = field.contains("-Chart") ? field.replace("-Chart", "") : field;
                // unitViews has five entries, so the sixth slot (the bar) gets no unit view;
                // entries can also be null.
                TextView unitView = summaryViewHolder.unitViews.size() > viewIndex ? (TextView) summaryViewHolder.unitViews.get(viewIndex) : null;
                LayoutUtils formatter = ChartConfig.resolveFilter(field);
                String stringValueForPath = sliceSummaryModel.getStringValueForPath(valuePath, summaryViewHolder.itemView.getContext());
                // Formatting applies only when the column has a formatter and the value is
                // non-empty.
                if (formatter != null && !stringValueForPath.equals("")) {
                    // With a separate unit view the unit is shown there instead of in the value.
                    stringValueForPath = LayoutUtils.formatValueWithUnit(stringValueForPath, unitView != null ? null : unitSymbol);
                }
                // Product names gain a count of extra slices: sliceLevel 3 shows "Name +2".
                if (StringUtils.equals(valuePath, "SummaryAnalysisEntity.summaryProductName") && sliceSummaryModel.sliceLevel > 1) {
                    stringValueForPath = new StringBuilder(stringValueForPath).append(" +").append(sliceSummaryModel.sliceLevel - 1).toString();
                }
                // For moisture, "%" is appended to the value, or becomes the unit symbol when a
                // unit view exists.
                if (StringUtils.equals(valuePath, "SummaryAnalysisEntity.averageMoisture")) {
                    StringBuilder builder = new StringBuilder(stringValueForPath);
                    builder.append(unitView != null ? "" : "%");
                    stringValueForPath = builder.toString();
                    if (unitView != null) {
                        unitSymbol = "%";
                    }
                }
                // config.cache maps a value path to a count path; a count above 1 replaces the
                // value with "---".
                if (config.cache.containsKey(valuePath)) {
                    Object countValue = sliceSummaryModel.getObjectValueForPath((String) config.cache.get(valuePath));
                    if (countValue instanceof Integer && ((Integer) countValue).intValue() > 1) {
                        stringValueForPath = "---";
                    }
                }
                View valueView = (View) summaryViewHolder.valueViews.get(viewIndex);
                // The bar slot holds a ProgressBar rather than a TextView, so it gets no text
                // here.
                if (valueView instanceof TextView) {
                    TextView valueText = (TextView) valueView;
                    valueText.setText(stringValueForPath);
                    valueText.setGravity(GravityCompat.END);
                    SummaryViewHolder.setHorizontalBias(valueText, (float) config.getColumnValue(columnIndex));
                    // 3 is View.TEXT_ALIGNMENT_TEXT_END, matching the END gravity set above.
                    valueText.setTextAlignment(3);
                }
                if (unitView != null) {
                    if (StringUtils.isNotEmpty(unitSymbol)) {
                        unitView.setText(unitSymbol);
                        unitView.setGravity(GravityCompat.END);
                        SummaryViewHolder.setHorizontalBias(unitView, (float) config.getColumnValue(columnIndex));
                        unitView.setTextAlignment(3);
                    } else {
                        // An empty unit symbol hides the unit view; the visibility reset at the
                        // start of the next bind can show it again.
                        unitView.setVisibility(8);
                    }
                }
                // The progress bar is always the last value view; progress is the value divided by
                // progressMax times 100, truncated. Non-Double values leave the progress
                // unchanged.
                if (field.contains("-Chart") && summaryViewHolder.valueViews.size() > columnIndex) {
                    ProgressBar progressBar = (ProgressBar) summaryViewHolder.valueViews.get(summaryViewHolder.valueViews.size() - 1);
                    Object objectValueForPath = sliceSummaryModel.getObjectValueForPath(valuePath);
                    if (objectValueForPath instanceof Double) {
                        progressBar.setProgress((int) ((((Double) objectValueForPath).doubleValue() / maxValue) * 100.0d));
                    }
                    ((View) summaryViewHolder.valueViews.get(columnIndex - 1)).bringToFront();
                }
                columnIndex++;
                viewIndex++;
            }
            // RowClickListener receives the adapter and the bound position.
            summaryViewHolder.itemView.setOnClickListener(new RowClickListener(this, position));
            AnalyzeFragment analyzeFragment = ((ViewModelRef) this.listener).fragment;
            // The row is clickable only when the view model reports unapplied filters, a field
            // filter to use, or a field id filter.
            summaryViewHolder.itemView.setEnabled(analyzeFragment.viewModel.hasUnappliedFilters() || analyzeFragment.viewModel.shouldUseFieldFilter() || analyzeFragment.viewModel.hasFieldIdFilter());
        }
    }

    @Override
    public final SummaryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // View type 1 inflates the bar chart layout; every holder shares the same OperationColors
        // instance.
        return new SummaryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(viewType == 1 ? R.layout.summary_analysis_item_harvest_bar_chart : R.layout.summary_analysis_item, viewGroup, false), this.utils);
    }

    /**
     * Declares no methods; onBindViewHolder expects the instance to be a ViewModelRef.
     */
    public interface Listener {}
}
