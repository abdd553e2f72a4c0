/*
 * Chip adapter over a fixed list that labels each item with the given title function.
 */
package app.creatework

open class ListChipAdapter<T>(
    private val dataList: List<T>,
    private val title: (T) -> String) : ChipBaseAdapter() {

    override fun getLabel(position: Int): String = title(dataList[position])
    override fun getCount(): Int = dataList.size
    override fun getItem(position: Int): T = dataList[position]
}
