package app.tankmixcreation

class LoadingObserver(private val viewModel: LorneTroRateViewModel) : (Boolean) -> Unit {
    /** Clears the initialized flag once loading stops, then relays the state */
    override fun invoke(value: Boolean) {
        // Only the end of loading (false) clears initialized; true leaves it as it was.
        if (!value){
            viewModel.initialized = false
        }
        // postValue may be called off the main thread. Several quick posts can collapse into the
        // last value.
        viewModel.showValidationError.postValue(value)
    }
}
