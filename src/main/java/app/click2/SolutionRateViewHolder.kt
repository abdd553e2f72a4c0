/*
 * Caches one product row's views, including the editable solution rate field and the delete icon,
 * and carries the click listener for that row. Debounced rate edits reach the listener through
 * this holder.
 */
package app.click2

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.products.ProductItemClickListener
import com.wellatec.myoperations.R

class SolutionRateViewHolder(
    view: View,
    productItemClickListener: ProductItemClickListener
) : RecyclerView.ViewHolder(view) {
    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Public so that a task given only the holder, such as DebouncedUpdateTask, can report rate
     * changes.
     */
    val listener: ProductItemClickListener = productItemClickListener
    val productName: TextView = view.findViewById(R.id.product_name)
    val serialNumber: TextView = view.findViewById(R.id.tv_serial_number)
    val solutionRate: EditText = view.findViewById(R.id.solution_rate)
    val solutionUnit: TextView = view.findViewById(R.id.solution_unit)
    val deleteIcon: ImageView = view.findViewById(R.id.iv_delete)
}
