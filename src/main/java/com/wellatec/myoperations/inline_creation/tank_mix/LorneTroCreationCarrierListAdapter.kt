package com.wellatec.myoperations.inline_creation.tank_mix

import app.dalderix.DaldeRixAdapter
import app.dalderix.DaldeRixItemViewHolder
import app.dispatch4.ItemActionListener
import app.dispatch4.ValueBox
import app.model.ChemicalEntity

/**
 * Carrier rows of tank mix creation: a single choice, shown on the row whose server id is
 * [selectedServerId].
 */
class LorneTroCreationCarrierListAdapter(listener: ItemActionListener<ChemicalEntity>) : DaldeRixAdapter(listener) {
    var selectedServerId: String = ""

    override fun bindItem(viewHolder: DaldeRixItemViewHolder, position: Int) {
        val carrier = (items[position] as ValueBox<*>).value as ChemicalEntity
        viewHolder.bindChemical(carrier, listener, carrier.serverId == selectedServerId, false)
    }
}
