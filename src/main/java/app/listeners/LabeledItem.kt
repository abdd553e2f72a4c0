package app.listeners

/** Name and description pair, ordered by description, then name. */
class LabeledItem(
    @JvmField val name: String,
    @JvmField val description: String,
) : Comparable<LabeledItem> {
    /**
     * Description decides first, then name; ("b","x") sorts before ("a","y").
     */
    override fun compareTo(other: LabeledItem): Int =
        compareBy(DescriptionSelector, NameSelector).compare(this, other)
}
