/*
 * Header row of the summary analysis table. It wires the field-name cell and five value cells to
 * onColumnClicked. Each of the four state setters calls updateColumnVisibility, which shows or
 * hides columns from the ChartConfig and then rebinds their labels and sort arrows. A click
 * toggles or sets the sort direction, updates the view model behind the listener's
 * AnalyzeFragment, re-sorts both operation lists, logs an analytics event and rebinds. Nothing is
 * drawn from state until reportStructure is set.
 */
package com.wellatec.myoperations.summary.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import analyze.AnalyzeFragment
import app.dispatch.ClickDispatcher as CapturingCallback
import analyze.AnalyzeViewModel
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.OperationColors
import app.summary.SummaryViewHolder
import app.chart.config.ChartConfig
import java.util.Locale

class SummaryAnalysisTableHeader : FrameLayout {

    /**
     * view holder containing header cell views
     */
    lateinit var viewHolder: SummaryViewHolder

    /**
     * the group-by path whose columns are shown in the header
     */
    var selectedGroupByPath: String? = null
        set(value) {
            field = value
            // Every assignment redraws the header, so onColumnClicked's two assignments each
            // trigger a full visibility and label pass.
            updateColumnVisibility()
        }

    /**
     * the structure which produces the current list of columns
     */
    var reportStructure: ChartConfig? = null
        set(value) {
            field = value
            updateColumnVisibility()
        }

    /**
     * Index 0 is the field-name column, so a fresh header shows the field name as sorted,
     * ascending.
     */
    var sortedColumnIndex = DEFAULT_SORTED_COLUMN_INDEX
        set(value) {
            field = value
            updateColumnVisibility()
        }

    var sortDescending = false
        set(value) {
            field = value
            updateColumnVisibility()
        }

    /**
     * Listener to notify when the sorting changes
     */
    var listener: ColumnSortListener? = null

    /**
     * Constructor of header view, used when inflating views from XML
     * @param context context of the view
     * @param attrs xml attributes used to configure the view
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The layout is inflated into this frame before the view holder is built from it.
        View.inflate(context, R.layout.header_summary_analysis, this)
        viewHolder = SummaryViewHolder(this, OperationColors)
        viewHolder.apply {
            // These indices, with 0 for the field name and 1 to 5 for the value cells, are the
            // values that sortedColumnIndex and bindColumns compare against.
            fieldNameLayout.setOnClickListener { onColumnClicked(0) }
            col1View.setOnClickListener { onColumnClicked(1) }
            col2View.setOnClickListener { onColumnClicked(2) }
            col3View.setOnClickListener { onColumnClicked(3) }
            col4View.setOnClickListener { onColumnClicked(4) }
            col5View.setOnClickListener { onColumnClicked(5) }
        }
    }

    fun updateColumnVisibility() {
        // Returns until reportStructure is set, so earlier setter calls only store their values.
        val config = reportStructure ?: return
        viewHolder.apply {
            col1View.visibility = if (config.isVisible(R.id.tv_col1)) VISIBLE else GONE
            col2View.visibility = if (config.isVisible(R.id.tv_col2)) VISIBLE else GONE
            col3View.visibility = if (config.isVisible(R.id.tv_col3)) VISIBLE else GONE
            col4View.visibility = if (config.isVisible(R.id.tv_col4)) VISIBLE else GONE
            col5View.visibility = if (config.isVisible(R.id.tv_col5)) VISIBLE else GONE
            // The bar cell is always hidden in the header.
            barView.visibility = View.GONE
        }
        bindColumns()
    }

    /**
     * Called when the Column header is clicked
     * @param viewIndex index of the clicked column, 0 being the first column
     */
    fun onColumnClicked(viewIndex: Int) {
        // Swap the sort direction when clicking the same column
        sortDescending = sortedColumnIndex != viewIndex || !sortDescending

        // Update the internal state of SummaryAnalysisTableHeader
        sortedColumnIndex = viewIndex

        // Re-sort the listener's summaries and log the sort
        listener?.also { listener ->
            val sortedIndex = sortedColumnIndex
            // By here the toggle has run. A click on a new column always gives descending. Repeat
            // clicks on the same column alternate: column 2 descending, clicked again, becomes
            // ascending.
            val descending = sortDescending
            // The listener must be a ClickDispatcher targeting an AnalyzeFragment whose view model
            // is an AnalyzeViewModel; otherwise these casts throw ClassCastException.
            val fragment = (listener as CapturingCallback).target as AnalyzeFragment
            val viewModel = fragment.getViewModel() as AnalyzeViewModel
            // Column 0 takes its field from the columns for selectedKey, and the !! throws if
            // there are none. Other indices use the current columns.
            if (sortedIndex == 0) {
                viewModel.selectedChart =
                    viewModel.analysis.getColumnsFor(viewModel.selectedKey)!![sortedIndex].field
            } else {
                viewModel.selectedChart = viewModel.analysis.getCurrentColumns()[sortedIndex].field
            }
            // The sort direction reaches the view model through isChartMode.
            viewModel.isChartMode = descending
            val summaries = viewModel.pendingOperations
            // pendingOperations may be null and is then skipped. Otherwise its value is passed to
            // sortByChart and written back, so its observers are notified.
            if (summaries != null) {
                val value = summaries.value
                viewModel.sortByChart(value)
                summaries.value = value
            }
            // The table's rows are the operations list (the footer and the export read the one above): it is sorted the same way.
            val rows = viewModel.operations
            val rowsValue = rows.value
            viewModel.sortByChart(rowsValue)
            rows.value = rowsValue
            val bundle = Bundle()
            bundle.putString("SORT_COLUMN", viewModel.analysis.getCurrentColumns()[sortedIndex].field)
            // The index is logged as a string.
            bundle.putString("PAGE_INDEX", "" + sortedIndex)
            bundle.putString("GROUP_BY_PATH", viewModel.selectedKey)
            fragment.putSeasonArgs(bundle)
            // Logs the sort column, index and group-by path under one event name.
            fragment.getFirebaseAnalytics().logEvent(bundle, "ANALYZE_COLUMN_SORTED")
        }
        bindColumns()
    }

