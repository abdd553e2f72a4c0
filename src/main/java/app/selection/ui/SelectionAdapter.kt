/*
 * RecyclerView adapter for the selection sheets: each row shows the label made by the given
 * function and a radio button that is checked only on the selected position. The selected position
 * is delegated to SelectedPositionObservable, so assigning it rebinds the old and the new row.
 * Each bind attaches a RowClickListener built from the row's position and item.
 */
package app.selection.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.R

class SelectionAdapter<T>(
    val items: List<T>,
    val labelProvider: (T) -> String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set by the owning sheet in its onCreate and cleared in its onDestroyView.
     */
    var onRowSelected: ((position: Int, item: T) -> Unit)? = null

    private val selectedPositionState = SelectedPositionObservable(-1, this)
    var selectedPosition by selectedPositionState

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.bottomSheetTextItem)
        val checkmark: RadioButton = view.findViewById(R.id.checkmark)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var v: RowHolder = holder as RowHolder;

        val item = items[position];
        val label: String = labelProvider(item);
        val rowSelectedPosition = selectedPosition;

        val checkmark = v.checkmark;
        val labelText: TextView = v.label;

        // -1 means nothing is selected, so no row is checked.
        if (rowSelectedPosition > -1 && selectedPosition == position) {
            labelText.setText(label);
            checkmark.setChecked(true);
        } else {
            labelText.setText(label);
            checkmark.setChecked(false);
        }
        // A new listener is made on every bind, so it always carries the row's current position
        // and item.
        val listener = RowClickListener(this, position, item)
        holder.itemView.setOnClickListener(listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.bottom_sheet_selectable_row, parent, false)
        return RowHolder(v)
    }
}
