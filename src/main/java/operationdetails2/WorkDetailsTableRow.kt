/*
 * Table row that inflates the work-details row layout into itself, then binds the inherited
 * product column and two data column views from it.
 */
package operationdetails2

import android.content.Context
import com.wellatec.myoperations.R

class WorkDetailsTableRow(context: Context) : SummaryTableRow(context) {

    init {
        inflate(context, R.layout.work_details_table_row_data, this)

        productColumn = findViewById(R.id.tv_product_column)
        dataColumnOne = findViewById(R.id.tv_column_one)
        dataColumnTwo = findViewById(R.id.tv_column_two)
    }
}
