package machinelist

/**
 * Replaces a missing tag with the fallback label of [MachineListViewModel].
 */
private class NullableTagMapper(
        private val viewModel: MachineListViewModel
) : Function1<String?, String> {
    /**
     * Only null is replaced; an empty tag string is kept as it is.
     */
    override fun invoke(tag: String?): String {
        return tag ?: viewModel.otherTypeLabel
    }
}
