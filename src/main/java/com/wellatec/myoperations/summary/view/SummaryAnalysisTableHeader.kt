package com.wellatec.myoperations.summary.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import analyze.AnalyzeFragment
import callbacks.CapturingCallback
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
            // Every setter rebinds the header, so assigning several properties in a row rebinds
            // once per assignment.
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
     * Index 0 is the field-name column, and 1 to 5 map to valueText1 to valueText5, matching the
     * click handlers below.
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
        View.inflate(context, R.layout.header_summary_analysis, this)
        viewHolder = SummaryViewHolder(this, OperationColors())
        viewHolder.apply {
            fieldNameLayout.setOnClickListener { onColumnClicked(0) }
            valueText1.setOnClickListener { onColumnClicked(1) }
            valueText2.setOnClickListener { onColumnClicked(2) }
            valueText3.setOnClickListener { onColumnClicked(3) }
            valueText4.setOnClickListener { onColumnClicked(4) }
            valueText5.setOnClickListener { onColumnClicked(5) }
        }
    }

    fun updateColumnVisibility() {
        // Does nothing until reportStructure is set. Once it is set, the progress bar is always
        // hidden.
        val config = reportStructure ?: return
        viewHolder.apply {
            valueText1.visibility = if (config.isVisible(R.id.tv_col1)) VISIBLE else GONE
            valueText2.visibility = if (config.isVisible(R.id.tv_col2)) VISIBLE else GONE
            valueText3.visibility = if (config.isVisible(R.id.tv_col3)) VISIBLE else GONE
            valueText4.visibility = if (config.isVisible(R.id.tv_col4)) VISIBLE else GONE
            valueText5.visibility = if (config.isVisible(R.id.tv_col5)) VISIBLE else GONE
            progressBar.visibility = View.GONE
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
            val descending = sortDescending
            // The listener must be a CapturingCallback whose target is an AnalyzeFragment, or
            // these casts throw.
            val fragment = (listener as CapturingCallback).target as AnalyzeFragment
            val viewModel = fragment.viewModel
            // The field-name key comes from the columns for the view model's groupByPath, which
            // must be non-null. Other keys come from defaultColumns.
            if (sortedIndex == 0) {
                viewModel.sortColumnKey =
                    viewModel.reportStructure.getColumnsFor(viewModel.groupByPath)!![sortedIndex].key
            } else {
                viewModel.sortColumnKey = viewModel.reportStructure.defaultColumns()[sortedIndex].key
            }
            viewModel.sortDescending = descending
            val summaries = viewModel.summaries
            if (summaries != null) {
                val value = summaries.value
                viewModel.sortSummaries(value)
                summaries.value = value
            }
            val bundle = Bundle()
            bundle.putString("SORT_COLUMN", fragment.viewModel.reportStructure.defaultColumns()[sortedIndex].key)
            // Holds the column index as text, e.g. "3" for the third value column.
            bundle.putString("PAGE_INDEX", "" + sortedIndex)
            bundle.putString("GROUP_BY_PATH", fragment.viewModel.groupByPath)
            fragment.addAnalyticsParams(bundle)
            fragment.firebaseAnalytics.logEvent(bundle, "ANALYZE_COLUMN_SORTED")
        }
        // Both setters above already rebound the header, so one click binds three times in all.
        bindColumns()
    }

    fun bindColumns() {
        val config = reportStructure ?: return
        // Without columns for the selected path, the labels stay as they were.
        val columns = config.getColumnsFor(selectedGroupByPath) ?: return
        val sortedIndex = sortedColumnIndex
        val descending = sortDescending
        viewHolder.apply {
            // The first column's sort arrow is separated by a thin space
            var fieldNameLabel = columns[0].title.uppercase(Locale.getDefault())
            if (sortedIndex == 0) {
                fieldNameText.isSelected = true
                fieldNameLabel += if (descending) "\u2009\u25bc" else "\u2009\u25b2"
            } else {
                fieldNameText.isSelected = false
            }
            fieldNameText.text = fieldNameLabel
            SummaryViewHolder.setColumnWeight(fieldNameLayout, config.getColumnWeight(0))
            var columnIndex = 1
            // Binds the shorter of valueCells and the columns after the first. For example, 4
            // columns fill only the first 3 cells and leave later cells untouched.
            while (columnIndex - 1 < valueCells.size && columnIndex < columns.size) {
                val cell = valueCells[columnIndex - 1]
                if (cell is TextView) {
                    var label = columns[columnIndex].title.uppercase(Locale.getDefault())
                    if (sortedIndex == columnIndex) {
                        cell.isSelected = true
                        label += if (descending) " \u25bc" else " \u25b2"
                    } else {
                        cell.isSelected = false
                    }
                    cell.text = label
                    cell.textAlignment =
                        if (columns[columnIndex].key == "SummaryAnalysisEntity.averageYield-Chart") {
                            View.TEXT_ALIGNMENT_CENTER
                        } else {
                            View.TEXT_ALIGNMENT_TEXT_END
                        }
                    SummaryViewHolder.setColumnWeight(cell, config.getColumnWeight(columnIndex))
                    cell.visibility = View.VISIBLE
                } else if (cell is FrameLayout) {
                    cell.visibility = View.GONE
                }
                columnIndex++
            }
            iconView.visibility = View.GONE
            detailView.visibility = View.GONE
            fieldNameText.visibility = View.VISIBLE
            // INVISIBLE keeps the footer's space in the layout, unlike GONE.
            footerView.visibility = View.INVISIBLE
        }
    }

    interface ColumnSortListener

    companion object {
        const val DEFAULT_SORTED_COLUMN_INDEX: Int = 0
    }
}
