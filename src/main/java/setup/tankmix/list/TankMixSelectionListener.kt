package setup.tankmix.list

import app.lornetro.LorneTroItem

/**
 * Receives the tank mix row the user tapped in the setup products list.
 */
interface TankMixSelectionListener {
    fun onLorneTroSelected(lorneTroItem: LorneTroItem)
}
