/*
 * Shows clients as radio rows in a RecyclerView and checks the row whose id equals
 * selectedClientId. Both clients and selectedClientId are plain properties with no change
 * notification. A caller that replaces either one must tell the adapter to rebind before the rows
 * reflect the change.
 */
package setuptab.landfields

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.R
import app.model.ClientEntity

class ClientAdapter(
    var selectedClientId: String,
    val onClientSelected: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var clients: List<ClientEntity> = emptyList()

    /**
     * Returns -1 when no client has the selected id, including when the list is empty.
     */
    fun indexOfSelectedClient(): Int = clients.indexOfFirst { it.id == selectedClientId }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.select_client_row, parent, false)
        return ClientViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return clients.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only ClientViewHolder.
        val viewHolder = holder as ClientViewHolder
        viewHolder.nameText.text = clients[position].name
        val isSelected = selectedClientId == clients[position].id
        viewHolder.radioButton.isChecked = isSelected
        // A new listener is set on every bind, carrying the position known at that moment.
        viewHolder.itemView.setOnClickListener(ItemClickListener(this, position))
    }

    class ClientViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findViewById(R.id.select_client_name)
        val radioButton: RadioButton = itemView.findViewById(R.id.select_client_radio_button)
    }

}
