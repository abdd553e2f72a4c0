package app.listeners

/** Selects the name of a [LabeledItem] for ordering. */
object NameSelector : (LabeledItem) -> Comparable<*>? {
    /**
     * Breaks ties after the description in LabeledItem ordering.
     */
    override fun invoke(item: LabeledItem): Comparable<*>? = item.name
}
