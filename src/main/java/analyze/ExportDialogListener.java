/*
 * Handles the pick in an analysis export dialog. Option 0 builds a paginated HTML report from the
 * view model's export rows and loads it into an offscreen WebView with a print client; option 1
 * writes the same rows as CSV and shares the file. Both paths first log an analytics event
 * carrying the fragment's saved analysis state. Columns come from a ChartConfig rebuilt for each
 * chart type of the current analysis. The first chart supplies the key column, each chart adds its
 * columns after index 0, and the averageYield-Chart field is always left out.
 */
package analyze;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.webkit.WebView;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.utility.AppLogger;

import app.chart.config.ChartConfig;
import app.chart.model.AnalysisEntry;
import app.chart.model.AverageDepthQuery;
import app.lazylist.LayoutUtils;
import app.map.UnitLabels;
import app.print.PrintTags;
import app.print.PrintWebViewClient;
import app.print.ReportHelper;
import app.season.FieldSummaryModel;
import app.season.SliceSummaryModel;
import editor.input.CallbackDispatcher;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.commons.text.StringEscapeUtils;

public final class ExportDialogListener implements DialogInterface.OnClickListener {
    public final AnalyzeFragment fragment;
    /**
     * Position in the view model's unapplied filters whose field names the grouping in the PDF
     * title; the CSV path does not read it.
     */
    public final int index;

