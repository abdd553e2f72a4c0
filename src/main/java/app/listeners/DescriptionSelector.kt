package app.listeners

/** Selects the description of a [LabeledItem] for ordering. */
object DescriptionSelector : (LabeledItem) -> Comparable<*>? {
    /**
     * Supplies the primary key for LabeledItem ordering.
     */
    override fun invoke(item: LabeledItem): Comparable<*>? = item.description
}
