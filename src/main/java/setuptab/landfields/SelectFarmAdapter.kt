/*
 * Shows farms in a RecyclerView, one row per farm with its name and a radio button. The button is
 * checked only on the row whose id equals selectedFarmId. Clicking a row just reports that farm's
 * id through onFarmSelected. The adapter neither changes selectedFarmId nor redraws itself, so the
 * caller must update the field and notify the adapter. Assigning farms does not trigger a refresh
 * by itself either.
 */
package setuptab.landfields

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.FarmEntity
import com.wellatec.myoperations.R

class SelectFarmAdapter(
    var selectedFarmId: String,
    val onFarmSelected: (String) -> Unit
) : RecyclerView.Adapter<SelectFarmAdapter.SelectFarmViewHolder>() {

    /**
     * Returns -1 when no farm has that id, for example while farms is still empty.
     */
    fun indexOfSelectedFarm() = farms.indexOfFirst { it.id == selectedFarmId }

    var farms: List<FarmEntity> = emptyList()

    class SelectFarmViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val farmNameView: TextView =
            itemView.findViewById(R.id.select_farm_name) as TextView
        val radioButton: RadioButton =
            itemView.findViewById(R.id.select_farm_radio_button) as RadioButton
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): SelectFarmViewHolder {
        val view =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.select_farm_row, viewGroup, false)
        return SelectFarmViewHolder(view)
    }

    override fun getItemCount(): Int {
        return this.farms.size
    }

    override fun onBindViewHolder(
        holder: SelectFarmViewHolder,
        position: Int
    ) {
        holder.farmNameView.text = farms[position].name
        val isFarmSelected = this.selectedFarmId == farms[position].id
        holder.radioButton.isChecked = isFarmSelected
        holder.itemView.setOnClickListener {
            onFarmSelected(farms[position].id)
        }

    }

}
