/*
 * Holds one staff row's name text and radio button, looked up once at creation, plus the listener
 * that the row's click handler calls.
 */
package app.stafflist

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.R

class StaffViewHolder(itemView: View, val selectedListener: StaffSelectedListener) : RecyclerView.ViewHolder(itemView) {
    val nameTextView: TextView = itemView.findViewById(R.id.staffNameTextView)
    val radioButton: RadioButton = itemView.findViewById(R.id.radioButton)
}
