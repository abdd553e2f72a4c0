package listener

import app.setuptab.fertilizer.SetupTabProductsFertilizersUIModel

/**
 * Told when a fertilizer row is clicked, to open its detail.
 */
interface FertilizerEditListener {
    fun onEditFertilizer(fertilizer: SetupTabProductsFertilizersUIModel)
}
