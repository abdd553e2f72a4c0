/*
 * Header row of the work details table. It inflates its layout into itself and binds the product
 * and two data column TextViews to the SummaryTableRow fields.
 */
package operationdetails2

import android.content.Context
import android.view.View
import android.widget.TextView
import com.wellatec.myoperations.R

class WorkDetailsTableRowHeaderView
@JvmOverloads
constructor(
        context: Context
) : SummaryTableRow(context) {
    init {
        View.inflate(context, R.layout.work_details_table_row_header, this)
        productColumn = findViewById<TextView>(R.id.tv_product_column)
        dataColumnOne = findViewById<TextView>(R.id.tv_column_one)
        dataColumnTwo = findViewById<TextView>(R.id.tv_column_two)
    }
}
