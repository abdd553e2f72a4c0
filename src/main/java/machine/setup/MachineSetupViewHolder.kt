/*
 * Base holder that lets the adapter bind any setup row through one call.
 */
package machine.setup

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class MachineSetupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(data: MachineSetupItem)
}
