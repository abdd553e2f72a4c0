package selection

/** Told which item a group-by tab of MyOpsTabLayout stands for when that tab is selected. */
interface GroupBySelectedListener {
    fun onSelected(item: Any)
}
