/*
 * Both checks use data class equality, so any changed field makes DiffUtil treat the row as
 * removed and reinserted.
 */
package app.sync.constants

import androidx.recyclerview.widget.DiffUtil

class PairingsDiffCallback : DiffUtil.ItemCallback<PairingItem>() {
    override fun areItemsTheSame(oldItem: PairingItem, newItem: PairingItem) = oldItem == newItem

    override fun areContentsTheSame(oldItem: PairingItem, newItem: PairingItem) = oldItem == newItem
}
