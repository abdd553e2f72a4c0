/*
 * Holds the name and rate TextViews of one product row, looked up once when the holder is created.
 */
package lornetro

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.R

class LorneTroViewHolder(view: View): RecyclerView.ViewHolder(view) {
    val productName: TextView = itemView.findViewById(R.id.product_name)
    val productRate: TextView = itemView.findViewById(R.id.product_rate)
}