    fun bindColumns() {
        val config = reportStructure ?: return
        val columns = config.getColumnsFor(selectedGroupByPath) ?: return
        val sortedIndex = sortedColumnIndex
        val descending = sortDescending
        viewHolder.apply {
            // The first column's sort arrow is separated by a thin space
            var fieldNameLabel = columns[0].key.uppercase(Locale.getDefault())
            // Only the sorted column gets the selected state and an arrow: a down triangle for
            // descending, an up triangle for ascending.
            if (sortedIndex == 0) {
                fieldNameView.isSelected = true
                fieldNameLabel += if (descending) "\u2009\u25bc" else "\u2009\u25b2"
            } else {
                fieldNameView.isSelected = false
            }
            fieldNameView.text = fieldNameLabel
            SummaryViewHolder.setHorizontalBias(fieldNameLayout, config.getColumnValue(0).toDouble())
            var columnIndex = 1
            // Stops at the shorter of valueViews and columns. With 4 columns and 5 value views,
            // indices 1 to 3 fill valueViews 0 to 2, and the other cells keep their old state.
            while (columnIndex - 1 < valueViews.size && columnIndex < columns.size) {
                val cell = valueViews[columnIndex - 1]
                // TextView cells get labels; FrameLayout cells in the same list are hidden
                // instead.
                if (cell is TextView) {
                    var label = columns[columnIndex].key.uppercase(Locale.getDefault())
                    if (sortedIndex == columnIndex) {
                        cell.isSelected = true
                        label += if (descending) " \u25bc" else " \u25b2"
                    } else {
                        cell.isSelected = false
                    }
                    cell.text = label
                    cell.textAlignment =
                        if (columns[columnIndex].field == "SummaryAnalysisEntity.averageYield-Chart") {
                            View.TEXT_ALIGNMENT_CENTER
                        } else {
                            View.TEXT_ALIGNMENT_TEXT_END
                        }
                    SummaryViewHolder.setHorizontalBias(cell, config.getColumnValue(columnIndex).toDouble())
                    cell.visibility = View.VISIBLE
                } else if (cell is FrameLayout) {
                    cell.visibility = View.GONE
                }
                columnIndex++
            }
            boundaryView.visibility = View.GONE
            chevronView.visibility = View.GONE
            fieldNameView.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the map button's space in the layout.
            mapButtonView.visibility = View.INVISIBLE
        }
    }

    /**
     * Declares no members; onColumnClicked uses a listener only after casting it to
     * ClickDispatcher.
     */
    interface ColumnSortListener

    companion object {
        const val DEFAULT_SORTED_COLUMN_INDEX: Int = 0
    }
}
