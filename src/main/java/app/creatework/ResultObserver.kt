/*
 * Observes one of two view model results for the create-work fragment, chosen by kind: kind 0
 * reports an error to the parent listener and closes the fragment, and any other kind copies a
 * unit selection onto the rate-and-unit input.
 */
package app.creatework

import androidx.lifecycle.Observer

class ResultObserver(
        private val owner: CreateWorkFragment,
        private val kind: Int
): Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (kind) {
            // The parent fragment must implement CreateWorkListener, or the cast throws
            // ClassCastException.
            0 -> {
                (t as Unit)
                (owner.parentFragment as CreateWorkFragment.CreateWorkListener).onCreateWorkError()
                owner.dismiss()
            }
            else -> {
                // binding must be non-null whenever this fires.
                val unitSelection = t as RateEntryViewModel.UnitSelection
                owner.binding!!.enterRateAndUnit.visibility = unitSelection.decimals
                owner.binding!!.enterRateAndUnit.errorString = unitSelection.id
                owner.binding!!.enterRateAndUnit.unit = unitSelection.unit
                owner.binding!!.enterRateAndUnit.title = unitSelection.precision
                owner.binding!!.enterRateAndUnit.rate = unitSelection.name
            }
        }

    }
}
