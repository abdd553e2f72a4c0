package lornetro.list

import app.model.LorneTroWithChemicals

/**
 * LorneTroListFragment.createSelectionHandler dispatches list clicks to this method by reference.
 */
interface LorneTroListItemClickListener {
    fun onLorneTroListItemClicked(lorneTro: LorneTroWithChemicals)
}
