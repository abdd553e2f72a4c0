package app.listeners

/** Items grouped under a season label. */
class SeasonGroup(
    @JvmField val seasonLabel: String,
    items: ArrayList<LabeledItem>,
) {
    /**
     * Holds the given list itself, not a copy, so later changes to it show here.
     */
    @JvmField
    val items: List<LabeledItem> = items
}
