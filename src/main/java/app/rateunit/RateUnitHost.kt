package app.rateunit

/** An activity that can open the rate unit selection for the tillage depth screen (RateUnitFragment). */
interface RateUnitHost {
    fun openRateUnitSelection()
}
