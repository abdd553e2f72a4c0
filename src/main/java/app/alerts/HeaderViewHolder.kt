package app.alerts

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.R

/*internal*/ internal class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

  /*internal*/ val titleText: TextView = itemView.findViewById(R.id.tv_title)
}