    public ExportDialogListener(final AnalyzeFragment fragment, final int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int option) {
        final AnalyzeFragment fragment = this.fragment;
        // Option 0 is the PDF export and 1 the CSV export, as the logged event names show; any
        // other option does nothing.
        if (option == 0) {
            final Bundle bundle = new Bundle();
            fragment.saveAnalysisState(bundle);
            fragment.getFirebaseAnalytics().logEvent(bundle, "ANALYZE_EXPORT_PDF");
            final ReportHelper reportHelper = new ReportHelper();
            // The operations list and the export rows must both be present and non-empty;
            // otherwise the PDF branch ends after logging.
            boolean hasData = true;
            if (fragment.viewModel.operations.getValue() == null || fragment.viewModel.operations.getValue().size() <= 0 || fragment.viewModel.dataExport.getValue() == null || fragment.viewModel.dataExport.getValue().size() <= 0) {
                hasData = false;
            }
            if (hasData) {
                // ExtractFunction kind 0 flattens each filter's display strings into one list,
                // which is appended to the filter line of every page.
                final List<String> filterTexts = (List<String>) fragment.viewModel.getFilters().stream().flatMap(new ExtractFunction(0)).collect(Collectors.toList());
                final Context context = fragment.requireContext();
                final ChartConfig analysis = fragment.viewModel.analysis;
                final FieldSummaryModel fieldSummary = fragment.viewModel.fieldLabel.getValue();
                // The first operation summary supplies the operation type for every ChartConfig,
                // the display name in the title and the values in the totals footer.
                final SliceSummaryModel summaryModel = fragment.viewModel.operations.getValue().get(0);
                final AnalyzeViewModel viewModel = fragment.viewModel;
                final String selectedKey = viewModel.selectedKey;
                final List<SliceSummaryModel> rows = viewModel.dataExport.getValue();
                // The field of the unapplied filter at this listener's index becomes the group
                // title; an index past the end of that list throws here.
                final String groupTitle = viewModel.getUnappliedFilters().get(this.index).field;
                final ArrayList<AnalysisEntry> appliedEntries = fragment.viewModel.dataOperations;
                final CallbackDispatcher callbackDispatcher = new CallbackDispatcher(fragment, 6);
                reportHelper.entries = new ArrayList<>();
                // Both templates are read once, and each page fills its placeholders in a copy of
                // one of them.
                final String banner = ReportHelper.readAsset(context, "reportTemplate.htm");
                final String initpage = ReportHelper.readAsset(context, "reportInitialTemplate.htm");
                int rowIndex = 0;
                String template;
                // A page holds at most 29 rows; full pages use the initial template,
                // the last page uses the report template with the totals footer.
                do {
                    StringBuilder footer = new StringBuilder();
                    final StringBuilder rowsHtml = new StringBuilder();
                    int pageRows = 0;
                    while (true) {
                        if (rowIndex >= rows.size()) {
                            template = banner;
                            break;
                        }
                        // The row is fetched before the page-full test, but rowIndex is not
                        // advanced on that break, so the row is rendered as the first row of the
                        // next page.
                        final SliceSummaryModel row = rows.get(rowIndex);
                        if (pageRows == 29) {
                            template = initpage;
                            break;
                        }
                        final StringBuilder cells = new StringBuilder();
                        // Each chart type gets its own ChartConfig, rebuilt for every row, with
                        // the analysis's selected key copied in before any columns are read.
                        for (int chartIndex = 0; chartIndex < analysis.chartTypes.size(); ++chartIndex) {
                            final ChartConfig config = ChartConfig.create(context, summaryModel.getSummaryAnalysisEntity().operationType, analysis.chartTypes.get(chartIndex).text);
                            config.selectedKey = analysis.selectedKey;
                            // Only the first chart writes the leading key cell, taken from
                            // getColumnsFor(selectedKey) rather than from the current columns. An
                            // empty column list throws IndexOutOfBoundsException, which is caught
                            // so that the row carries on without a key cell.
                            if (chartIndex == 0) {
                                try {
                                    final AverageDepthQuery firstColumn = config.getColumnsFor(selectedKey).get(0);
                                    if (firstColumn != null) {
                                        final String field = firstColumn.field;
                                        final LayoutUtils formatter = ChartConfig.resolveFilter(field);
                                        String stringValueForPath = row.getStringValueForPath(field, context);
                                        final String unitSymbol = UnitLabels.getUnitSymbol(context, row.getStringValueForPath(firstColumn.unitField, context));
                                        // A value gets its unit symbol only when resolveFilter
                                        // finds a formatter for the field and the string parses as
                                        // a number; any other value is written as it stands,
                                        // HTML-escaped.
                                        if (formatter != null && NumberUtils.isCreatable(stringValueForPath)) {
                                            stringValueForPath = LayoutUtils.formatValueWithUnit(stringValueForPath, unitSymbol);
                                        }
                                        cells.append("<td>" + StringEscapeUtils.escapeHtml4(stringValueForPath) + "</td>");
                                    }
                                }
                                catch (IndexOutOfBoundsException ex) {}
                            }
                            // Column 0 of each chart is skipped here so the key appears once per
                            // row.
                            final Iterator<AverageDepthQuery> columns = config.getCurrentColumns().iterator();
                            int columnIndex = 0;
                            while (columns.hasNext()) {
                                final AverageDepthQuery column = columns.next();
                                if (columnIndex > 0 && !"SummaryAnalysisEntity.averageYield-Chart".equals(column.field)) {
                                    final String field = column.field;
                                    final LayoutUtils formatter = ChartConfig.resolveFilter(field);
                                    String stringValueForPath = row.getStringValueForPath(field, context);
                                    final String unitSymbol = UnitLabels.getUnitSymbol(context, row.getStringValueForPath(column.unitField, context));
                                    if (formatter != null && NumberUtils.isCreatable(stringValueForPath)) {
                                        stringValueForPath = LayoutUtils.formatValueWithUnit(stringValueForPath, unitSymbol);
                                    }
                                    cells.append("<td>" + StringEscapeUtils.escapeHtml4(stringValueForPath) + "</td>");
                                }
                                ++columnIndex;
                            }
                        }
                        rowsHtml.append("<tr>" + cells.toString() + "</tr>");
                        ++rowIndex;
                        ++pageRows;
                    }
                    // Only the final page gets totals; pages on the initial template keep an empty
                    // footer.
                    if (template.equals(banner)) {
                        final StringBuilder footerCells = new StringBuilder();
                        for (int chartIndex = 0; chartIndex < analysis.chartTypes.size(); ++chartIndex) {
                            final ChartConfig config = ChartConfig.create(context, summaryModel.getSummaryAnalysisEntity().operationType, analysis.chartTypes.get(chartIndex).text);
                            config.selectedKey = analysis.selectedKey;
                            // Footer cells skip column 0 of every chart, the first included, so
                            // unlike data rows they carry no key cell. Their values come from the
                            // first operation summary rather than from a row.
                            for (int columnIndex = 0; columnIndex < config.getCurrentColumns().size(); ++columnIndex) {
                                final AverageDepthQuery column = config.getCurrentColumns().get(columnIndex);
                                if (columnIndex != 0 && !"SummaryAnalysisEntity.averageYield-Chart".equals(column.field)) {
                                    footerCells.append("<td>");
                                    final String field = column.field;
                                    final LayoutUtils formatter = ChartConfig.resolveFilter(field);
                                    String stringValueForPath = summaryModel.getStringValueForPath(field, context);
                                    final String unitSymbol = UnitLabels.getUnitSymbol(context, summaryModel.getStringValueForPath(config.getCurrentColumns().get(columnIndex).unitField, context));
                                    if (formatter != null && NumberUtils.isCreatable(stringValueForPath)) {
                                        stringValueForPath = LayoutUtils.formatValueWithUnit(stringValueForPath, unitSymbol);
                                    }
                                    footerCells.append(StringEscapeUtils.escapeHtml4(stringValueForPath) + "</td>");
                                }
                            }
                        }
                        footer = footerCells;
                    }
                    // The title fills the GROUP_BY string with the capitalised operation display
                    // name and the group title, both HTML-escaped.
                    final String titled = template.replace("<!--##REPORTDATA##-->", rowsHtml.toString()).replace("<!--##REPORTTITLE##-->", String.format(context.getString(R.string.GROUP_BY), StringEscapeUtils.escapeHtml4(StringUtils.capitalize(summaryModel.getSummaryAnalysisEntity().getDisplayName(context))), StringEscapeUtils.escapeHtml4(groupTitle)));
                    final StringBuilder filterText = new StringBuilder();
                    // Applied analysis entries come first, with the first one in bold, then the
                    // filter strings, all joined by " | ". For entries A and B and filter string x
                    // the line reads <strong>A</strong> | B | x.
                    for (int entryIndex = 0; entryIndex < appliedEntries.size(); ++entryIndex) {
                        final AnalysisEntry analysisEntry = appliedEntries.get(entryIndex);
                        if (filterText.toString().length() == 0) {
                            filterText.append("<strong>");
                            filterText.append(StringEscapeUtils.escapeHtml4(ReportHelper.describe(analysisEntry)));
                            filterText.append("</strong>");
                        }
                        else {
                            filterText.append(" | ");
                            filterText.append(StringEscapeUtils.escapeHtml4(ReportHelper.describe(analysisEntry)));
                        }
                    }
                    for (int textIndex = 0; textIndex < filterTexts.size(); ++textIndex) {
                        // With no applied entries, the first filter string gets no bold and no
                        // leading separator.
                        if (filterText.toString().length() != 0) {
                            filterText.append(" | ");
                        }
                        filterText.append(StringEscapeUtils.escapeHtml4(filterTexts.get(textIndex)));
                    }
                    final String withFilter = titled.replace("<!--##FILTERTEXT##-->", filterText.toString());
                    String withCrop = withFilter;
                    // The crop placeholder is replaced only for seeding and harvest operations;
                    // for other types it stays in the page as an HTML comment.
                    if (fieldSummary.getSummaryAnalysisEntity().operationType.equals("seeding") || fieldSummary.getSummaryAnalysisEntity().operationType.equals("harvest")) {
                        final String fieldName = fieldSummary.getFieldName();
                        withCrop = withFilter.replace("<!--##CROP##-->", StringEscapeUtils.escapeHtml4(UnitLabels.getUnitName(context, fieldName)));
                    }
                    // The year placeholder takes the field summary's id. replaceAll reads the
                    // totals placeholder as a regular expression, but the placeholder holds no
                    // metacharacters, so it matches literally.
                    final String withFooter = withCrop.replace("<!--##YEAR##-->", StringEscapeUtils.escapeHtml4(fieldSummary.getFieldId())).replace("<!--##REPORTFOOTER##-->", footer.toString()).replaceAll("<!--##TOTALSAVGTITLE##-->", context.getString(R.string.totals_avg));
                    // Header cells are rebuilt for every page: all columns of the first chart,
                    // then each later chart's columns from index 1, without averageYield-Chart.
                    // They come from getColumnsFor(selectedKey), while body cells after the key
                    // come from getCurrentColumns.
                    final StringBuilder headerCells = new StringBuilder();
                    for (int chartIndex = 0; chartIndex < analysis.chartTypes.size(); ++chartIndex) {
                        final ChartConfig config = ChartConfig.create(context, summaryModel.getSummaryAnalysisEntity().operationType, analysis.chartTypes.get(chartIndex).text);
                        config.selectedKey = analysis.selectedKey;
                        final Iterator<AverageDepthQuery> columns = config.getColumnsFor(selectedKey).iterator();
                        int columnIndex = 0;
                        while (columns.hasNext()) {
                            final AverageDepthQuery column = columns.next();
                            final String key = column.key;
                            if ((columnIndex > 0 || chartIndex == 0) && !"SummaryAnalysisEntity.averageYield-Chart".equals(column.field)) {
                                headerCells.append("<th>" + StringEscapeUtils.escapeHtml4(key) + "</th>");
                            }
                            ++columnIndex;
                        }
                    }
                    // Each finished page is added to the helper's entries, and the loop stops once
                    // a page has been built from the report template.
                    reportHelper.entries.add(withFooter.replaceAll("<!--##REPORTCOLUMNS##-->", headerCells.toString()));
                } while (!template.equals(banner));
                // The pages are joined back to back into one HTML document, with nothing inserted
                // between them.
                final StringBuilder html = new StringBuilder();
                final Iterator<String> pages = reportHelper.entries.iterator();
                while (pages.hasNext()) {
                    html.append(pages.next());
                }
                // The WebView is never attached to a layout. Its PrintWebViewClient receives the
                // report helper, context and dispatcher. Because loading is asynchronous, this
                // branch returns before the page has loaded.
                final WebView webView = new WebView(context);
                webView.setWebViewClient(new PrintWebViewClient(reportHelper, context, callbackDispatcher));
                webView.loadDataWithBaseURL((String)null, html.toString(), "text/HTML", "UTF-8", (String)null);
            }
        }
        else if (option == 1) {
            final Bundle bundle = new Bundle();
            fragment.saveAnalysisState(bundle);
            fragment.getFirebaseAnalytics().logEvent(bundle, "ANALYZE_EXPORT_CSV");
            // Unlike the PDF path, only a missing export list is checked here.
            final Context context = fragment.getContext();
            final AnalyzeViewModel viewModel = fragment.viewModel;
            final ChartConfig analysis = viewModel.analysis;
            final FieldSummaryModel fieldSummary = viewModel.fieldLabel.getValue();
            final String selectedKey = fragment.viewModel.selectedKey;
            final List<SliceSummaryModel> rows = fragment.viewModel.dataExport.getValue();
            // An empty list still produces a file, holding only the header line.
            if (rows == null) {
                return;
            }
            final String tag = PrintTags.TAG;
            final StringBuilder csv = new StringBuilder();
            // The header uses the same column selection as the PDF header, but its operation type
            // comes from the field summary rather than from the first operation summary.
            for (int chartIndex = 0; chartIndex < analysis.chartTypes.size(); ++chartIndex) {
                final ChartConfig config = ChartConfig.create(context, fieldSummary.getSummaryAnalysisEntity().operationType, analysis.chartTypes.get(chartIndex).text);
                config.selectedKey = analysis.selectedKey;
                final Iterator<AverageDepthQuery> columns = config.getColumnsFor(selectedKey).iterator();
                int columnIndex = 0;
                while (columns.hasNext()) {
                    final AverageDepthQuery column = columns.next();
                    // A column whose unit field is NONE, in any letter case, gets one header cell.
                    // Any other column gets two: the key, and the key followed by the localised
                    // UNIT string, so a key Depth yields Depth and Depth plus that string.
                    final boolean hasNoUnit = column.unitField.equalsIgnoreCase("NONE");
                    final String key = column.key;
                    String header;
                    if (hasNoUnit) {
                        header = StringEscapeUtils.escapeCsv(key);
                    }
                    else {
                        final StringBuilder withUnit = new StringBuilder();
                        withUnit.append(StringEscapeUtils.escapeCsv(key));
                        withUnit.append(",");
                        withUnit.append(StringEscapeUtils.escapeCsv(key));
                        withUnit.append(" ");
                        withUnit.append(StringEscapeUtils.escapeCsv(context.getString(R.string.UNIT)));
                        header = withUnit.toString();
                    }
                    // The first chart writes all its columns and later charts skip column 0; a
                    // comma is added only once the line is non-empty.
                    if ((columnIndex > 0 || chartIndex == 0) && !"SummaryAnalysisEntity.averageYield-Chart".equals(column.field)) {
                        if (csv.length() == 0) {
                            csv.append(header);
                        }
                        else {
                            csv.append(",");
                            csv.append(header);
                        }
                    }
                    ++columnIndex;
                }
            }
            csv.append("\n");
            for (final SliceSummaryModel row : rows) {
                final StringBuilder line = new StringBuilder();
                for (int chartIndex = 0; chartIndex < analysis.chartTypes.size(); ++chartIndex) {
                    final ChartConfig config = ChartConfig.create(context, fieldSummary.getSummaryAnalysisEntity().operationType, analysis.chartTypes.get(chartIndex).text);
                    config.selectedKey = analysis.selectedKey;
                    // The key cell follows the same rule as in the PDF rows, except that the
                    // number is formatted without a unit and the unit goes in a separate cell.
                    if (chartIndex == 0) {
                        try {
                            final AverageDepthQuery firstColumn = config.getColumnsFor(selectedKey).get(0);
                            if (firstColumn != null) {
                                final String field = firstColumn.field;
                                final LayoutUtils formatter = ChartConfig.resolveFilter(field);
                                String stringValueForPath = row.getStringValueForPath(field, context);
                                final String unitSymbol = UnitLabels.getUnitSymbol(context, row.getStringValueForPath(firstColumn.unitField, context));
                                if (formatter != null && NumberUtils.isCreatable(stringValueForPath)) {
                                    stringValueForPath = LayoutUtils.formatValueWithUnit(stringValueForPath, null);
                                }
                                if (line.length() == 0) {
                                    line.append(StringEscapeUtils.escapeCsv(stringValueForPath));
                                }
                                else {
                                    line.append(",");
                                    line.append(StringEscapeUtils.escapeCsv(stringValueForPath));
                                }
                                // A blank unit symbol adds no cell at all rather than an empty
                                // one.
                                if (StringUtils.isNotBlank(unitSymbol)) {
                                    line.append(",");
                                    line.append(StringEscapeUtils.escapeCsv(unitSymbol));
                                }
                            }
                        }
                        catch (IndexOutOfBoundsException ex) {}
                    }
                    final Iterator<AverageDepthQuery> columns = config.getCurrentColumns().iterator();
                    int columnIndex = 0;
                    while (columns.hasNext()) {
                        final AverageDepthQuery column = columns.next();
                        if (columnIndex > 0 && !"SummaryAnalysisEntity.averageYield-Chart".equals(column.field)) {
                            final String field = column.field;
                            final LayoutUtils formatter = ChartConfig.resolveFilter(field);
                            String stringValueForPath = row.getStringValueForPath(field, context);
                            final String unitSymbol = UnitLabels.getUnitSymbol(context, row.getStringValueForPath(column.unitField, context));
                            if (formatter != null && NumberUtils.isCreatable(stringValueForPath)) {
                                stringValueForPath = LayoutUtils.formatValueWithUnit(stringValueForPath, null);
                            }
                            if (line.length() == 0) {
                                line.append(StringEscapeUtils.escapeCsv(stringValueForPath));
                            }
                            else {
                                line.append(",");
                                line.append(StringEscapeUtils.escapeCsv(stringValueForPath));
                            }
                            if (StringUtils.isNotBlank(unitSymbol)) {
                                line.append(",");
                                line.append(StringEscapeUtils.escapeCsv(unitSymbol));
                            }
                        }
                        ++columnIndex;
                    }
                }
                csv.append(line.toString());
                csv.append("\n");
            }
            // The file name is fixed inside the app's external summary-csvs directory, so each
            // export overwrites the previous one; FileUtils writes it as UTF-8.
            final File file = new File(context.getApplicationContext().getExternalFilesDir("summary-csvs"), "summary.csv");
            File sharedFile;
            try {
                FileUtils.writeStringToFile(file, csv.toString(), "UTF-8");
                sharedFile = file;
            }
            catch (IOException ex) {
                AppLogger.logErrorDetailed(tag, "Failed to write out csv", ex, true);
                sharedFile = null;
            }
            fragment.shareFile(sharedFile, "text/csv");
        }
    }
}
