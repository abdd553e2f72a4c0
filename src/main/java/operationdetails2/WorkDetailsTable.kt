/*
 * Table view that rebuilds all of its rows from a list of row models on each setData call.
 */
package operationdetails2

import android.content.Context
import android.view.LayoutInflater
import android.widget.TableLayout
import com.wellatec.myoperations.R

class WorkDetailsTable(context: Context) : TableLayout(context, null) {

    val inflater: LayoutInflater = LayoutInflater.from(context)

    init {
        inflate(context, R.layout.layout_work_details_table_view, this)
    }

    fun setData(rowData: List<WorkDetailsTableRowModel>) {
        // This also removes the views inflated in init, leaving only the generated rows and
        // separators.
        removeAllViews()
        rowData.forEachIndexed { index, row ->
            val rowView: SummaryTableRow = if (index == 0) WorkDetailsTableRowHeaderView(context) else WorkDetailsTableRow(context)
            addView(rowView)
            addView(inflater.inflate(R.layout.work_details_table_separator, this, false))
            rowView.setData(row)
        }
    }
}
