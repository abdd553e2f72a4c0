/*
 * Looks up the row's label and clickable container once, so binding a row does not search its
 * layout again.
 */
package app.editing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.R

class EditTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    internal val nameView: TextView = itemView.findViewById(R.id.edit_type)
    internal val container: ViewGroup = itemView.findViewById(R.id.container)
}
