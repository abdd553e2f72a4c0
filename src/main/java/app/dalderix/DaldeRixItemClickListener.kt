/*
 * Lets a parent fragment receive the chemicals tapped in a DaldeRixFragment list.
 */
package app.dalderix

import app.model.ChemicalEntity

fun interface DaldeRixItemClickListener {
    fun onDaldeRixItemClicked(item: ChemicalEntity)
}
