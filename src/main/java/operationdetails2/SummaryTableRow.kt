/*
 * Base table row whose setData fills a product column and two data columns from a row model,
 * hiding the second column when its value is null.
 */
package operationdetails2

import android.content.Context
import android.view.View
import android.widget.TableRow
import android.widget.TextView

abstract class SummaryTableRow(context: Context) : TableRow(context) {

    /**
     * Must be assigned by subclasses before setData runs, or lateinit access throws.
     */
    lateinit var productColumn: TextView
    lateinit var dataColumnOne: TextView
    lateinit var dataColumnTwo: TextView

    fun setData(rowModel: WorkDetailsTableRowModel) {
        productColumn.text = rowModel.productColumn
        dataColumnOne.text = rowModel.dataColumnOne
        val dataTwo = rowModel.dataColumnTwo
        if (dataTwo == null) {
            dataColumnTwo.visibility = View.GONE
        } else {
            dataColumnTwo.text = dataTwo
            dataColumnTwo.visibility = View.VISIBLE
        }
    }
}
