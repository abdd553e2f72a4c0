/*
 * Holds the title and date labels of a list_item_field row, looked up once when the holder is
 * created.
 */
package app.listeners

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.R

class FieldViewHolder(view: View): RecyclerView.ViewHolder(view) {

    val titleLabel: TextView = itemView.findViewById(R.id.title_label)
    val dateLabel: TextView = itemView.findViewById(R.id.date_label)
}
