/*
 * Defines the holder type whose bind method the pairings adapter calls for every row.
 */
package app.sync.constants

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BasePairingViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(pairingItem: PairingItem)
}
