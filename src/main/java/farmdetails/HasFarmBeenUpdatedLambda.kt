package farmdetails

/**
 * `hasFarmBeenUpdated` lambda of `FarmDetailsViewModel`. Returns true if the form
 * has unsaved changes compared to the last loaded farm.
 */
internal class HasFarmBeenUpdatedLambda(
    private val viewModel: FarmDetailsViewModel,
) {
    suspend operator fun invoke(newName: String, nameInput: String): Boolean {
        // True when the stored name equals newName.
        val isFarmNameChanged: Boolean = viewModel.farmState.value.name == newName
        // A different name or any non-blank input counts as updated.
        return isFarmNameChanged.not() || nameInput.isBlank().not()
    }
}
