/*
 * RecyclerView holder that looks up the tv_title text view once at creation, so binding code can
 * set the title directly.
 */
package ui.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.R

class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.tv_title)
}
