package app.tankmixcreation

import app.model.LorneTroEntity

/**
 * Re-runs rate validation whenever the tank mix entity changes.
 */
class StateObserver(private val viewModel: LorneTroRateViewModel) : (LorneTroEntity) -> Unit {
    /** Re-runs the rate validation on the view model */
    override fun invoke(value: LorneTroEntity) {
        validateRates(viewModel)
    }
}
