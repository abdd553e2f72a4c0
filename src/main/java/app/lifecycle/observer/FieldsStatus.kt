package app.lifecycle.observer

/**
 * Where the rate rows of the plan's fields stand (WorkPlanViewModel.fieldStatusLiveData): Loading
 * while WorkPlanViewModel.loadRatesFor rebuilds them, Updated once it has.
 */
sealed class FieldsStatus {
    object Loading : FieldsStatus()
    object Updated : FieldsStatus()
}
